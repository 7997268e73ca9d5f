/*
 * Shows a read-only history of point records. Each row gets the task name, the record time as a
 * date string and the signed score change, and rows have no click handling.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.UserIntegralRecordModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class IntegrationRecordAdapter extends BaseRecyclerAdapter<UserIntegralRecordModel, IntegrationRecordAdapter.MainHolder> {


    public IntegrationRecordAdapter(Context context, List<UserIntegralRecordModel> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, UserIntegralRecordModel model) {
        holder.tvTask.setText(model.getTaskName());
        // appTime is multiplied by 1000, treating it as seconds and turning it into the
        // milliseconds passed to DateSupport.toString.
        holder.tvDate.setText(DateSupport.toString(Long.valueOf(model.getAppTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        String str;
        // Zero and positive scores get an explicit "+", while negative scores already carry their
        // "-" when concatenated: 5 reads "+5", 0 reads "+0" and -3 reads "-3".
        if (model.getTaskScore() >= 0) {
            str = "+";
        } else {
            str = "";
        }
        holder.tvNum.setText(str + model.getTaskScore());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void initListener(MainHolder holder, int position, UserIntegralRecordModel model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_integrationrecord;
    }

    public static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_task)
        TextView tvTask;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
