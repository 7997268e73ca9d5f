/*
 * Fills calendar day cells for a list view and, for days of type 2, picks a cycle-phase icon from
 * the user's last date, interval and length. setViewHolder builds a holder over the item_calendar
 * layout, and initView fills it for each cell. setUserModel swaps the model that later binds use.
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
import com.tormeria.howear.model.entity.other.CalendarModel;
import com.tormeria.howear.model.entity.sql.UserModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;

public class CalendarAdapter extends BaseListViewAdapter<CalendarModel, CalendarAdapter.MainHolder> {
    private Activity activity;
    private UserModel userModel;

    public CalendarAdapter(Context context, Activity activity, UserModel userModel, List<CalendarModel> data) {
        super(context, data);
        this.activity = activity;
        this.userModel = userModel;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int i, final CalendarModel o) {
        holder.tvDay.setText(String.valueOf(o.getDay()));
        if (o.getType() == 2) {
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.textBlack));
            holder.ivType.setVisibility(View.VISIBLE);
            //计算上一个生理期的日期 与现在的日期差
            int type = CommonUtil.differentDaysByMillisecond(userModel.getLastDate() * 1000L, o.getTimestamp());
            // Reduces the offset to a day within one cycle; getIntervals must not be zero, or the
            // remainder throws ArithmeticException.
            type = type % userModel.getIntervals();
            // Java's % keeps the sign of the dividend, so -3 % 28 is -3, and adding 28 gives day
            // 25 of the cycle.
            if (type < 0) {
                //出现负数要纠正
                type += userModel.getIntervals();
            }
            // With len as getLen, the windows are: [0, len) period icon, [len, len+4) safe,
            // [len+4, len+9) ovulation1, exactly len+9 ovulation2, (len+9, len+14) ovulation1, and
            // the rest safe. For example, with len 5, day 14 gets ovulation2.
            if (type < userModel.getLen()) {
                ImageUtil.load(activity, R.drawable.ic_assistant_menstruation, holder.ivType);
            } else if (type >= userModel.getLen() && type < (userModel.getLen() + 4)) {
                ImageUtil.load(activity, R.drawable.ic_assistant_safe, holder.ivType);
            } else if (type >= (userModel.getLen() + 4) && type < (userModel.getLen() + 9)) {
                ImageUtil.load(activity, R.drawable.ic_assistant_ovulation1, holder.ivType);
            } else if (type == (userModel.getLen() + 9)) {
                ImageUtil.load(activity, R.drawable.ic_assistant_ovulation2, holder.ivType);
            } else if (type > (userModel.getLen() + 9) && type < (userModel.getLen() + 14)) {
                ImageUtil.load(activity, R.drawable.ic_assistant_ovulation1, holder.ivType);
            } else {
                ImageUtil.load(activity, R.drawable.ic_assistant_safe, holder.ivType);
            }
        } else {
            // Other types use grey text and hide the icon with INVISIBLE, so the cell still keeps
            // the icon's space.
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.textGray));
            holder.ivType.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initListener(MainHolder holder, int i, final CalendarModel o) {
        holder.tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_calendar;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the item view.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_type)
        ImageView ivType;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the model; cells already on screen keep their icons until they are bound again.
     */
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
