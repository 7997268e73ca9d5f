/*
 * Lists health articles as rows from item_healthguide with an image and a title, and hands a
 * tapped row's position and model to the callback. initView fills each holder, and initListener
 * attaches its click handler.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class HealthGuideAdapter extends BaseRecyclerAdapter<HeathInfoModel, HealthGuideAdapter.MainHolder> {
    /**
     * Invoked on each row tap without a null check, so it must be non-null.
     */
    private OnHealthGuideAdapterCallBack callBack;
    private Activity activity;

    public HealthGuideAdapter(Context context, Activity activity, List<HeathInfoModel> list, OnHealthGuideAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final HeathInfoModel heathInfoModel) {
        // getContent supplies the image source handed to ImageUtil.load, and getInfoTitle supplies
        // the row text.
        ImageUtil.load(activity, heathInfoModel.getContent(), holder.ivImage);
        holder.tvContent.setText(heathInfoModel.getInfoTitle());
        // With 4 items, position 3 hides its divider. INVISIBLE keeps the divider's space, so the
        // last row stays as tall as the others, unlike GONE.
        holder.line.setVisibility(position + 1 == mList.size() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final HeathInfoModel heathInfoModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position and model captured at this row's last bind.
                callBack.onClickItem(position, heathInfoModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_healthguide;
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.llMain)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(com.king.zxing.R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnHealthGuideAdapterCallBack {
        void onClickItem(int position, HeathInfoModel object);
    }
}
