/*
 * Shows heart rate bars for one week, month or year, chosen by the "type" argument, for the device
 * given by "mac". initViews draws the empty axes and picks the bar for the current day. It then
 * calls getHeartBeatListByHttp, which sets beginTime and endTime for the period and takes the data
 * from the in-memory cache, then the server, then locally stored device data. Each source produces
 * an int array that showSportData turns into bars and range and average text, and onSelect labels
 * the selected bar. The arrow buttons move currentDate by one period and reload. share captures
 * the chart and opens the share screen.
 */
package com.tormeria.howear.view.home.heart;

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
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.NormalBarView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Has;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.LeoRunnable;
import leo.work.support.support.thread.TaskSupport;
import leo.work.support.support.thread.ThreadSupport;

public class HeartNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack
{

    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_avg)
    TextView tvAvg;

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

    /**
     * Expected to be "week", "month" or "year", matching the switch cases; any other value leaves
     * the period bounds unchanged.
     */
    private String type;
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Server replies keyed by "beginTime_endTime" in milliseconds, so each period is fetched once
     * until refreshChart clears the map.
     */
    private Map<String, HomeFeatureHeartbeatInfo> cache;

    /**
     * Always held at local midnight; it moves by one period per arrow click and decides which
     * period is loaded.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was set up, used to stop paging into the future and to hide
     * the right arrow.
     */
    private long today;
    /**
     * Bounds of the period being shown, recomputed on every load and sent to the server in
     * seconds.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Week bounds at midnight, set only by getIndex and by the week branch of onClick; the week
     * load reads them without recomputing.
     */
    private long monday;
    private long sunday;

    /**
     * When a fragment with this tag already exists it is returned as is, keeping its old
     * arguments, so the type and mac passed here are ignored.
     */
    public static HeartNormalFragment newInstance(FragmentManager fm, String tag, String type, String mac)
    {
        HeartNormalFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag))
        {
            fragment = (HeartNormalFragment) fm.findFragmentByTag(tag);
        }

        if (fragment == null)
        {
            fragment = new HeartNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int setLayout()
    {
        return R.layout.fragment_heartnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);

        // Views must be bound before the chart setup below, which uses the bound mObjectScaleView
        // and mLineChart2.
        ButterKnife.bind(this, view);

        cache = new HashMap<>();
        // Formatting to a date-only string and parsing it back drops the time of day, so a time of
        // 14:35 becomes 00:00 of the same day.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initHeartUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setHeartUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());


        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv2.setText(StringDao.getString("qinyou_xinlvfanwei"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("xinlv_average_heartrate"));
        tv5.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv7.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv6.setText(StringDao.getString("tip_21_0702_liu_3"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));

        // getIndex runs before the load because in week mode it also sets monday and sunday, which
        // the load reads for its bounds.
        initChart(type, mNormalBarVieww, true);
        getHeartBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener()
    {
        // Bar selections on the chart are reported to onSelect.
        mNormalBarVieww.setCallBack(this);
    }

    /**
     * Both arrows share this handler; the view id only sets the direction of the step.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type)
                {
                    case "week":
                        long weekTime = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // never page past today
                        if (weekTime - today >= 24 * 60 * 60 * 1000)
                        {
                            return;
                        }
                        currentDate = new Date(weekTime);
                        // The arithmetic treats getWeek as a 1-based position in the week, with 1
                        // falling on monday: a value of 3 puts monday two days earlier and sunday
                        // six days after monday.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        long monthTime = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        // A step that lands one full day or more after today is refused, and the
                        // displayed period stays unchanged.
                        if (monthTime - today >= 24 * 60 * 60 * 1000)
                        {
                            return;
                        }
                        currentDate = new Date(monthTime);
                        break;
                    case "year":
                        long yearTime = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (yearTime - today >= 24 * 60 * 60 * 1000)
                        {
                            return;
                        }
                        currentDate = new Date(yearTime);
                        break;
                }
                // An index of -1 loads the new period without preselecting a bar.
                getHeartBeatListByHttp(false, -1);
                break;
        }
    }

    /**
     * Drops every cached period so the reload goes back to the server, then reselects the bar for
     * currentDate.
     */
    public void refreshChart()
    {
        cache.clear();
        getHeartBeatListByHttp(false, getIndex());
    }

    private void getHeartBeatListByHttp(boolean isShowLoading, final int index)
    {
        // The right arrow is hidden only while currentDate is exactly today's midnight.
        ivRight.setVisibility((currentDate.getTime() - today == 0) ? View.INVISIBLE : View.VISIBLE);
        switch (type)
        {
            case "week":
                // For week the end is Sunday at midnight; for month and year the end is the first
                // instant of the following period.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The literal "01" in the pattern pins the day to the first, so parsing back gives
                // the first day of the month at midnight.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                // Twelve months after the first of the year gives the start of the next year.
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }
        // A cache hit draws at once and closes any loading dialog left open.
        if (cache.containsKey(beginTime + "_" + endTime))
        {
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.heartbeatInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(ints, index);
        } else
        {
            // The dialog is shown only on the first load, not when paging.
            if (isShowLoading) LoadingDialog.showLoading(context);
            if (Has.hasNetwork())
            {
                new HealthNet().getHeartBeatList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetHeartBeatListCallBack()
                {
                    @Override
                    public void onSuccess(HomeFeatureHeartbeatInfo entity)
                    {
                        // Only successful replies are cached, so a failed period is requested
                        // again on the next visit.
                        cache.put(beginTime + "_" + endTime, entity);
                        LoadingDialog.dismissLoading();
                        int[] ints = TempBiz.heartbeatInfo2ints(entity, type, beginTime);
                        showSportData(ints, index);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg)
                    {
                        // After the error toast, the chart falls back to data stored on this
                        // device.
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errMsg);
                        getHeartBeatListByCache(index);
                    }
                });
            } else
            {
                getHeartBeatListByCache(index);
            }
        }
    }

    /**
     * Reads stored device data for the current period through a LeoRunnable: getObject builds the
     * int array and update hands it to showSportData.
     */
    private void getHeartBeatListByCache(final int index)
    {
        TaskSupport taskSupport = new TaskSupport();
        LeoRunnable task = new LeoRunnable(new LeoRunnable.LeoTaskListener()
        {
            @Override
            public <T> T getObject()
            {
                switch (type)
                {
                    case "week":
                        // Week passes both bounds, while month and year pass only the start; any
                        // type other than week or month falls through to the year query.
                        return (T) GetDeviceDataBiz.getHeartWeekCash(context, deviceModel.getMac(), beginTime, endTime);
                    case "month":
                        return (T) GetDeviceDataBiz.getHeartMonthCash(context, deviceModel.getMac(), beginTime);
                }
                return (T) GetDeviceDataBiz.getHeartYearCash(context, deviceModel.getMac(), beginTime);
            }

            @Override
            public <T> void update(T t)
            {
                // The result must have the same layout as the server-derived array: bar pairs
                // followed by max, min and average.
                int[] maxHeart = (int[]) t;
                showSportData(maxHeart, index);
                LoadingDialog.dismissLoading();
            }
        });
        taskSupport.execute(task);
    }

    /**
     * ints holds a (max, min) pair per bar followed by overall max, min and average. For a week
     * that is 7*2+3 = 17 values: ints[14] is the max, ints[15] the min and ints[16] the average.
     */
    private void showSportData(int[] ints, int index)
    {
        showChartData(type, currentDate, ints, mNormalBarVieww, true);
        if (index != -1)
        {
            mNormalBarVieww.setIndex(index);
            onSelect(index, 0);
        }
        int max = ints[ints.length - 3];
        int min = ints[ints.length - 2];
        // Both extremes at zero mean there is no data in the period.
        if (max == 0 && min == 0)
        {
            tvRange.setText("--");
        } else
        {
            tvRange.setText(min + "-" + max);
        }

        int avg = ints[ints.length - 1];
        tvAvg.setText(avg != 0 ? String.valueOf(avg) : "--");
        // A zero average is shown as 0% without calling getPercentage.
        tvBeat.setText(avg == 0 ? "0%" : (String.format("%.1f", HeartDayFragment.getPercentage(avg)) + "%"));
    }

    /**
     * Labels the bar at index: week adds index days to monday, month adds index days to the first
     * of the month, and year adds index months to January.
     */
    @Override
    public void onSelect(int index, float value)
    {
        switch (type)
        {
            case "week":
                long currentDay = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(currentDay, "yyyy.MM.dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "month":
                long currentMonth = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                long currentTimeMonth = DateSupport.addDay(currentMonth, index);
                tvTime.setText(DateSupport.toString(currentTimeMonth, "yyyy.MM.dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "year":
                long currentYear = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                long currentTimeYear = DateSupport.addMonth(currentYear, index);
                tvTime.setText(DateSupport.toString(currentTimeYear, "yyyy.MM") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
        }
        List<BaseChartModel> data = mNormalBarVieww.getChartData();
        // An index past the bars, such as 30 in a 30-day month, shows "--" instead of reading out
        // of range.
        if (index >= data.size())
        {
            tvValue.setText("--");
            return;
        }
        int max = (int) data.get(index).getY();
        int min = (int) data.get(index).getY2();
        // The value is shown only when both max and min are non-zero.
        tvValue.setText((max != 0 && min != 0) ? String.format("%s-%s", min, max) : "--");
    }

    /**
     * Requires a logged-in user, otherwise it sends the user to login. It hides the bar indicator,
     * then after a 2000 delay saves the chart as a jpg named by the current milliseconds, restores
     * the indicator and builds the share data from the texts on screen.
     */
    public void share()
    {
        UserModel userModel = UserDao.getUser();
        if (userModel == null)
        {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is off while the chart image is captured and is turned back on after the
        // capture.
        mNormalBarVieww.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable()
        {
            @Override
            public void run()
            {
                String path = ImageUtils.viewSaveToImage(mNormalBarVieww, System.currentTimeMillis() + ".jpg");
                mNormalBarVieww.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_hr_top);
                info.setBgBottom(R.mipmap.share_hr_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_xinlv"));
                info.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("xinlv_ci_fenzhong")});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(path);

                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});

                // "58-120" splits into "58" and "120", while "--" splits into an empty array
                // because trailing empty strings are dropped, so both entries fall back to "--".
                String[] ranges = tvRange.getText().toString().split("-");
                info.setMenus(new String[]{
                        StringDao.getString("qinyou_pingjunxinlv"),
                        tvAvg.getText().toString() + StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuidixinlv"),
                        (ranges.length == 2 ? ranges[0] : "--") + StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuigaoxinlv"),
                        (ranges.length == 2 ? ranges[1] : "--") + StringDao.getString("xinlv_ci_fenzhong")
                });

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Maps currentDate to a zero-based bar index: weekday minus one for week, day of month minus
     * one for month, month minus one for year. In week mode it also sets monday and sunday as a
     * side effect.
     */
    private int getIndex()
    {
        int index = 0;
        switch (type)
        {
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

    public static void initChart(String type, NormalBarView mNormalBarView, boolean showIndicator)
    {
        // Fixed axis levels from 220 down to 0, used until data is set.
        float[] y = new float[]{220, 175, 130, 85, 40, 0};
        mNormalBarView.setDrawIndicator(showIndicator);
        mNormalBarView.initView(type, null, y);
        mNormalBarView.setBaseColor(R.color.color_ff3333);
    }

    /**
     * Builds one bar per day of the week, day of the month or month of the year, each with x = i,
     * y = max and y2 = min. heartbeat must hold at least twice the bar count plus three values.
     */
    public static void showChartData(String type, Date currentDate, int[] heartbeat, NormalBarView mNormalBarView, boolean animator)
    {
        List<BaseChartModel> chartData2 = new ArrayList<>();

        switch (type)
        {
            case "week":
                for (int i = 0; i < 7; i++)
                {
                    chartData2.add(new BaseChartModel(i, heartbeat[i * 2], i, heartbeat[i * 2 + 1]));
                }
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < days; i++)
                {
                    chartData2.add(new BaseChartModel(i, heartbeat[i * 2], i, heartbeat[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++)
                {
                    chartData2.add(new BaseChartModel(i, heartbeat[i * 2], i, heartbeat[i * 2 + 1]));
                }
                break;
        }

        // the last three values are max, min and average
        int[] realValues = CommonUtil.subInts(heartbeat, 0, heartbeat.length - 3);
        // A result of (-1, -1) is treated as no values, and the axis falls back to the full 0 to
        // 220 span.
        int[] range = CommonUtil.getSmallestBiggest(realValues);
        if (range[0] == -1 && range[1] == -1)
        {
            range[0] = 0;
            range[1] = 220;
        } else
        {
            // The minimum rounds down and the maximum rounds up to the next multiple of ten, so 57
            // and 132 give 50 to 140, and a max of exactly 130 still becomes 140.
            range[0] = range[0] / 10 * 10;
            range[1] = (range[1] / 10 + 1) * 10;
        }

        // With animator true the bars animate in; otherwise they are redrawn without animation.
        if (animator)
        {
            mNormalBarView.setDataAndRefresh(HeartDayFragment.getYaxis(range), chartData2);
        } else
        {
            mNormalBarView.setDataNoAnimator(HeartDayFragment.getYaxis(range), chartData2);
        }

    }
}
