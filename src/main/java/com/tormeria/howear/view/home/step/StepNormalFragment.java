/*
 * Shows step statistics for one period kind ("day", "week", "month" or "year", taken from the
 * "type" argument) as a bar chart, with period totals, a goal progress bar and a user comparison
 * chart. initData must run before initViews, because it reads `type` and binds the views that
 * initViews fills. loadData, the arrow clicks and RefreshChartEvent all go through
 * getStepListByHttp. That method works out the period range, takes the HomeFeatureStepInfo from
 * the cache or from HealthNet, and turns it into an int array through TempBiz.stepInfo2ints.
 * showSportData then draws that array and fills the totals; bar taps come back through onSelect. A
 * matching FragmentShareChartEvent makes share() capture the chart and open ShareChartActivity.
 */
package com.tormeria.howear.view.home.step;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.biz.TempBiz;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.model.event.StepLastEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.aMap.MapUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.NormalBarChart;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scale-view callback so that a bar selected in mNormalBarChart is reported back to
 * onSelect.
 */
public class StepNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.tv_currentStep)
    TextView tvCurrentStep;
    @BindView(R.id.tv_goalStep)
    TextView tvGoalStep;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_allStep)
    TextView tvAllStep;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv10)
    TextView tv10;
    /**
     * Fetched period data, keyed by "beginTime_endTime" in milliseconds, so revisiting a period
     * skips the network; cleared only by RefreshChartEvent.
     */
    private Map<String, HomeFeatureStepInfo> cache;
    /**
     * One of "day", "week", "month" or "year"; every switch in this class branches on it, and any
     * other value leaves the range fields unchanged.
     */
    private String type;
    private Date currentDate;
    /**
     * Start of the first and last day of the shown week, as epoch milliseconds; only week mode
     * reads them, and they are set by getIndex and by week navigation.
     */
    private long monday;
    private long sunday;
    private int isNeed;// 0无需要，1首页最新一条
    /**
     * Midnight of the day the fragment was created; forward navigation is capped against it and
     * the right arrow is hidden when currentDate equals it.
     */
    private long today;
    private String mac;
    /**
     * Range of the most recent load; the network callback reads these fields again to build its
     * cache key and to convert the data.
     */
    private long beginTime = 0, endTime = 0;

    /**
     * Reuses a fragment already registered under `tag`, so a recreated host does not stack
     * duplicates; arguments are only attached to a freshly created instance.
     */
    public static StepNormalFragment newInstance(FragmentManager fragmentManager, String tag, String type, String mac, StepLastEvent lastEvent) {
        StepNormalFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (StepNormalFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new StepNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            if (lastEvent != null) {
                bundle.putSerializable("stepLastEvent", lastEvent);
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_stepnormal;
    }

    /**
     * Fills the labels for the period kind and draws an empty chart, then shows today's local step
     * count against the goal in the progress bar and ratio text.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvStep.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("qinyou_zongbushu"));

        if (type.equals("day")) {
            tv2.setText(StringDao.getString("tip_21_0625_liu_2"));
            tv10.setText(StringDao.getString("home_qianka"));
        } else {
            tv2.setText(StringDao.getString("qinyou_rijunbushu"));
            tv10.setText(StringDao.getString("set_bu"));
        }

        tv3.setText("");
        tv3.setVisibility(View.GONE);

        tv4.setText(StringDao.getString("tip_21_0702_liu_2"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));
        tv7.setText(StringDao.getString("set_bu"));
        tv9.setText(StringDao.getString("set_bu"));
        tv11.setText(StringDao.getString("tip_21_0625_liu_3"));
        tvGo.setText(StringDao.getString("tip_21_0625_liu_4"));

        initChart(type, mNormalBarChart, true);
        // Zeros render as "--" placeholders until the first data load calls this again.
        setAllStepView(0, 0);

        // Reads today's count from local device storage rather than the server; no record counts
        // as 0 and is shown as "--".
        DeviceStepModel currentDate = DeviceStepDao.getCurrentDate();
        int stepNow = currentDate != null ? currentDate.getStepAll() : 0;
        tvCurrentStep.setText(stepNow == 0 ? "--" : String.valueOf(stepNow));

        // 8000 is used only when no user is stored; otherwise the user's goal replaces it.
        int stepGoal = 8000;
        UserModel user = UserDao.getUser();
        if (user != null) {
            stepGoal = user.getGoalNum();
        }
        mProgressbar.setMax(stepGoal);
        mProgressbar.setProgress(stepNow);
        tvGoalStep.setText(String.valueOf(stepGoal));
        // Integer percentage, e.g. 6500 steps toward 8000 gives 650000 / 8000 = 81, shown as
        // "81%"; above the goal it can exceed 100.
        tvRatio.setText(((stepNow * 100) / stepGoal) + "%");
    }

    @Override
    protected void loadData() {
        // getIndex() runs before the load and, in week mode, sets monday and sunday, which the
        // load needs for its range.
        getStepListByHttp(true, getIndex());
    }

    /**
     * Reads the arguments, registers for events and binds the views, then pins currentDate and
     * today to local midnight.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        // Only day mode asks the server for the latest home entry, and only until the first
        // response arrives.
        isNeed = type.equals("day") ? 1 : 0;
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting as "yyyy.MM.dd" and parsing back drops the time of day, so equality checks
        // against today work on whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initStepUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setStepUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right, R.id.tv_go})
    public void onClick(View view) {
        // tv_go opens MainActivity with index 2; both arrows shift currentDate by one period and
        // reload from the first bar.
        switch (view.getId()) {
            case R.id.tv_go:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                JumpUtil.go(activity, MainActivity.class, bundle);
                break;
            case R.id.iv_right:
            case R.id.iv_last:
                switch (type) {
                    case "day":
                        // A move is accepted only if the new date is less than one day after
                        // today. From today, +1 day gives a difference of 86400000, which is
                        // refused; going back always passes.
                        long newTime = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        long i = newTime - today;
                        if (i < 86400000L) {
                            currentDate = new Date(newTime);
                        } else {
                            return;
                        }
                        break;
                    case "week":
                        long time = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        long i1 = time - today;
                        if (i1 < 86400000L) {
                            currentDate = new Date(time);
                            // Recomputes the week bounds from the new date: with week = 3, monday
                            // is currentDate minus 2 days and sunday is monday plus 6 days.
                            int week = CommonUtil.getWeek(currentDate);
                            monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                            sunday = DateSupport.addDay(monday, 6);
                        } else {
                            return;
                        }
                        break;
                    case "month":
                        // Month steps use calendar months, so the result can land on a different
                        // day of the month than the start.
                        long newTime1 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        long i2 = newTime1 - today;
                        if (i2 < 86400000L) {
                            currentDate = new Date(newTime1);
                        } else {
                            return;
                        }
                        break;
                    case "year":
                        // A year step is twelve calendar months, applied to currentDate.
                        long newTime2 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        long i3 = newTime2 - today;
                        if (i3 < 86400000L) {
                            currentDate = new Date(newTime2);
                        } else {
                            return;
                        }
                        break;
                }
                // No loading dialog is shown here, and index 0 selects the first bar of the new
                // period.
                getStepListByHttp(false, 0);
                break;
        }
    }

    /**
     * 按当前类型和日期加载步数数据，已缓存时直接显示
     */
    private void getStepListByHttp(boolean isLoadCircle, int index) {
        // The right arrow disappears only when currentDate is exactly today's midnight.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        // Derives [beginTime, endTime) and the header text. Day covers midnight to the next
        // midnight, week covers monday to sunday's midnight, month starts on the 1st and ends one
        // month later, and year starts on Jan 1 and ends twelve months later.
        switch (type) {
            case "day":
                beginTime = currentDate.getTime();
                endTime = DateSupport.addDay(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
                break;
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(monday, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The format pattern hard-codes day 01, so parsing it back yields the first of
                // currentDate's month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }

        // A cache hit still dismisses the dialog, because a request for another period may have
        // shown it.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            HomeFeatureStepInfo bloodInfo = cache.get(beginTime + "_" + endTime);
            int[] showData = TempBiz.stepInfo2ints(bloodInfo, type, beginTime);
            showSportData(showData, index);
        } else {
            if (isLoadCircle) {
                LoadingDialog.showLoading(context);
            }
            // The server takes seconds, so both millisecond bounds are divided by 1000.
            new HealthNet().getEverydayStepList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetEverydayStepListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    // Failure clears isNeed as well, so later loads stop asking for the latest
                    // entry.
                    if (isNeed == 1) {
                        sendStepLastEvent(null);
                    }
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                }

                @Override
                public void onSuccess(HomeFeatureStepInfo info) {
                    if (isNeed == 1) {
                        sendStepLastEvent(info);
                    }
                    // The key is built from the fields as they stand when the response arrives.
                    cache.put(beginTime + "_" + endTime, info);
                    LoadingDialog.dismissLoading();
                    // The result holds one value per plotted slot, followed by the period total
                    // and the average.
                    int[] showData = TempBiz.stepInfo2ints(info, type, beginTime);
                    showSportData(showData, index);
                }
            });
        }
    }
    /**
     * Draws the chart, selects `index` (-1 skips selection), then fills the totals from the
     * array's last two slots.
     */
    private void showSportData(int[] data, int index) {
        showChartData(type, currentDate, data, mNormalBarChart, true);
        if (index != -1) {
            mNormalBarChart.setIndex(index);
            onSelect(index, 0);
        }
        // The second-to-last slot is the period total and the last is the average; the array must
        // hold at least two values.
        setAllStepView(data[data.length - 2], data[data.length - 1]);
    }

    /**
     * Clears the one-shot request flag once the first day-mode response has come back.
     */
    private void sendStepLastEvent(HomeFeatureStepInfo info) {
        isNeed = 0;
    }

    /**
     * Called for chart taps and by showSportData. It writes the slot's time label, then the slot's
     * step value, or "--" if the slot is zero or past the plotted data.
     */
    @Override
    public void onSelect(int index, float value) {
        switch (type) {
            case "day":
                // In day mode the index is the hour, e.g. 9 gives "09:00".
                tvTime.setText(String.format("%02d:00", index));
                break;
            case "week":
                // Week slots count days from monday; the label adds the weekday name for that
                // date.
                long time = DateSupport.addDay(monday, index);
                String weekStr = DateSupport.toString(time, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(time)), context);
                tvTime.setText(weekStr);
                break;
            case "month":
                long time1 = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(time1, "yyyy.MM.dd"));
                break;
            case "year":
                long time2 = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(time2, "yyyy.MM"));
                break;
        }
        // The index may exceed the plotted count, for example day 31 in a 30-day month, so it is
        // bounded here.
        List<BaseChartModel> chartData = this.mNormalBarChart.getChartData();
        int size = chartData.size();
        if (index >= size) {
            tvStep.setText("--");
            return;
        }

        BaseChartModel baseChartModel = chartData.get(index);
        int step = (int) baseChartModel.getY();
        tvStep.setText(step != 0 ? String.format("%s", step) : "--");
    }

    /**
     * Drops every cached period and reloads the current one at the current slot, re-arming the
     * day-mode latest-entry request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent chartEvent) {
        isNeed = type.equals("day") ? 1 : 0;
        this.cache.clear();
        getStepListByHttp(false, getIndex());
    }

    /**
     * Several fragments can receive this event, so only the one whose class simple name matches
     * the tag reacts, and only while it is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent shareChartEvent) {
        if (shareChartEvent != null && !Is.isEmpty(shareChartEvent.getTag()) && shareChartEvent.getTag().equals(this.getClass().getSimpleName())) {
            if (this.isHidden()) {
                return;
            }
            share();
        }
    }

    /**
     * Picks the slot to select on load and, in week mode, updates monday and sunday as a side
     * effect.
     */
    private int getIndex() {
        switch (type) {
            case "day":
                // Day mode uses the wall-clock hour, not currentDate, so the current hour's bar is
                // selected.
                return Integer.valueOf(DateSupport.toString(new Date(), "HH"));
            case "week":
                int week = CommonUtil.getWeek(currentDate);
                // With getWeek = 1, currentDate is the first day of the week and index 0 is
                // selected.
                int index = CommonUtil.getWeek(currentDate) - 1;
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                return index;
            case "month":
                // The index is zero-based, e.g. the 15th gives 14; in year mode March gives 2.
                return Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
            case "year":
                return Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
        }
        return 0;
    }

    /**
     * 分享
     */
    private void share() {
        // Sharing needs a logged-in user: without one it shows a toast and opens LoginActivity
        // instead.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The selection indicator is turned off so the saved chart image has no marker; the
        // runnable turns it back on after capturing.
        mNormalBarChart.setDrawIndicator(false);
        // The runnable is handed to ThreadSupport together with 2000; it saves the chart, builds
        // the share payload from the texts now on screen and opens ShareChartActivity.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current millisecond time, so repeated shares write
                // separate images.
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarChart, System.currentTimeMillis() + ".jpg");
                mNormalBarChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_step_top);
                info.setBgBottom(R.mipmap.share_step_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("qinyou_jibu"));
                // The headline value is the total as displayed, which may be "--", followed by the
                // step unit.
                info.setValues(new String[]{tvAllStep.getText().toString(), StringDao.getString("set_bu")});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{
                        R.drawable.ic_step,
                        R.drawable.ic_km,
                        R.drawable.ic_kcal
                });
                // Label and value entries alternate, one pair for each of the three menu images;
                // the values are left empty.
                info.setMenus(new String[]{
                        StringDao.getString("step_leijibushu"), "",
                        StringDao.getString("step_leijijuli"), "",
                        StringDao.getString("step_leijireliang"), ""
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Fills the total, the second figure (kcal in day mode, daily average otherwise) and the
     * "beat" percentage. In day mode on today, the local device record overrides the server total.
     */
    private void setAllStepView(int allStep, int avg) {
        int kacl = 0;
        if (type.equals("day") && currentDate.getTime() == today) {
            DeviceStepModel currentDate = DeviceStepDao.getCurrentDate();
            if (currentDate != null) {
                tvAllStep.setText(currentDate.getStepAll() == 0 ? "--" : String.valueOf(currentDate.getStepAll()));
                kacl = currentDate.getKacl();
            } else {
                tvAllStep.setText("--");
            }
        } else {
            tvAllStep.setText(allStep == 0 ? "--" : String.valueOf(allStep));
        }

        if (type.equals("day")) {
            // Without a device kcal value, kcal is estimated from weight and a step count parsed
            // from tvAvg's current text; "--" or other non-numeric text leaves the steps at 0.
            if (kacl == 0) {
                int step = 0;
                try {
                    step = Integer.valueOf(tvAvg.getText().toString());
                } catch (Exception e) {
                }
                UserModel user = UserDao.getUser();
                // 70 is used as the weight when no user is stored.
                float weight = user != null ? user.getWeight() : 70;
                float kcal = MapUtil.getKcal(weight, step);
                kacl = (int) kcal;
            }
            tvAvg.setText(kacl != 0 ? String.valueOf(kacl) : "--");
        } else {
            tvAvg.setText(avg != 0 ? String.valueOf(avg) : "--");
        }

        // The percentage is based on the total in day mode and on the average otherwise; zero is
        // shown as "0%".
        if (type.equals("day")) {
            tvBeat.setText(allStep != 0 ? String.format("%.1f", getPercentage(allStep)) + "%" : "0%");
        } else {
            tvBeat.setText(avg != 0 ? String.format("%.1f", getPercentage(avg)) + "%" : "0%");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化柱状图
     */
    public static void initChart(String type, NormalBarChart normalBarChart, boolean hasAnimator) {
        // Static so other screens can set up a NormalBarChart the same way; the y axis starts with
        // 0 to 5000 labels until data arrives.
        normalBarChart.setDrawIndicator(hasAnimator);
        normalBarChart.setXaxisPaddingLeft(A2BSupport.dp2px(34));
        normalBarChart.setBaseColor(R.color.color_00bbff);
        normalBarChart.initView(type, null, new float[]{0, 1000, 2000, 3000, 4000, 5000});
    }

    /**
     * Plots one bar per slot of the period and scales the y axis to the data. `data` must hold at
     * least the plotted count plus two trailing values.
     */
    public static void showChartData(String type, Date currentDate, int[] data, NormalBarChart normalBarChart, boolean hasAnimator) {
        List<BaseChartModel> mList = new ArrayList<>();
        int size = -1;
        // Maps the type to a layout code; an unknown type stays -1 and falls into the twelve-slot
        // default.
        switch (type) {
            case "day":
                size = 0;
                break;
            case "week":
                size = 1;
                break;
            case "month":
                size = 2;
                break;
            case "year":
                size = 3;
                break;
        }
        switch (size) {
            case 0:
                // Day mode plots 25 slots, indices 0 through 24.
                for (int i = 0; i < 25; i++) {
                    mList.add(new BaseChartModel(i, data[i]));
                }
                break;
            case 1:
                for (int i = 0; i < 7; i++) {
                    mList.add(new BaseChartModel(i, data[i]));
                }
                break;
            case 2:
                // The slot count is the real number of days in currentDate's month, e.g. 29 for a
                // leap-year February.
                int monthDays = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < monthDays; i++) {
                    mList.add(new BaseChartModel(i, data[i]));
                }
                break;
            default:
                for (int i = 0; i < 12; i++) {
                    mList.add(new BaseChartModel(i, data[i]));
                }
                break;
        }

        // The last two entries are passed as outside the range, so the total and the average do
        // not stretch the axis.
        int[] ints = CommonUtil.subInts(data, 0, data.length - 2);
        int[] ints1 = CommonUtil.getSmallestBiggest(ints);

        // A (-1, -1) result is treated as no data, and the axis falls back to 0 to 10000.
        if (ints1[0] == -1 && ints1[1] == -1) {
            ints1[0] = 0;
            ints1[1] = 10 * 1000;
        } else {
            // The minimum is rounded down and the maximum up to whole thousands, plus one extra:
            // min 1234 and max 8765 give 1000 to 9000, and a max of 8000 gives 9000.
            ints1[0] = (ints1[0] / 1000) * 1000;
            ints1[1] = (ints1[1] / 1000 + 1) * 1000;
        }

        if (hasAnimator) {
            normalBarChart.setDataAndRefreshAnimator(HeartDayFragment.getYaxis(ints1), mList);
        } else {
            normalBarChart.setDataAndRefresh(HeartDayFragment.getYaxis(ints1), mList);
        }
    }

    /**
     * Maps a step count to a percentage by scaling linearly inside fixed bands, each with its own
     * top percentage and upper bound.
     */
    private float getPercentage(float value) {
        final float percent;
        float max;
        // Example: 2500 falls in the first band, so 30 / 5000 × 2500 = 15.0; 7500 falls in the
        // second, so 50 / 10000 × 7500 = 37.5.
        if (value >= 1 && value <= 5000) {
            percent = 30;
            max = 5000;
        } else if (value >= 5001 && value <= 10 * 1000) {
            percent = 50;
            max = 10 * 1000;
        } else if (value >= 10001 && value <= 15 * 1000) {
            percent = 70;
            max = 15 * 1000;
        } else if (value >= 15001 && value <= 20 * 1000) {
            percent = 80;
            max = 20 * 1000;
        } else if (value >= 20001 && value <= 25 * 1000) {
            percent = 90;
            max = 25 * 1000;
        } else if (value >= 25001 && value <= 30 * 1000) {
            percent = 95;
            max = 30 * 1000;
        } else {
            // Above 30000 (or below 1) max becomes the value itself, so the result is always 99.
            percent = 99;
            max = (int) value;
        }
        return percent / max * (value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(StepLastEvent lastEvent) {
    }
}
