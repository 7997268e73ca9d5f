/*
 * Lists clocks in a RecyclerView, showing each one's time as HH:MM, an optional tip, a repeat
 * description decoded from a string of '1' flags, and an on/off switch. initView writes these
 * values, and initListener reports row taps, with their position, and switch changes, with the
 * updated model, to the callback. The switch listener writes the new state into the model before
 * calling back, so the list data itself changes.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.temp.model.ClockModel;
import com.tormeria.howear.util.CommonUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.Is;

public class ClockAdapter extends BaseRecyclerAdapter<ClockModel, ClockAdapter.MainHolder> {
    private OnClockAdapterCallBack callBack;

    public ClockAdapter(Context context, List<ClockModel> data, OnClockAdapterCallBack callBack) {
        super(context, data);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int i, final ClockModel o) {
        // Values are zero-padded, so hour 7 and minute 5 give 07:05.
        holder.tvTime.setText(String.format("%02d:%02d", o.getHour(), o.getMin()));
        // An empty tip collapses with GONE; otherwise the tip is set visible again, because a
        // recycled row keeps the previous row's visibility.
        if (Is.isEmpty(o.getTip())) {
            holder.tvTip.setVisibility(View.GONE);
        } else {
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(o.getTip());
        }
        // A '1' at index 0 means the no-repeat label; getRepeat must be non-null and at least one
        // character long.
        if (o.getRepeat().subSequence(0, 1).equals("1")) {
            holder.tvFrequency.setText(StringDao.getString("clock_buchongfu"));
        } else {
            StringBuilder sb = new StringBuilder();
            // Walks indexes from the end down to 1, mapping j = 8..2 to week numbers 1..7. For
            // example, '01000001' appends getWeekStr(1) and then getWeekStr(7). Positions past
            // index 7 have no case and are ignored.
            for (int j = o.getRepeat().length(); j > 1; j--) {
                if (o.getRepeat().substring(j - 1, j).equals("1")) {
                    switch (j) {
                        case 8:
                            sb.append(CommonUtil.getWeekStr(1, context));
                            break;
                        case 7:
                            sb.append(CommonUtil.getWeekStr(2, context));
                            break;
                        case 6:
                            sb.append(CommonUtil.getWeekStr(3, context));
                            break;
                        case 5:
                            sb.append(CommonUtil.getWeekStr(4, context));
                            break;
                        case 4:
                            sb.append(CommonUtil.getWeekStr(5, context));
                            break;
                        case 3:
                            sb.append(CommonUtil.getWeekStr(6, context));
                            break;
                        case 2:
                            sb.append(CommonUtil.getWeekStr(7, context));
                            break;
                    }
                }
            }
            // Labels are joined with no separator, and the text is empty when no flag after index
            // 0 is set.
            holder.tvFrequency.setText(sb.toString());
        }
        holder.mSwitch.setChecked(o.isOpen());

    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final ClockModel clockModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(position, clockModel);
            }
        });
        // Sets the model's open flag before notifying, so onChangeSwitch receives the updated
        // state.
        holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clockModel.setOpen(b);
                callBack.onChangeSwitch(clockModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_clock;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_frequency)
        TextView tvFrequency;
        @BindView(R.id.mSwitch)
        Switch mSwitch;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives row taps with their position, and switch changes with the model already updated.
     */
    public interface OnClockAdapterCallBack {
        void onClickItem(int position, ClockModel clockModel);

        void onChangeSwitch(ClockModel clockModel);
    }
}
