/*
 * Fills one group's medal grid for MedalAdapter through BaseListViewAdapter, which inflates
 * item_medalitem, builds a MainHolder and calls initView and initListener for each cell. initView
 * prefers a drawable the medal model returns for the context and falls back to loading the medal's
 * image reference. initListener routes taps to the callback shared with the outer MedalAdapter.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;

public class MedalItemAdapter extends BaseListViewAdapter<MedalModel.MedalListBean, MedalItemAdapter.MainHolder> {

    private Activity activity;
    private MedalAdapter.OnMedalAdapterCallBack callBack;

    public MedalItemAdapter(Context context, Activity activity, List<MedalModel.MedalListBean> mList, MedalAdapter.OnMedalAdapterCallBack callBack) {
        super(context, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected BaseListViewAdapter.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_medalitem;
    }

    @Override
    protected void initView(MainHolder holder, int position, final MedalModel.MedalListBean data) {

        holder.tvTitle.setText(data.getMedalTitle());
        // getDrawable returns Object, so whatever it yields goes as-is to ImageUtil.load, and a
        // null result selects getMedalImage instead.
        Object drawable = data.getDrawable(context);
        if(drawable == null) {
            ImageUtil.load(activity, data.getMedalImage(), holder.ivImage);
        }else {
            ImageUtil.load(activity, drawable, holder.ivImage);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, final MedalModel.MedalListBean bean) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack may be null, in which case taps are ignored. position is the index
                // inside this group's medal list, not the outer row.
                if(callBack == null)
                    return;
                callBack.onClickItem(bean, position);
            }
        });
    }

    static class MainHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
