/*
 * Shows blood glucose readings for one day, week or month as a dot chart, picked by the "type"
 * argument, and lets the user step back and forward through periods. initData fixes the selected
 * date at midnight and, for weeks, the Monday and Sunday bounds. initViews builds the axes and
 * starts the first load. getBloodSugarBeatListByMySql turns the period into an end timestamp and
 * gets a show model from BloodGlucoseBiz or from a cache keyed by type and that timestamp;
 * showChart then draws it and fills the summary texts. Touching the chart runs the callback set in
 * initListener, and a RefreshBloodGlucoseEvent empties the cache and reloads.
 */
package com.tormeria.howear.view.home.bloodGlucose;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnovio.kutil.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.BloodGlucoseShowModel;
import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.model.entity.other.ChartData;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.event.RefreshBloodGlucoseEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.chart.object.ObjectDotView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodGlucoseNormalFragment extends BaseFragment {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_8)
    TextView tv8;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.mObjectDotView)
    ObjectDotView mObjectDotView;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.tv_beat)
    TextView tvBeat;


    /**
     * 日期选择
     */
    private Date selectDate;
    /* 今天的时间戳*/
    private long today;
    /* 星期一的时间戳*/
    private long monday;
    /* 星期日的时间戳*/
    private long sunday;

    /**
     * Loaded show models keyed by type followed by the period end timestamp, e.g. "day" plus the
     * millisecond value; a refresh event clears it so the next load queries again.
     */
    private Map<String, BloodGlucoseShowModel> cache;
    /*页面类型*/
    private String type;

    /**
     * A fragment already registered under tag is returned as is, keeping its own arguments, so the
     * type passed here is then not applied; only a newly made fragment gets type stored under
     * "type", which initData reads back.
     */
    public static BloodGlucoseNormalFragment newInstance(FragmentManager fragmentManager, String tag, String type) {
        BloodGlucoseNormalFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (BloodGlucoseNormalFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new BloodGlucoseNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodglucosenormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // type is expected to be "day", "week" or "month" for the axis setup, touch callback and
        // navigation to act; a null type would throw at the equals call below.
        type = getArguments().getString("type");

        // The guard stops a repeated initData from registering twice, which EventBus rejects with
        // an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Views are bound here, before the chart setup below and before initViews uses them.
        ButterKnife.bind(this, view);
        // Formatting today as "yyyy.MM.dd" and parsing it back drops the time of day, so
        // selectDate and today hold midnight and compare with a difference of exactly zero.
        selectDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = selectDate.getTime();
        if (type.equals("week")){
            //计算所在周的周一的时间戳
            int week = CommonUtil.getWeek(selectDate);
            // Steps back week minus one days from the selected date to get that week's Monday, and
            // Sunday lies six days later; onClick repeats this whenever the week changes.
            monday = DateSupport.addDay(selectDate.getTime(), -week + 1);
            sunday = DateSupport.addDay(monday, 6);
        }
        cache = new HashMap<>();

        // The comparison chart on mObjectScaleView and mLineChart2 is set up once here and does
        // not depend on the selected period.
        ChartShowBiz.initBloodSugarUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setBloodSugarUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("tip_21_0624_liu_1"));
        tv2.setText(StringDao.getString("tip_21_0624_liu_2"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv6.setText(StringDao.getString("tip_21_0702_liu_8"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));

        mObjectDotView.setDrawIndicator(true);
        //圆点和线的颜色
        mObjectDotView.setBaseColor(R.color.color_f5222d);
        List<BaseAxisModel> xAxisModelList = new ArrayList<>();
        List<BaseAxisModel> yAxisModelList = new ArrayList<>();
        // Dot bar width is 15 for the day view; the week and month cases below raise it to 30.
        int sssBarWidth = 15;

        switch (type){
            case "day":
                // The x values are minutes since midnight, e.g. "09:00" sits at 540, so day
                // readings are placed by minute.
                xAxisModelList.add(new BaseAxisModel("00:00", 0));
                xAxisModelList.add(new BaseAxisModel("03:00", 60 * 3));
                xAxisModelList.add(new BaseAxisModel("06:00", 60 * 6));
                xAxisModelList.add(new BaseAxisModel("09:00", 60 * 9));
                xAxisModelList.add(new BaseAxisModel("12:00", 60 * 12));
                xAxisModelList.add(new BaseAxisModel("15:00", 60 * 15));
                xAxisModelList.add(new BaseAxisModel("18:00", 60 * 18));
                xAxisModelList.add(new BaseAxisModel("21:00", 60 * 21));
                xAxisModelList.add(new BaseAxisModel("24:00", 60 * 24));
        }
        switch (type){
            case "week":
                sssBarWidth = 30;
                // x values 1 to 7 are days of the week, which the touch callback turns back into
                // dates by adding x minus 1 days to monday.
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(1), 1));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(2), 2));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(3), 3));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(4), 4));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(5), 5));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(6), 6));
                xAxisModelList.add(new BaseAxisModel(CommonUtil.getWeekStr(7), 7));
        }
        switch (type){
            case "month":
                sssBarWidth = 30;
                xAxisModelList.add(new BaseAxisModel("1", 1));
                xAxisModelList.add(new BaseAxisModel("5", 5));
                xAxisModelList.add(new BaseAxisModel("10", 10));
                xAxisModelList.add(new BaseAxisModel("15", 15));
                xAxisModelList.add(new BaseAxisModel(String.valueOf(20), 20));
                xAxisModelList.add(new BaseAxisModel(String.valueOf(25), 25));
                // The last tick is the number of days in the current calendar month, e.g. 31 for a
                // 31-day month.
                int day = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                xAxisModelList.add(new BaseAxisModel(String.valueOf(day), day));
        }
        // The stored highest value defaults to 10, and showChart only ever raises it before
        // saving.
        float highest = PreferencesUtils.getFloat(context, "blood_glucose_highest", 10);
        //纵轴刻度步长为2，直到刻度不小于最高值
        int yValue = 0;
        // Adds ticks 0, 2, 4 and so on until a tick reaches highest, so the top tick is the first
        // even number not below it; for highest 10 the ticks are 0 to 10, for 11.3 they run to 12.
        for (int i = 0; yValue < highest; i++) {
            yValue = 2 * i;
            yAxisModelList.add(new BaseAxisModel(yValue));
        }
        mObjectDotView.initView(xAxisModelList, yAxisModelList);
        mObjectDotView.setBarWidth(sssBarWidth);

        // The first load shows the loading dialog and passes read as false, so it always queries.
        getBloodSugarBeatListByMySql(true, false);
        mObjectDotView.setIndicatorLine(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Runs when the user touches the chart; model carries either a ChartData point or, where
        // there is no reading, only the axis position, and only the switch matching type sets the
        // time text.
        mObjectDotView.setCallBack((model, xTouchPercent) -> {
            ChartData data = model.getChartData();
            if (data != null) {
                switch (type){
                    case "day":
                        // Splits minutes since midnight into hours and minutes, e.g. x 615 gives
                        // 10 and 15 and shows "10:15".
                        int resultH = (int)(data.getX() / 60);
                        int resultM = (int)(data.getX() - resultH * 60);
                        tvTime.setText(String.format("%02d:%02d", resultH, resultM));
                }
                switch (type){
                    case "week":
                        int tt = (int)data.getX();
                        // x 3 gives monday plus two days, the Wednesday of the displayed week.
                        long sss = DateSupport.addDay(monday, tt - 1);
                        tvTime.setText(DateSupport.toString(sss, "yyyy.MM.dd"));
                }
                switch (type){
                    case "month":
                        int td = (int)data.getX();
                        tvTime.setText(DateSupport.toString(new Date(), "yyyy.MM.") + String.format("%02d", td));
                }
                // The point's object is cast through float to int; codes 1 to 8 each pick one
                // reading type label, and any other code gives an empty label.
                int tdd = (int) (float)data.getObject();
                tvType.setText(StringDao.getString(tdd == 1 ?
                        "tip_21_0427_22" : tdd == 2 ? "tip_21_0427_23" :
                        tdd == 3 ? "tip_21_0427_24" : tdd == 4 ? "tip_21_0427_25" :
                                tdd == 5 ? "tip_21_0427_26" :
                                        tdd == 6 ? "tip_21_0427_27" :
                                                tdd == 7 ? "tip_21_0427_28" :
                                                        tdd == 8 ? "tip_21_0427_29" : ""));
                float yyy = data.getY();
                tvValue.setText(String.format("%.1f", yyy));

                // Status bands: above 0 and below 4, 4 to below 4.4, 4.4 to below 10, 10 to below
                // 13.9, and 13.9 and up each get their own label and colors; e.g. 5.6 falls in the
                // 4.4 to 10 band with black text, while zero or a negative value hides the status.
                if (yyy > 0 && yyy < (float) 4) {
                    tvStatus.setText(StringDao.getString("tip_21_0427_12"));
                    tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
                    tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
                    tvStatus.setVisibility(View.VISIBLE);

                } else if (yyy >= (float) 4 && yyy < 4.4) {
                    tvStatus.setText(StringDao.getString("tip_21_0702_liu_15"));
                    tvStatus.setTextColor(getResources().getColor(R.color.color_00dddd));
                    tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00dddd_r5);
                    tvStatus.setVisibility(View.VISIBLE);

                } else if (yyy >= 4.4 && yyy < (float) 10) {
                    tvStatus.setText(StringDao.getString("tip_21_0702_liu_14"));
                    tvStatus.setTextColor(getResources().getColor(R.color.black));
                    tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
                    tvStatus.setVisibility(View.VISIBLE);

                } else if (yyy >= (float) 10 && yyy < 13.9) {
                    tvStatus.setText(StringDao.getString("tip_21_0702_liu_16"));
                    tvStatus.setTextColor(getResources().getColor(R.color.color_ffab00));
                    tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffab00_r5);
                    tvStatus.setVisibility(View.VISIBLE);

                } else if (yyy >= 13.9) {
                    tvStatus.setText(StringDao.getString("tip_21_0427_13"));
                    tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
                    tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
                    tvStatus.setVisibility(View.VISIBLE);

                } else {
                    tvStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without a reading the value shows "--" and type and status are cleared, but the
                // time still follows the touched axis position with the same conversions as above.
                tvType.setText("");
                tvValue.setText("--");
                tvStatus.setVisibility(View.INVISIBLE);
                BaseAxisModel axis = model.getAxisModel();
                if (axis != null) {
                    switch (type){
                        case "day":
                            int resultH = (int)(axis.getValue() / 60);
                            int resultM = (int)(axis.getValue() - resultH * 60);
                            tvTime.setText(String.format("%02d:%02d", resultH, resultM));
                    }
                    switch (type){
                        case "week":
                            int tt = (int)axis.getValue();
                            long sss = DateSupport.addDay(monday, tt - 1);
                            tvTime.setText(DateSupport.toString(sss, "yyyy.MM.dd"));
                    }
                    switch (type){
                        case "month":
                            int td = (int)axis.getValue();
                            tvTime.setText(DateSupport.toString(new Date(), "yyyy.MM.") + String.format("%02d", td));
                    }
                } else {
                    tvTime.setText("");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Runs on the main thread because it redraws views; the cache is emptied first, so the reload
     * below queries fresh data even though read is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBloodSugarEvent(RefreshBloodGlucoseEvent event) {
        if (cache != null) {
            cache.clear();
        }
        getBloodSugarBeatListByMySql(false, true);
    }

    /**
     * isFirstLoad only controls showing the loading dialog, and read lets a cached model be used;
     * the dialog is dismissed only in the query branch, which the one call passing isFirstLoad
     * true (initViews, with read false) always takes.
     */
    public void getBloodSugarBeatListByMySql(boolean isFirstLoad, boolean read){
        // The forward arrow is hidden while the selected date is today.
        ivRight.setVisibility(selectDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        long ts;
        long currentTs = System.currentTimeMillis();
        // ts is the end of the period to load and also part of the cache key; for day and week it
        // is built from the selected day or Sunday with TimeUtils by adding a day and taking 1000
        // ms off, for month it comes from getLastDayOfTheMonth, and any other type uses 0.
        switch (type){
            case "day":
                ts = currentTs == selectDate.getTime() ? currentTs : TimeUtils.INSTANCE.addDay(selectDate.getTime()
                        - TimeUtils.INSTANCE.getCurrentDayAgoTime(selectDate.getTime()), 1) - 1000;
                tvDay.setText(DateSupport.toString(selectDate, "yyyy-MM-dd"));
                break;
            case "week":
                ts = TimeUtils.INSTANCE.addDay((sunday - TimeUtils.INSTANCE.getCurrentDayAgoTime(sunday)), 1) - 1000;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(monday, "yyyy.MM.dd"),
                        DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                ts = TimeUtils.INSTANCE.getLastDayOfTheMonth(selectDate.getTime());
                tvDay.setText(DateSupport.toString(selectDate, "yyyy.MM"));
                break;
            default:
                ts = 0;
                break;
        }
        // The same type and period end give the same key, so returning to a period already viewed
        // with read true reuses its model.
        String key = type + String.valueOf(ts);
        if (isFirstLoad){
            LoadingDialog.showLoading(context);
        }
        if (cache.containsKey(key) && read) {
            showChart(cache.get(key));
        }else {
            // The loaded rows become a show model, which is cached under key before being drawn.
            List<DeviceOtherDataModel> beatBeanList = BloodGlucoseBiz.INSTANCE.loadCurrentDayData(type, ts);
            BloodGlucoseShowModel chartModel = BloodGlucoseBiz.INSTANCE.glucoseBeanToShowModel(type, beatBeanList);
            cache.put(key, chartModel);
            showChart(chartModel);
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * Copies each point's x, y and z into ChartData for the dot view and tracks the largest y so
     * the y axis can grow to fit it.
     */
    private void showChart(BloodGlucoseShowModel model){
        List<ChartData> list = new ArrayList<>();
        float highest = PreferencesUtils.getFloat(context, "blood_glucose_highest", 10);
        for (int i = 0; model.getList() != null && i < model.getList().size(); i++) {
            float yyy = model.getList().get(i).getY();
            list.add(new ChartData(model.getList().get(i).getX(), yyy, model.getList().get(i).getZ()));
            if (yyy > highest) highest = yyy;
        }
        // The raised maximum is saved so later axis builds start tall enough, e.g. a reading of
        // 15.2 makes the ticks run to 16.
        PreferencesUtils.putFloat(context, "blood_glucose_highest", highest);
        List<BaseAxisModel> yAxisModelList = new ArrayList<>();
        //纵轴刻度步长为2，直到刻度不小于最高值
        int yValue = 0;
        for (int i = 0; yValue < highest; i++) {
            yValue = 2 * i;
            yAxisModelList.add(new BaseAxisModel(yValue));
        }
        mObjectDotView.setYAxisModelList(yAxisModelList);
        mObjectDotView.setDataAndRefresh(list);
        // Resets the indicator to position 0 after each redraw.
        mObjectDotView.setIndicatorLine(0);

        // Shows "--" when min and max are both zero, otherwise "min-max" as plain float text, e.g.
        // "4.2-8.7".
        tvRange.setText(model.getTodayMax() == 0.0f && model.getTodayMin() == 0.0f ? "--"
                : model.getTodayMin() + "-" + model.getTodayMax());
        tvAvg.setText(model.getTodayAvg() > 0f ? String.format("%.1f", model.getTodayAvg()) : "--");
        // The percentage comes from getPercentage on the average, e.g. an average of 7.0 gives
        // "63.0%"; a zero average shows "0%".
        tvBeat.setText(model.getTodayAvg() == 0f ? "0%" :
                String.format("%.1f", getPercentage(model.getTodayAvg())) + "%");
    }

    /**
     * Both arrows share this handler; iv_last steps back and iv_right forward by one day, seven
     * days or one month depending on type.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                long curr;
                switch (type){
                    case "day":
                        curr = DateSupport.addDay(selectDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        // Rejects any step landing a whole day or more after today's midnight, so
                        // the view reaches today but not tomorrow; e.g. from today, plus one day
                        // is exactly 86400000 ms ahead and returns without reloading.
                        if (curr - today >= 86400000L) {
                            return;
                        }
                        selectDate = new Date(curr);
                        break;
                    case "week":
                        curr = DateSupport.addDay(selectDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (curr - today >= 86400000L) {
                            return;
                        }
                        selectDate = new Date(curr);

                        //计算所在周的周一的时间戳
                        int week = CommonUtil.getWeek(selectDate);
                        // monday and sunday must follow the new date before loading, because the
                        // week end timestamp and the header text are built from them.
                        monday = DateSupport.addDay(selectDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        curr = DateSupport.addMonth(selectDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (curr - today >= 86400000L) {
                            return;
                        }
                        selectDate = new Date(curr);
                        break;
                    default:
                        break;
                }

                // Reloads with read true, so a period visited before comes from the cache.
                getBloodSugarBeatListByMySql(false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the event bus no longer holds the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Multiplies the value by a band factor sss over the band's upper edge dd: 5 to 10 uses 90
     * over 10, so 7 gives 63, and 4 to below 5 uses 70 over about 5, so 4.5 gives about 63. Bands
     * are tested in order, so exactly 10 takes the 90 band, while values below 1 or from 18 up
     * fall to the last branch where dd equals value, giving a flat 10.
     */
    private float getPercentage(float value) {
        float dd;
        float sss;
        if (value >= 1 && value < 4) {
            dd = 3.99999f;
            sss = 60;
        } else if (value >= 4 && value < 5) {
            dd = 4.99999f;
            sss = 70;
        } else if (value >= 5 && value <= 10) {
            dd = 10;
            sss = 90;
        } else if (value >= 10 && value < 14) {
            dd = 13.9999f;
            sss = 70;
        } else if (value >= 14 && value < 18) {
            dd = 17.99999f;
            sss = 50;
        } else {
            dd = value;
            sss = 10;
        }
        return sss / dd * value;
    }

}
