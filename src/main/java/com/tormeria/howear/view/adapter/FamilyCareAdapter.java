/*
 * Shows family care entries in a ListView as an icon and a name, and reports taps on a row to the
 * caller by position. The overrides supply the layout, the holder, the row filling and the click
 * wiring that the base list adapter works with.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.family.FamilyCareModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;

public class FamilyCareAdapter extends BaseListViewAdapter<FamilyCareModel, FamilyCareAdapter.MainHolder> {

    private Activity activity;
    private OnFamilyCareAdapterCallBack callBack;

    public interface OnFamilyCareAdapterCallBack {
        void onClickItem(int position);
    }

    /**
     * The list is taken as a raw List; its items are read as FamilyCareModel when rows are bound.
     */
    public FamilyCareAdapter(Context context, Activity activity, List list, OnFamilyCareAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, FamilyCareModel bean) {
        // The image is loaded with the activity rather than the context field, tying the load to
        // that activity.
        ImageUtil.load(activity, bean.getImage(), holder.ivIcon);
        holder.tvName.setText(bean.getName());
    }

    @Override
    protected void initListener(MainHolder holder, int position, FamilyCareModel model) {
        // The callback gets only the position, not the model.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_familycare;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
