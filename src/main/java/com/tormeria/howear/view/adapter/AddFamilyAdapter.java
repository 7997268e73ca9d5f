/*
 * Shows a list of FamilyModel entries as rows with avatar, nickname and account ID, and passes a
 * tap on a row to the callback with that row's position and model. The overrides give
 * BaseAdapterToRecycler the row layout, the holder, the per-row binding and the click listener,
 * and MainHolder holds the four views that initView and initListener write to.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.FamilyModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseAdapterToRecycler;
import leo.work.support.widget.CircleImageView;

public class AddFamilyAdapter extends BaseAdapterToRecycler<FamilyModel, AddFamilyAdapter.MainHolder> {

    /**
     * Used as the context for ImageUtil.load when drawing each avatar.
     */
    private Activity activity;
    private OnAddFamilyAdapterCallBack callBack;

    public AddFamilyAdapter(Context context, Activity activity, List<FamilyModel> dataList, OnAddFamilyAdapterCallBack callBack) {
        super(context, dataList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, FamilyModel bean) {
        ImageUtil.load(activity, bean.getAvatar(), mainHolder.ivAvatar);
        mainHolder.tvName.setText(bean.getNickname());
        // A full-width colon is used, so account 1001 is shown as "ID：1001".
        mainHolder.tvId.setText(String.format("ID：%s", bean.getAccount()));
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, FamilyModel f) {
        // setOnClickListener replaces any earlier listener, so a recycled row reports the position
        // and model from its latest bind.
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is called without a null check, so the adapter must be built with a
                // non-null callback, or a tap throws.
                callBack.onClickItem(position, f);
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.item_addfamily;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddFamilyAdapterCallBack {
        void onClickItem(int position, FamilyModel model);
    }
}
