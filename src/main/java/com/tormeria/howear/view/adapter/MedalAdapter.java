/*
 * Shows medal groups in a RecyclerView. Each row holds a group title and an NGridView of that
 * group's medals, filled by a new MedalItemAdapter built on each bind. The OnMedalAdapterCallBack
 * given to this adapter is handed down to every inner adapter, so a tap on a medal in any group
 * reaches the same callback with the medal and its index within its group.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.MedalModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.NGridView;

public class MedalAdapter extends BaseRecyclerAdapter<MedalModel, MedalAdapter.MainHolder> {

    private Activity activity;
    private OnMedalAdapterCallBack callBack;

    public MedalAdapter(Context context, Activity activity, List<MedalModel> mList, OnMedalAdapterCallBack callBack) {
        super(context, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected BaseRecyclerAdapter.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_medal;
    }

    @Override
    protected void initView(MainHolder holder, int position, final MedalModel itemsBean) {

        holder.tvTitle.setText(itemsBean.getTypeTitle());
        // Building the inner adapter on every bind makes a recycled holder's grid show the current
        // group's medal list.
        MedalItemAdapter medalItemAdapter = new MedalItemAdapter(context, activity, itemsBean.getMedalList(), callBack);
        holder.mGridView.setAdapter(medalItemAdapter);
        // The divider shows only under the last group. With 3 groups, position 2 gives 2+1 == 3
        // and shows it, while positions 0 and 1 hide it.
        holder.line.setVisibility((position+1) == mList.size() ? View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, MedalModel medalModel) {

    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.mGridView)
        NGridView mGridView;
        @BindView(R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMedalAdapterCallBack{
        void onClickItem(MedalModel.MedalListBean type, int position);
    }
}
