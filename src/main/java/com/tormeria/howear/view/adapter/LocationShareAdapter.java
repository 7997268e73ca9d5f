/*
 * Shows a list of UserRecentlyInfoModel entries as fixed-width rows in a RecyclerView, built on
 * BaseRecyclerAdapter. That base inflates item_locationshare, builds a MainHolder per view and
 * calls initView and initListener for each row. The width passed to the constructor sets every
 * row's container width, and each row loads the same bundled step icon.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.UserRecentlyInfoModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.toolSupport.LeoSupport;

public class LocationShareAdapter extends BaseRecyclerAdapter<UserRecentlyInfoModel, LocationShareAdapter.MainHolder> {

    /**
     * Row width applied to llMain on every bind, so all rows share one width.
     */
    private int width;
    private Activity activity;

    public LocationShareAdapter(Context context, Activity activity, int width, List<UserRecentlyInfoModel> mList) {
        super(context, mList);
        this.width = width;
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_locationshare;
    }

    @Override
    protected void initView(MainHolder holder, int position, UserRecentlyInfoModel model) {
        // Runs on every bind, so a recycled holder gets the adapter's width again.
        LeoSupport.setParams(holder.llMain, width, -1);
        ImageUtil.load(activity, R.mipmap.icon_share_step, holder.ivICon);
        model.getStep();
    }

    @Override
    protected void initListener(MainHolder holder, int position, UserRecentlyInfoModel model) {

    }

    public static class MainHolder extends ViewHolder {

        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.ivICon)
        ImageView ivICon;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvItemData)
        TextView tvItemData;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
