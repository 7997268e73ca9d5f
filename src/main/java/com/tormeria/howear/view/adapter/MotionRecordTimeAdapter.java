/*
 * A recycler adapter that shows one header row per MovementByMonthModel, each with a title and an
 * arrow drawn from isShow(). When a month is marked shown and has items, its row shows a nested
 * NListView backed by a new MotionRecordItemAdapter over those items. That adapter gets this
 * adapter's callback, so month-title taps and record taps arrive at one listener. This adapter
 * only reads isShow(); tapping a title just reports the position through onClickTitle.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sport.MovementByMonthModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.widget.NListView;

public class MotionRecordTimeAdapter extends BaseRecyclerAdapter<MovementByMonthModel, MotionRecordTimeAdapter.MainHolder> {
    /**
     * Passed on to the nested item adapter and used for image loading.
     */
    private Activity activity;
    private OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordTimeAdapter(Context context, Activity activity, List<MovementByMonthModel> list, OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected MotionRecordTimeAdapter.MainHolder setViewHolder(View v) {
        return new MainHolder(v);
    }


    @Override
    protected void initView(MainHolder holder, final int position, final MovementByMonthModel movementByMonthModel) {
        holder.tvTitle.setText(movementByMonthModel.getTitle());
        // A bottom arrow means expanded and a right arrow means collapsed, following the same
        // isShow() flag that controls the nested list below.
        ImageUtil.load(activity, movementByMonthModel.isShow() ? R.drawable.ic_jiantou_bottom : R.drawable.ic_jiantou_right, holder.ivStatus);
        // All three conditions must hold to expand. A shown month with a null or empty item list
        // is treated as collapsed.
        if (movementByMonthModel.isShow() && movementByMonthModel.getItem() != null && !movementByMonthModel.getItem().isEmpty()) {
            holder.mListView.setVisibility(View.VISIBLE);
            // A new item adapter is built on every bind, so the nested rows always reflect the
            // current item list.
            MotionRecordItemAdapter motionRecordItemAdapter = new MotionRecordItemAdapter(context, activity, movementByMonthModel.getItem(), callBack);
            holder.mListView.setAdapter(motionRecordItemAdapter);
        } else {
            // GONE rather than INVISIBLE, so a collapsed month takes no vertical space.
            holder.mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final MovementByMonthModel movementByMonthModel) {
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the month's position; expanding or collapsing is left to the
                // listener.
                callBack.onClickTitle(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_motionrecordtime;
    }

    public static class MainHolder extends ViewHolder {
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.mListView)
        NListView mListView;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that hosts both adapters. onClickTitle comes from month headers,
     * and onClickItem comes from phone-recorded rows in the nested lists.
     */
    public interface OnMotionRecordTimeAdapterCallBack {
        void onClickTitle(int position);

        void onClickItem(int position, MovementModel movementModel);
    }
}
