/*
 * Lists membership privileges in a ListView-style adapter built on BaseListViewAdapter, one row
 * per VipPrivilegeModel showing its image and title. The base class asks for the layout and
 * holder, then calls initView and initListener for each row.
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
import com.tormeria.howear.model.entity.other.VipPrivilegeModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;

public class VipPrivilegeAdapter extends BaseListViewAdapter<VipPrivilegeModel, VipPrivilegeAdapter.MainHolder> {

    /**
     * Kept only as the context that ImageUtil.load uses to load each row's image.
     */
    private Activity activity;

    public VipPrivilegeAdapter(Context context, Activity activity, List<VipPrivilegeModel> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_vipprivilege;
    }

    @Override
    protected void initView(MainHolder holder, int position, VipPrivilegeModel model) {
        ImageUtil.load(activity,model.getImage(),holder.ivLogo);
        holder.tvTitle.setText(model.getTitle());
    }

    /**
     * The rows are display only and register no listeners.
     */
    @Override
    protected void initListener(MainHolder holder, int position, VipPrivilegeModel model) {

    }

    /**
     * Holds the row views. ButterKnife fills them through the generated
     * VipPrivilegeAdapter$MainHolder_ViewBinding.
     */
    static class MainHolder extends BaseListViewAdapter.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
