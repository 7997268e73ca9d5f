/*
 * Shows one device's sleep history for a week, a month or a year as stacked bars, with summary
 * percentages beside the chart. The type argument picks the period, and currentDate, kept at local
 * midnight, anchors it. getSleepBeatListByHttp turns that anchor into a begin/end range. It takes
 * the data from a range-keyed cache or from HealthNet, and TempBiz flattens it into an int array
 * that showSportData and the static showChartData draw. The arrow buttons move currentDate one
 * period at a time. onSelect fills in the selected bar's date and total. EventBus events either
 * reload the data or start a share, which snapshots the chart.
 */
package com.tormeria.howear.view.home.sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.biz.TempBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.HomeFeatureSleepInfo;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.SleepBarNormalChart;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;

    @BindView(R.id.tv_selectHour)
    TextView tvSelectHour;

    @BindView(R.id.tv_selectMin)
    TextView tvSelectMin;

    @BindView(R.id.iv_last)
    ImageView ivLast;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_beat)
    TextView tvBeat;

    @BindView(R.id.tv_durationHour)
    TextView tvDurationHour;
    @BindView(R.id.tv_durationHourTip)
    TextView tvDurationHourTip;
    @BindView(R.id.tv_durationMin)
    TextView tvDurationMin;

    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;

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
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;

    @BindView(R.id.mSleepBarNormalChart)
    SleepBarNormalChart mSleepBarNormalChart;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;

    /**
     * When the manager already holds a fragment under TAG, that instance is returned unchanged, so
     * the type and mac passed here are ignored. Arguments are attached only to a newly built
     * fragment.
     */
    public static SleepNormalFragment newInstance(FragmentManager manager, String TAG, String type, String mac) {
        SleepNormalFragment fragment = null;
        if (manager != null && !Is.isEmpty(TAG)) {
            fragment = (SleepNormalFragment) manager.findFragmentByTag(TAG);
        }
        if (fragment == null) {
            fragment = new SleepNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    // -------------------------------------------------声明-------------------------------------------------

    private String type;
    /**
     * Device address used to look up the device model and sent with every sleep-list request.
     */
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Anchor date for the shown period, always truncated to local midnight so it can be compared
     * exactly with today.
     */
    private Date currentDate;
    /**
     * Start and end days of the shown week, at midnight. They are only set and read for the week
     * type, in getIndex and onClick.
     */
    private long monday;
    private long sunday;
    /**
     * Midnight of the day initData ran; used as the upper bound for paging and to hide the right
     * arrow.
     */
    private long today;

    // -------------------------------------------------初始化-------------------------------------------------

    @Override
    protected int setLayout() {
        return R.layout.fragment_sleepnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both values come from the Bundle filled in by newInstance.
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);

        // The cache must exist before loadData or refreshChart run, because both go through
        // getSleepBeatListByHttp, which reads it.
        cache = new HashMap<>();
        // Formatting to a date-only string and parsing it back drops the time of day. currentDate
        // and today then sit at midnight, which the exact equality test for the right arrow relies
        // on.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initSleepUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setSleepUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvSelectHour.setTypeface(MyApp.getNumberTypefaceXi());
        tvSelectMin.setTypeface(MyApp.getNumberTypefaceXi());

        tvDurationHour.setTypeface(MyApp.getNumberTypefaceXi());
        tvDurationMin.setTypeface(MyApp.getNumberTypefaceXi());

        tvDeep.setTypeface(MyApp.getNumberTypefaceXi());
        tvShallow.setTypeface(MyApp.getNumberTypefaceXi());
        tvSober.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));

        tv3.setText(StringDao.getString("home_shichang"));
        tv4.setText(StringDao.getString("qinyou_shenshui"));
        tv5.setText(StringDao.getString("qinyou_qianshui"));
        tv6.setText(StringDao.getString("qinyou_qingxing"));

        // This label is cleared and removed from the layout in this view.
        tv10.setText("");
        tv10.setVisibility(View.GONE);
        tv11.setText(StringDao.getString("tip_21_0702_liu_4"));
        tv12.setText(StringDao.getString("tip_21_0622_liu_3"));

        // Draws the bar chart with its selection indicator on and a 0–12 scale, as set in
        // initChart.
        initChart(type, mSleepBarNormalChart, true);
    }

    @Override
    protected void loadData() {
        // getIndex runs first, and for weeks it also sets monday and sunday, which the fetch then
        // reads to build its range.
        getSleepBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mSleepBarNormalChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_last:
            case R.id.iv_right:
                long beginTime = 0L;
                switch (type) {
                    case "week":
                        // Steps seven days back or forward. Monday is then rebuilt as currentDate
                        // minus (weekday − 1) days; for example, weekday 3 puts monday two days
                        // earlier.
                        beginTime = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // 1000*60*60*24 = 86,400,000 ms, one day, which fits in an int. Both dates
                        // are midnights, so the step is accepted only when the new date is not
                        // after today. Otherwise the click does nothing and no request is made.
                        if (beginTime - today < (1000 * 60 * 60 * 24)) {
                            currentDate = new Date(beginTime);
                            int week = CommonUtil.getWeek(currentDate);
                            monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                            sunday = DateSupport.addDay(monday, 6);
                        } else {
                            return;
                        }
                        break;
                    case "month":
                        // Moves one calendar month, with the same not-after-today test as the week
                        // case.
                        beginTime = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);

                        if (beginTime - today < (1000 * 60 * 60 * 24)) {
                            currentDate = new Date(beginTime);
                        } else {
                            return;
                        }
                        break;
                    case "year":
                        // Moves a whole year as 12 months, again refused if it would land after
                        // today.
                        beginTime = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (beginTime - today < (1000 * 60 * 60 * 24)) {
                            currentDate = new Date(beginTime);
                        } else {
                            return;
                        }
                        break;
                }
                // Index −1 tells showSportData to skip selecting a bar, so the selected-time text
                // keeps its earlier value after paging.
                getSleepBeatListByHttp(true, -1);
                break;
        }
    }

    // -------------------------------------------------日月年图表-------------------------------------------------

    @Override
    public void onSelect(int index, float value) {
        // Labels the selected bar with its date. For a week it is monday plus index days with the
        // weekday name. For a month it is the 1st plus index days. For a year it is January plus
        // index months, with a daily-average suffix.
        long t = 0L;
        switch (type) {
            case "week":
                tvTime.setText(DateSupport.toString(DateSupport.addDay(monday, index), "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(DateSupport.addDay(monday, index))), context));
                break;
            case "month":
                // The "yyyy.MM.01" pattern prints the first of currentDate's month, and parsing it
                // back gives that day at midnight.
                t = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                tvTime.setText(DateSupport.toString(DateSupport.addDay(t, index), "yyyy.MM.dd"));
                break;
            case "year":
                t = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                tvTime.setText(DateSupport.toString(DateSupport.addMonth(t, index), "yyyy.MM ") + StringDao.getString("shuimian_rijun"));
                break;
        }

        List<BaseChartModel> entryList = mSleepBarNormalChart.getChartData();

        // An index past the chart data, such as a day the data has no bar for, shows dashes
        // instead of reading out of range.
        if (index >= entryList.size()) {
            tvSelectHour.setText("--");
            tvSelectMin.setText("--");
            return;
        }

        // The selected bar's three stacked values are summed, and the product with 60*1000 treats
        // that sum as minutes. The HH:mm clock format then keeps only hour and minute, so a sum of
        // 24 hours or more does not show as extra hours.
        float v = entryList.get(index).getY3() + entryList.get(index).getY2() + entryList.get(index).getY();
        v = 60 * v * 1000;
        String format = CommonUtil.toString(new Date((long) v), "HH:mm");
        String[] hourMin = format.split(":");
        // A total that formats as 00:00 is shown as no data.
        if (hourMin[0].equals("00") && hourMin[1].equals("00")) {
            tvSelectHour.setText("--");
            tvSelectMin.setText("--");
        } else {
            tvSelectHour.setText(hourMin[0]);
            tvSelectMin.setText(hourMin[1]);
        }
    }

    public void share() {
        final UserModel userModel = UserDao.getUser();

        // Sharing needs a logged-in user for the avatar and nickname. Without one, the user gets a
        // toast and is sent to the login screen.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // Hides the selection marker so the saved image has none. It is turned back on inside the
        // runnable after the image is written.
        mSleepBarNormalChart.setDrawIndicator(false);

        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Saves the chart view as a JPEG named by the current time in milliseconds, and
                // its path goes into the share info.
                String imgPath = ImageUtils.viewSaveToImage(mSleepBarNormalChart, System.currentTimeMillis() + ".jpg");
                mSleepBarNormalChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_sleep_top);
                shareChartInfo.setBgBottom(R.mipmap.share_sleep_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_shuimian"));

                // Hour number, hour unit, minute number, minute unit, in that order. The numbers
                // are whatever the selected-time labels show when this runs.
                shareChartInfo.setValues(new String[]{tvSelectHour.getText().toString(), StringDao.getString("shuimian_xiaoshi"), tvSelectMin.getText().toString(), StringDao.getString("shuimian_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(imgPath);

                // menu
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_ff00ff, R.drawable.shape_round_9131f0, R.drawable.shape_round_bb55ff, R.drawable.shape_round_ff7777});
                // Four label/value pairs (average duration, deep, shallow, awake), one pair for
                // each of the four round menu drawables above, in the same order.
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_rijunshichang"), tvDurationHour.getText().toString() + StringDao.getString("shuimian_xiaoshi") + tvDurationMin.getText().toString() + StringDao.getString("shuimian_fenzhong"), StringDao.getString("qinyou_rijunshenshui"), tvDeep.getText().toString(), StringDao.getString("qinyou_rijunqianshui"), tvShallow.getText().toString(), StringDao.getString("qinyou_rijunqingxing"), tvSober.getText().toString()});

                Bundle b = new Bundle();
                b.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, b);
            }
        }, 2000);
    }

    // -------------------------------------------------历史-------------------------------------------------

    private long beginTime = 0L;
    private long endTime = 0L;
    /**
     * Responses keyed as "beginMs_endMs". Going back to a period already loaded shows it without a
     * network call.
     */
    private Map<String, HomeFeatureSleepInfo> cache;

    public void refreshChart() {
        // Emptying the cache forces a fresh request. No loading dialog is shown, and the bar at
        // currentDate is selected again.
        cache.clear();
        getSleepBeatListByHttp(false, getIndex());
    }

    private void getSleepBeatListByHttp(boolean showLoading, int index) {
        // The right arrow hides only when the anchor is exactly today's midnight. This works
        // because both values are truncated the same way.
        ivRight.setVisibility(currentDate.getTime() - today == 0L ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // A month runs from the 1st to the 1st of the next month. A year runs from January
                // 1st to the next January 1st, and a week from monday to sunday.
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

        // On a cache hit, any loading dialog is closed and the stored response is rendered at
        // once.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.sleepInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(ints, index);
            return;
        }

        if (showLoading) LoadingDialog.showLoading(context);
        // The range is sent in seconds, hence the division by 1000.
        new HealthNet().getSleepList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetSleepListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure nothing is cached, so the next call for this range tries the network
                // again. The chart keeps its previous content.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HomeFeatureSleepInfo info) {
                // Stored under the range read from the fields when the response arrives.
                cache.put(beginTime + "_" + endTime, info);

                LoadingDialog.dismissLoading();
                int[] ints = TempBiz.sleepInfo2ints(info, type, beginTime);
                showSportData(ints, index);
            }
        });
    }

    /**
     * ints holds three values for each bar, then four summary values at the end: a value for the
     * beat label (tail −4), then the deep, shallow and awake percentages.
     */
    private void showSportData(int[] ints, int index) {
        showChartData(type, ints, currentDate, mSleepBarNormalChart);

        if (index != -1) {
            mSleepBarNormalChart.setIndex(index);
            onSelect(index, 0);
        }

        int beat = ints[ints.length - 4];
        // Zero shows "0%" directly. Any other value goes through SleepDayFragment.getPercentage
        // and is printed with one decimal.
        tvBeat.setText(beat == 0 ? "0%" : String.format("%.1f", SleepDayFragment.getPercentage(beat)) + "%");
        // The same value also drives the duration hour/minute labels through
        // SleepActivity.setTimeTip.
        SleepActivity.setTimeTip(beat, tvDurationHour, tvDurationHourTip, tvDurationMin);

        // A zero percentage shows as "--" rather than 0%.
        tvDeep.setText(ints[ints.length - 3] == 0 ? "--" : ints[ints.length - 3] + "%");
        tvShallow.setText(ints[ints.length - 2] == 0 ? "--" : ints[ints.length - 2] + "%");
        tvSober.setText(ints[ints.length - 1] == 0 ? "--" : ints[ints.length - 1] + "%");
    }

    /**
     * Returns the zero-based bar of currentDate within its period: weekday − 1, day of month − 1
     * (the 15th gives 14), or month − 1. For weeks it also recomputes monday and sunday.
     */
    private int getIndex() {
        int index = 0;
        switch (type) {
            case "week":
                index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                break;
            case "month":
                index = Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
                break;
            case "year":
                index = Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
                break;
        }
        return index;
    }

    // -------------------------------------------------事件-------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    /**
     * Acts only on events whose tag equals this class's simple name, and only while the fragment
     * is not hidden. A null event or an empty tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        if (event != null) {
            if (!Is.isEmpty(event.getTag())) {
                if (!event.getTag().equals(this.getClass().getSimpleName())) {
                    return;
                }
                if (isHidden()) return;
                share();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    // -------------------------------------------------图表-------------------------------------------------

    public static void initChart(String type, SleepBarNormalChart mSleepBarNormalChart, boolean drawIndicator) {
        mSleepBarNormalChart.setDrawIndicator(drawIndicator);
        mSleepBarNormalChart.initView(type, null, new float[]{0, 2, 4, 6, 8, 10, 12});
        mSleepBarNormalChart.setBaseColor(R.color.color_bb00ff);
    }

    /**
     * Builds one stacked bar per slot from ints[3i], ints[3i+1] and ints[3i+2]. There are 7 slots
     * for a week, as many as the month has days, and 12 otherwise, since an unknown type falls
     * back to year. A 31-day month reads ints[0] through ints[92], so ints must hold at least
     * three values per slot.
     */
    public static void showChartData(String type, int[] ints, Date currentDate, SleepBarNormalChart mSleepBarNormalChart) {

        List<BaseChartModel> deepList = new ArrayList<>();

        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    BaseChartModel entry = new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]);
                    deepList.add(entry);
                }
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < days; i++) {
                    BaseChartModel entry = new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]);
                    deepList.add(entry);
                }
                break;
            case "year":
            default:
                for (int i = 0; i < 12; i++) {
                    BaseChartModel entry = new BaseChartModel(i, ints[i * 3], i, ints[i * 3 + 1], i, ints[i * 3 + 2]);
                    deepList.add(entry);
                }
                break;
        }

        // Uses the same 0–12 scale that initChart sets up.
        mSleepBarNormalChart.setDataAndRefresh(new float[]{0, 2, 4, 6, 8, 10, 12}, deepList);
    }
}
