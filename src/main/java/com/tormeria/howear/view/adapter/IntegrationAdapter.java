/*
 * Lists point tasks, one row each, with the task name, a status button and the score the task
 * awards. Each row's status takes one of three states from the model: finished, ready to claim, or
 * still in progress. The same test decides both how the button looks and which callback a tap
 * calls, so the two must stay in step.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.IntegralTaskBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class IntegrationAdapter extends BaseRecyclerAdapter<IntegralTaskModel, IntegrationAdapter.MainHolder> {
    private OnIntegrationAdapterCallBack callBack;


    public IntegrationAdapter(Context context, List<IntegralTaskModel> list, OnIntegrationAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    /**
     * Implemented by the hosting screen. Neither method is called for a task whose isOver is 1.
     */
    public interface OnIntegrationAdapterCallBack {
        void onClickGo(int position, IntegralTaskModel model);

        void onClickReceive(int position, IntegralTaskModel model);
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, IntegralTaskModel model) {
        holder.tvTask.setText(IntegralTaskBiz.getTaskName(model));
        // isOver == 1 marks a finished task and takes priority over progress. Otherwise progress
        // is compared with the target: current 5 against comparing 5 counts as ready to claim,
        // while 4 against 5 does not.
        if (model.getIsOver() == 1) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_bg_f1f1f2);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.tvStatus.setText(StringDao.getString("tip_21_0519_28"));
        } else {
            if (model.getCurrentValue() >= model.getComparingValue()) {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_bg_1890ff);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvStatus.setText(StringDao.getString("tip_21_0519_26"));
            } else {
                holder.tvStatus.setBackgroundResource(R.drawable.shape_transp_line_1890ff);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_1890ff));
                holder.tvStatus.setText(StringDao.getString("tip_21_0519_27"));
            }
        }
        // The reward is shown with a leading "+", so a score of 10 reads "+10".
        holder.tvCount.setText("+" + model.getTaskScore());
    }

    @Override
    protected void initListener(MainHolder holder, int position, IntegralTaskModel model) {
        // The tap re-tests the model rather than reading the button text, in the same order as
        // initView. A finished task ignores the tap.
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getIsOver() == 1) {
                    return;
                }
                if (model.getCurrentValue() >= model.getComparingValue()) {
                    callBack.onClickReceive(position, model);
                } else {
                    callBack.onClickGo(position, model);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_integration;
    }

    public static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_task)
        TextView tvTask;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
