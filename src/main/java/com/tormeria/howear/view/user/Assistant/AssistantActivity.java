/*
 * Runs the period-assistant screen: it loads the stored user record, fills a month grid for a
 * CalendarAdapter, and predicts today's cycle phase and the days left until the next cycle.
 * initData sets the shown year, month and day and builds mList. initViews reads those fields and
 * userModel, so it depends on initData having run first. The previous and next buttons move the
 * shown month and rebuild the same list in place. A type 1 RefreshUserInfoEvent reloads the user
 * record and redraws both the grid and the prediction.
 */
package com.tormeria.howear.view.user.Assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.CalendarModel;
import com.tormeria.howear.model.Event.RefreshUserInfoEvent;
import com.tormeria.howear.model.sql.UserModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.adapter.CalendarAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 生理期助手
 */
public class AssistantActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.rl_last)
    View rlLast;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_next)
    View rlNext;
    @BindView(R.id.mGridView)
    GridView mGridView;
    @BindView(R.id.iv_now)
    ImageView ivNow;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Stored user record, also passed to the adapter; lastDate is held in seconds, while intervals
     * and len are day counts.
     */
    private UserModel userModel;
    /**
     * Grid cells for the shown month; the same instance is handed to CalendarAdapter, so it is
     * cleared and refilled rather than replaced.
     */
    private List<CalendarModel> mList;
    private CalendarAdapter adapter;

    /**
     * Shown date; currMonth is 1-based, so every Calendar call subtracts 1 going in and adds 1
     * coming out.
     */
    private int currYear;
    private int currMonth;
    private int currDay;

    @Override
    protected int setLayout() {
        return R.layout.activity_assistant;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; without this registration onRefreshUserInfoEvent is
        // never delivered.
        EventBus.getDefault().register(this);

        userModel = UserDao.getUser();
        mList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Filled before the adapter exists, so no notify call is needed here.
        getCalendarListData();

        adapter = new CalendarAdapter(context, activity, userModel, mList);
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("assistant_shengliqizhushou"));
        tv1.setText(StringDao.getString("assistant_yi"));
        tv2.setText(StringDao.getString("assistant_er"));
        tv3.setText(StringDao.getString("assistant_san"));
        tv4.setText(StringDao.getString("assistant_si"));
        tv5.setText(StringDao.getString("assistant_wu"));
        tv6.setText(StringDao.getString("assistant_liu"));
        tv7.setText(StringDao.getString("assistant_ri"));

        tv8.setText(StringDao.getString("assistant_dangqianchuzai"));
        tv9.setText(StringDao.getString("assistant_julixiaciyuejing"));
        tv10.setText(StringDao.getString("assistant_yuejingqi"));
        tv11.setText(StringDao.getString("assistant_pailuanqi"));
        tv12.setText(StringDao.getString("assistant_pailuanri"));
        tv13.setText(StringDao.getString("assistant_anquanqi"));
        tvNow.setText(StringDao.getString("assistant_pailuanqi"));

        LeoSupport.fullScreen(activity, true);

        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        // Year followed by a two-digit month, so month 3 shows as .03.
        tvTime.setText(String.format("%s.%02d", currYear, currMonth));

        showTip();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Opens the settings screen where lastDate, intervals and len are edited.
                JumpUtil.go(activity, AssistantInitActivity.class);
            }
        });

        rlLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });

        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
    }

    /**
     * 根据上次经期、周期数和经期天数预测当日所处阶段
     * <p>
     * 例：
     * <p>
     * 综合计算之后，预测当日为——排卵日
     * <p>
     * 算法：
     * <p>
     * 上次月经距离当前天数=（当前日期-上次月经的首个日期）
     * <p>
     * 间隔期 = 上次经期距离当前天数 % 周期数
     */
    private void showTip() {
        // Today is formatted as yyyy-MM-dd and parsed back, which drops the time of day so the
        // difference counts whole dates.
        long current = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // lastDate is stored in seconds, hence the multiply into milliseconds; the L suffix keeps
        // the product in long.
        int betweenDays = CommonUtil.differentDaysByMillisecond(userModel.getLastDate() * 1000L, current);
        // Position of today inside the repeating cycle; intervals must be non-zero or the modulo
        // throws ArithmeticException.
        int tempDay = betweenDays % userModel.getIntervals();
        // Java's % keeps the sign of the dividend, so a last date after today gives a negative
        // remainder; adding one cycle brings it into 0..intervals-1, e.g. -5 with intervals 30
        // becomes 25.
        if (tempDay < 0) {
            tempDay += userModel.getIntervals();
        }

        // Days until the next cycle starts, e.g. intervals 30 at position 15 shows 15; on the
        // first day of a cycle it shows the full interval.
        tvNext.setText(String.format("%s%s", userModel.getIntervals() - tempDay, StringDao.getString("assistant_tian")));

        //小于经期天数-经期
        if (tempDay < userModel.getLen()) {
            // With len 7 the branches map positions 0-6 to the period, 7-10 to safe, 11-15 to the
            // ovulation period, 16 to the ovulation day, 17-20 to the ovulation period and 21
            // onward to safe; e.g. position 15 shows the ovulation period.
            ImageUtil.load(activity, R.drawable.ic_assistant_menstruation, ivNow);
            tvNow.setText(StringDao.getString("assistant_yuejingqi"));
        }
        //大于等于经期天数、小于经期天数+4    安全期
        else if (tempDay >= userModel.getLen() && tempDay < userModel.getLen() + 4) {
            ImageUtil.load(activity, R.drawable.ic_assistant_safe, ivNow);
            tvNow.setText(StringDao.getString("assistant_anquanqi"));
        }
        //大于等于经期天数+4、小于经期天数+9  排卵期
        else if (tempDay >= (userModel.getLen() + 4) && tempDay < (userModel.getLen() + 9)) {
            ImageUtil.load(activity, R.drawable.ic_assistant_ovulation1, ivNow);
            tvNow.setText(StringDao.getString("assistant_pailuanqi"));
        }
        //等于经期天数+9 排卵日
        else if (tempDay == (userModel.getLen() + 9)) {
            ImageUtil.load(activity, R.drawable.ic_assistant_ovulation2, ivNow);
            tvNow.setText(StringDao.getString("assistant_pailuanri"));
        }
        //大于经期天数+9  小于经期天数+14  排卵期
        else if (tempDay > (userModel.getLen() + 9) && tempDay < (userModel.getLen() + 14)) {
            ImageUtil.load(activity, R.drawable.ic_assistant_ovulation1, ivNow);
            tvNow.setText(StringDao.getString("assistant_pailuanqi"));
        }
        //剩余所有天数-安全期
        else {
            ImageUtil.load(activity, R.drawable.ic_assistant_safe, ivNow);
            tvNow.setText(StringDao.getString("assistant_anquanqi"));
        }
    }

    private void changeMonth(int num) {
        Calendar calendar = Calendar.getInstance();
        // Rebuilt from the shown date because Calendar months are 0-based.
        calendar.set(currYear, currMonth - 1, currDay);

        // Calendar.add clamps the day to the target month's length, e.g. day 31 moved into a
        // 30-day month becomes 30, and currDay keeps that smaller value on later moves.
        calendar.add(Calendar.MONTH, num);
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);

        tvTime.setText(String.format("%s.%02d", currYear, currMonth));

        getCalendarListData();
        // The list was refilled in place, so notifying the adapter is enough to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills mList with three kinds of cell, each holding its date in milliseconds and its day
     * number: type 1 for trailing days of the previous month, type 2 for every day of the shown
     * month, and type 3 for leading days of the next month.
     */
    private void getCalendarListData() {
        mList.clear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        // Stepping back one month gives the previous month's year and length; the add also rolls
        // January back into December of the prior year.
        calendar.add(Calendar.MONTH, -1);

        //添加上月数据（类型1）
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int showLastDay = DateSupport.getDaysOfMonth(y, m);
        int lastWeek = DateSupport.getWeek(y, m, showLastDay);
        // lastWeek, taken from getWeek on the previous month's last day, is used as the count of
        // leading cells; e.g. with 30 days and lastWeek 3 the cells are days 28, 29 and 30.
        for (int i = 0; i < lastWeek; i++) {
            int day = showLastDay - lastWeek + i + 1;
            mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", y, m, day), "yyyy-MM-dd").getTime(), day, 1));
        }

        //添加本月数据（类型2）
        int day = DateSupport.getDaysOfMonth(currYear, currMonth);
        for (int i = 0; i < day; i++) {
            mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", currYear, currMonth, i + 1), "yyyy-MM-dd").getTime(), i + 1, 2));
        }

        // Pads to 35 cells, or to 42 once leading days plus the month exceed 35; e.g. 3 + 31 = 34
        // gives 35 with one next-month cell, while 6 + 31 = 37 gives 42 with five.
        int showDay = mList.size() > 35 ? 42 : 35;

        //添加下月数据（类型3）
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(currYear, currMonth - 1, currDay);
        calendar1.add(Calendar.MONTH, 1);

        int y2 = calendar1.get(Calendar.YEAR);
        int m2 = calendar1.get(Calendar.MONTH) + 1;
        // len is fixed before the loop because mList.size() grows as cells are added.
        for (int i = 0, len = showDay - mList.size(); i < len; i++) {
            mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", y2, m2, i + 1), "yyyy-MM-dd").getTime(), i + 1, 3));
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 1 events trigger a reload; other types are ignored.
        if (event.getType() == 1) {
            userModel = UserDao.getUser();
            adapter.setUserModel(userModel);
            adapter.notifyDataSetChanged();

            showTip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in initData so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
