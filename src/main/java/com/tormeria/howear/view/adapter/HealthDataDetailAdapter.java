/*
 * Renders health readings in item_healthdatadetail rows of two kinds. A header row splits its
 * title into two comma-separated texts, and a data row shows a formatted timestamp and a result.
 * The kind is chosen per item by whether its title is empty. Both branches set text color and
 * size, because recycled holders move between the two kinds.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.HealthDataDetailModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

public class HealthDataDetailAdapter extends BaseRecyclerAdapter<HealthDataDetailModel, HealthDataDetailAdapter.MainHolder> {

    private OnHealthDataDetailAdapterCallBack callBack;
    // selects the date format of the rows
    private int type;

    public HealthDataDetailAdapter(Context context, List<HealthDataDetailModel> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HealthDataDetailModel healthDataDetailModel) {
        // The divider under the last row is removed with GONE, so it takes no space.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);

        // A non-empty title marks a header row. For example, "Time,Value" splits into strings[0]
        // "Time" and strings[1] "Value", and anything after a second comma is ignored. The title
        // must contain at least one comma, or reading strings[1] throws
        // ArrayIndexOutOfBoundsException.
        if (!Is.isEmpty(healthDataDetailModel.getTitle())) {
            String[] strings = healthDataDetailModel.getTitle().split(",");
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.textBlack));
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.textBlack));
            // Single-argument setTextSize takes sp, so header text is 16sp and data text 12sp.
            holder.tvTime.setTextSize(16);
            holder.tvValue.setTextSize(16);
            holder.tvTime.setText(strings[0]);
            holder.tvValue.setText(strings[1]);
        } else {
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.color_24c5a3));
            holder.tvTime.setTextSize(12);
            holder.tvValue.setTextSize(12);
            // A null typeface with a style keeps the default family and only switches between
            // normal and bold.
            holder.tvTime.setTypeface(null, Typeface.NORMAL);
            holder.tvValue.setTypeface(null, Typeface.BOLD);
            // Types 1 and 6 show only the date, while 2 through 5 add hours and minutes. Any other
            // type leaves format at its initial value.
            String format = "";
            switch (type) {
                case 1:
                case 6:
                    format = "yyyy-MM-dd";
                    break;
                case 4:
                case 3:
                case 5:
                case 2:
                    format = "yyyy-MM-dd HH:mm";
                    break;
            }

            // The timestamp goes to DateSupport as stored, with no seconds-to-milliseconds
            // scaling.
            holder.tvTime.setText(DateSupport.toString(healthDataDetailModel.getTimestamp(), format));
            holder.tvValue.setText(healthDataDetailModel.getResultData());
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, HealthDataDetailModel healthDataDetailModel) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_healthdatadetail;
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(com.king.zxing.R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnHealthDataDetailAdapterCallBack {
        void onClickItem(HealthDataDetailModel object);
    }
}
