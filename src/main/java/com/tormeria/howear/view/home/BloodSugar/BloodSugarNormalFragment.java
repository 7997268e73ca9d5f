/*
 * Shows blood glucose readings for one day, week, month or year as a dot chart with a movable
 * indicator, with the period chosen by the "type" argument. initData fixes the period state
 * (today's midnight and, for weeks, the monday/sunday bounds), and initViews builds the axes and
 * requests the first data. getBloodSugarBeatListByHttp turns the current date into a begin/end
 * range, then either serves a cached GluecoseModel or fetches one through HealthNet, and showChart
 * draws it. The arrow buttons move currentDate and refetch, a RefreshBloodSugarEvent on the
 * EventBus empties the cache first, and selecting a point fills the time, kind and value labels.
 * The Y-axis top is a stored preference that each chart draw can raise.
 */
package com.tormeria.howear.view.home.BloodSugar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.model.entity.other.ChartData;
import com.tormeria.howear.model.GluecoseModel;
import com.tormeria.howear.model.IndicatorModel;
import com.tormeria.howear.model.RefreshBloodSugarEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.chart.ObjectDotView;
import com.tormeria.howear.widget.chart.ObjectScaleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initViews and initListener read type, monday and cache, so initData must have run before them.
 */
public class BloodSugarNormalFragment extends BaseFragment {
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.mObjectDotView)
    ObjectDotView mObjectDotView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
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
    /**
     * One of "day", "week", "month" or "year"; in getBloodSugarBeatListByHttp any other value
     * takes the year range.
     */
    private String type;
    /**
     * Local midnight of the day being viewed; the arrows move it and every requested range is
     * derived from it.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was set up; it stays fixed, caps forward navigation and
     * hides the right arrow while currentDate equals it.
     */
    private long today;
    /**
     * Bounds in milliseconds of the range last requested; they are sent to the server divided by
     * 1000 and form part of the cache key.
     */
    long beginTime;
    long endTime;
    /**
     * Start and end (six days later) of the viewed week, computed only for "week"; week labels and
     * selected points count days from monday.
     */
    private long monday;
    private long sunday;
    /**
     * Fetched models keyed by type plus both bounds, so returning to a visited period can redraw
     * without a request.
     */
    private Map<String, GluecoseModel> cache;

    /**
     * Reuses the fragment already registered under tag if one is found; such a fragment keeps its
     * own arguments, so type only reaches a newly created one. With a null manager or an empty tag
     * a new fragment is always made.
     */
    public static BloodSugarNormalFragment newInstance(FragmentManager fragmentManager, String tag, String type) {
        BloodSugarNormalFragment fragment = null;
        if (null != fragmentManager && !Is.isEmpty(tag)) {
            fragment = (BloodSugarNormalFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (null == fragment) {
            fragment = new BloodSugarNormalFragment();
            Bundle args = new Bundle();
            args.putString("type", type);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodsugarnormal;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // The isRegistered check avoids registering twice if initData runs again on the same
        // instance; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);

        // Formatting to a day-only string and parsing it back drops the time of day, leaving local
        // midnight, so later day arithmetic and the equality check against today line up.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
        if (type.equals("week")) {
            // monday is currentDate moved back week - 1 days, so a week value of 3 puts it two
            // days earlier; sunday is six days after that.
            int week = CommonUtil.getWeek(currentDate);
            monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
            sunday = DateSupport.addDay(monday, 6);
        }
        cache = new HashMap<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvHighest.setTypeface(MyApp.getNumberTypefaceXi());
        tvLowest.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv3.setText(StringDao.getString("tip_21_0427_15"));
        tv4.setText(StringDao.getString("tip_21_0427_07"));
        tv5.setText(StringDao.getString("tip_21_0427_12"));
        tv6.setText(StringDao.getString("tip_21_0427_08"));
        tv7.setText(StringDao.getString("tiwen_piandi"));
        tv8.setText(StringDao.getString("tip_21_0427_09"));
        tv9.setText(StringDao.getString("tiwen_zhengchang"));
        tv10.setText(StringDao.getString("tip_21_0427_10"));
        tv11.setText(StringDao.getString("mianyili_piangao"));
        tv12.setText(StringDao.getString("tip_21_0427_11"));
        tv13.setText(StringDao.getString("tip_21_0427_13"));

        mObjectDotView.setDrawIndicator(true);
        mObjectDotView.setBaseColor(R.color.color_f5222d);
        List<BaseAxisModel> xAxisModels = new ArrayList<>();
        // Passed to initView with the axes; day and year charts keep 15, while week and month use
        // 30.
        int step = 15;
        // Day marks are minutes since midnight, every three hours up to 1440; week marks are day
        // numbers 1 to 7; month marks are days of the month.
        switch (type) {
            case "day":
                xAxisModels.add(new BaseAxisModel("00:00", 0));
                xAxisModels.add(new BaseAxisModel("03:00", 3 * 60));
                xAxisModels.add(new BaseAxisModel("06:00", 6 * 60));
                xAxisModels.add(new BaseAxisModel("09:00", 9 * 60));
                xAxisModels.add(new BaseAxisModel("12:00", 12 * 60));
                xAxisModels.add(new BaseAxisModel("15:00", 15 * 60));
                xAxisModels.add(new BaseAxisModel("18:00", 18 * 60));
                xAxisModels.add(new BaseAxisModel("21:00", 21 * 60));
                xAxisModels.add(new BaseAxisModel("24:00", 24 * 60));
                break;
            case "week":
                step = 30;
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(1), 1));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(2), 2));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(3), 3));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(4), 4));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(5), 5));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(6), 6));
                xAxisModels.add(new BaseAxisModel(CommonUtil.getWeekStr(7), 7));
                break;
            case "year":

                break;
            case "month":
                step = 30;
                xAxisModels.add(new BaseAxisModel("1", 1));
                xAxisModels.add(new BaseAxisModel("5", 5));
                xAxisModels.add(new BaseAxisModel("10", 10));
                xAxisModels.add(new BaseAxisModel("15", 15));
                xAxisModels.add(new BaseAxisModel("20", 20));
                xAxisModels.add(new BaseAxisModel("25", 25));
                // The last month mark is the length of the current month from the device calendar,
                // for example 30 for a 30-day month.
                int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                xAxisModels.add(new BaseAxisModel(String.valueOf(days), days));
                break;
        }
        List<BaseAxisModel> YAxisModels = new ArrayList<>();
        // Largest value seen so far, kept across sessions in preferences with 10 as the default;
        // showChart updates it.
        float highest = PreferencesUtils.getFloat(context, "blood_sugar_highest", 10.0f);
        // Y axis in steps of 2, up to the first mark that reaches the highest value
        int axisValue = 0;
        int index = 0;
        // With highest 10 the marks are 0, 2 and so on up to 10; with 10.5 the loop also adds 12,
        // since 10 is still below it; with highest 0 or less no mark is added.
        while (axisValue < highest) {
            axisValue = index * 2;
            YAxisModels.add(new BaseAxisModel(axisValue));
            index++;
        }
        mObjectDotView.initView(xAxisModels, YAxisModels, step);

        tvTip1.setText(StringDao.getString("pilao_zuigao"));
        tvTip2.setText(StringDao.getString("pilao_zuidi"));
        tvTip3.setText(StringDao.getString("piilao_pingjun"));

        // The first load shows a dialog and ignores the cache, so it always goes to the network.
        getBloodSugarBeatListByHttp(true, false);
        mObjectDotView.setIndicatorLine(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Fills the time, kind and value labels for the point or axis position the indicator lands
        // on.
        mObjectDotView.setCallBack(new ObjectScaleView.OnObjectScaleViewCallBack() {
            @Override
            public void onSelect(IndicatorModel model, float y) {
                ChartData chartData = model.getChartData();
                if (chartData != null) {
                    switch (type) {
                        case "day":
                            // x is minutes since midnight: 615 gives hours 10 and min 15, shown as
                            // 10:15.
                            int hours = (int) (chartData.getX() / 60f);
                            int min = (int) (chartData.getX() - hours * 60);
                            tvTime.setText(String.format("%02d:%02d", hours, min));
                            break;
                        case "week":
                            int day = (int) chartData.getX();
                            // x is day 1 to 7 of the week, so x 3 is monday plus two days.
                            long dayTime = DateSupport.addDay(monday, day - 1);
                            tvTime.setText(DateSupport.toString(dayTime, "yyyy.MM.dd"));
                            break;
                        case "year":

                            break;
                        case "month":
                            // x is the day of the month, padded to two digits after the year and
                            // month of the device date.
                            int date = (int) chartData.getX();
                            tvTime.setText(DateSupport.toString(new Date(), "yyyy.MM.") + String.format("%02d", date));
                            break;
                    }
                    // The third value of each ChartData, stored as a Float in showChart, holds the
                    // reading kind; this local int shadows the field type for the rest of the
                    // branch.
                    int type = ((Float) chartData.getObject()).intValue();
                    // Kinds 1 to 8 map to their own strings; any other number asks StringDao for
                    // the empty key.
                    tvType.setText(StringDao.getString(type == 1 ? "tip_21_0427_22" : type == 2 ? "tip_21_0427_23" : type == 3 ? "tip_21_0427_24" : type == 4 ? "tip_21_0427_25" : type == 5 ? "tip_21_0427_26" : type == 6 ? "tip_21_0427_27" : type == 7 ? "tip_21_0427_28" : type == 8 ? "tip_21_0427_29" : ""));
                    float value = chartData.getY();
                    tvValue.setText(String.format("%.1f", value));
                } else {
                    // With no reading at this position, the kind is cleared, the value shows --
                    // and the time comes from the axis mark the model carries, or is blank without
                    // one.
                    tvType.setText("");
                    tvValue.setText("--");
                    BaseAxisModel axisModel = model.getAxisModel();
                    if (axisModel != null) {
                        switch (type) {
                            case "day":
                                int hours = (int) (axisModel.getValue() / 60f);
                                int min = (int) (axisModel.getValue() - hours * 60);
                                tvTime.setText(String.format("%02d:%02d", hours, min));
                                break;
                            case "week":
                                int value = (int) axisModel.getValue();
                                long dayTime = DateSupport.addDay(monday, value - 1);
                                tvTime.setText(DateSupport.toString(dayTime, "yyyy.MM.dd"));
                                break;
                            case "year":

                                break;
                            case "month":
                                int date = (int) axisModel.getValue();
                                tvTime.setText(DateSupport.toString(new Date(), "yyyy.MM.") + String.format("%02d", date));
                                break;
                        }
                    } else {
                        tvTime.setText("");
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread because the fetch it starts updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBloodSugarEvent(RefreshBloodSugarEvent event) {
        // Clearing first makes the request below go to the network even though it allows the
        // cache.
        if (cache != null)
            cache.clear();
        getBloodSugarBeatListByHttp(false, true);
    }

    public void getBloodSugarBeatListByHttp(boolean showLoading, boolean canCache) {
        // The right arrow is hidden only while the viewed date is exactly today's midnight.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);

        switch (type) {
            case "day":
                // A day runs from currentDate's midnight to the next midnight.
                beginTime = currentDate.getTime();
                endTime = DateSupport.addDay(currentDate.getTime(), 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy-MM-dd"));
                break;
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The literal 01 in the pattern replaces the day, so any date in a month maps to
                // the first of that month at midnight; endTime is one month later.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01 HH:mm:ss"), "yyyy.MM.dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
            default:
                // Likewise, a year starts on January 1 of the viewed year and ends twelve months
                // later; unknown types land here too.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01 HH:mm:ss"), "yyyy.MM.dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }
        // The key concatenates the type with both millisecond values, for example "day" followed
        // by the two numbers, so the same period always yields the same key.
        String key = type + beginTime + endTime;

        // A cached model is used only when the caller allows it; otherwise a successful fetch
        // replaces the entry.
        if (cache.containsKey(key) && canCache) {
            showChart(cache.get(key));
        } else {
            if (showLoading) {
                LoadingDialog.showLoading(context);
            }
            // Times go to the server in seconds.
            new HealthNet().getGluecoseList(type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetGluecoseListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    // On failure nothing is cached and the chart keeps its previous content.
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                }

                @Override
                public void onSuccess(GluecoseModel model) {
                    // Stored before drawing so that navigating back to this period can reuse it.
                    cache.put(key, model);
                    LoadingDialog.dismissLoading();
                    showChart(model);
                }
            });
        }
    }

    /**
     * Converts server points into ChartData, raises the Y-axis top if any reading exceeds it, then
     * redraws the dot view and the summary labels.
     */
    private void showChart(GluecoseModel model) {
        List<ChartData> dataList = new ArrayList<>();
        float max = PreferencesUtils.getFloat(context, "blood_sugar_highest", 10.0f);
        // A null list gives an empty chart, and the stored top is written back unchanged.
        for (int i = 0; model.getList() != null && i < model.getList().size(); i++) {
            float y = model.getList().get(i).getY();
            // z goes in as a Float object so onSelect can cast it back to read the reading kind.
            dataList.add(new ChartData(model.getList().get(i).getX(), y, Float.valueOf(model.getList().get(i).getZ())));
            if (y > max) {
                max = y;
            }
        }
        // max started from the stored value and only grows, so this preference never falls here;
        // for example, a stored 10 and a reading of 12.3 store 12.3, and the axis then runs to 14.
        PreferencesUtils.putFloat(context, "blood_sugar_highest", max);
        List<BaseAxisModel> YAxisModels = new ArrayList<>();
        int axisValue = 0;
        int index = 0;
        while (axisValue < max) {
            axisValue = index * 2;
            YAxisModels.add(new BaseAxisModel(axisValue));
            index++;
        }
        mObjectDotView.setYAxisModelList(YAxisModels);
        mObjectDotView.setDataAndRefresh(dataList);

        mObjectDotView.setIndicatorLine(0);

        // Summary values of zero or below show as --.
        tvHighest.setText(model.getTodayMax() > 0 ? String.format("%.1f", model.getTodayMax()) : "--");
        tvLowest.setText(model.getTodayMin() > 0 ? String.format("%.1f", model.getTodayMin()) : "--");
        tvAvg.setText(model.getTodayAvg() > 0 ? String.format("%.1f", model.getTodayAvg()) : "--");
    }

    /**
     * Both arrows share this handler; iv_last steps back and iv_right steps forward by one period
     * of the current type.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
            case R.id.iv_last:
                switch (type) {
                    case "day":
                        long time1 = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        // Blocks any step that lands a day or more past today: from today, +1 day
                        // differs by exactly 86,400,000 ms and is refused, while stepping back to
                        // today (difference 0) is allowed.
                        if (time1 - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(time1);
                        break;
                    case "week":
                        long time2 = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (time2 - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(time2);
                        // monday and sunday are recomputed from the new date the same way as in
                        // initData.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "year":
                        // Year and month steps use addMonth by 12 or 1 and share the same one-day
                        // cap against today.
                        long time3 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (time3 - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(time3);
                        break;
                    case "month":
                        long time4 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (time4 - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(time4);
                        break;
                }
                // Navigation redraws from the cache, without a dialog, when the period was already
                // loaded.
                getBloodSugarBeatListByHttp(false, true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
