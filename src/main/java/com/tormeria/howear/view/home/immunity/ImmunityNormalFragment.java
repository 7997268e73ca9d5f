/*
 * Shows one device's immunity readings as a bar chart over a week, month or year, chosen by the
 * type argument, and lets the two arrow images step between periods. Each period change sets
 * beginTime and endTime. It then either reuses the HomeFeatureImmunityInfo cached under
 * "beginTime_endTime" or requests it over HTTP and caches the reply. Both paths turn the data into
 * an int array and pass it to showSportData, which draws the bars and fills the range, average and
 * comparison labels. Tapping a bar updates the date and value labels through onSelect, and
 * EventBus events trigger a data refresh or a screenshot-based share.
 */
package com.tormeria.howear.view.home.immunity;

import android.app.AlarmManager;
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
import com.tormeria.howear.model.entity.health.HomeFeatureImmunityInfo;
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
import com.tormeria.howear.view.home.heart.HeartDayFragment;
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
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免疫力nomal fragment
 */
public class ImmunityNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {


    private DeviceModel deviceModel;
    private String mac;
    /**
     * Holds "week", "month" or "year"; every switch in this class handles only these three values.
     */
    private String type;

    /**
     * Bounds of the shown period in milliseconds, set by getImmunityBeatListByHttp. For month and
     * year, endTime is the start of the next period; for week it is the day six days after monday.
     * Together they form the cache key and are sent divided by 1000 as seconds.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Anchor date of the shown period. It starts at today's midnight and moves by seven days, one
     * month or twelve months on each arrow click.
     */
    private Date currentDate;
    /**
     * Fetched responses keyed by "beginTime_endTime". Only refreshChart clears it, so revisiting a
     * period redraws without a request.
     */
    private Map<String, HomeFeatureImmunityInfo> cache;


    /**
     * Only the week case reads these. getIndex and the week branch of onClick recompute them from
     * currentDate.
     */
    private long monday, sunday; //设置周开始时间、结束时间
    /**
     * Midnight of the day the fragment initialised. It blocks moving past the current period and
     * decides whether the right arrow shows.
     */
    private long today;  //今天时间戳


    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;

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

    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;
    @BindView(R.id.tv_avg)
    TextView tvAvg;

    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.tv_beat)
    TextView tvBeat;

    /**
     * Returns the fragment already registered under tag when one exists. Only a newly created
     * fragment gets the type and mac arguments, so a reused one keeps its earlier values.
     */
    public static ImmunityNormalFragment newInstance(FragmentManager fm, String tag, String type, String mac) {
        ImmunityNormalFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag)) {
            fragment = (ImmunityNormalFragment) fm.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new ImmunityNormalFragment();

            Bundle b = new Bundle();
            b.putString("type", type);
            b.putString("mac", mac);

            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunitynormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        type = getArguments().getString("type");

        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);

        // The guard avoids registering twice, which EventBus rejects; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Binding must come before the chart calls below, which use the bound mObjectScaleView and
        // mLineChart2.
        ButterKnife.bind(this, view);

        cache = new HashMap<>();

        // Formatting as "yyyy.MM.dd" and parsing back drops the time of day, so today and later
        // date differences are whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initImmunityUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setImmunityUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvValue.setTypeface(MyApp.getNumberTypefaceXi()); //设置数字字体
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());


        tv1.setText(StringDao.getString("mianyili_mianyilifanwei"));
        tv2.setText(StringDao.getString("tip_21_0625_liu_1"));
        tv3.setVisibility(View.GONE);
        tv3.setText("");
        tv4.setText(StringDao.getString("tip_21_0702_liu_9"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));

        // getIndex() runs before getImmunityBeatListByHttp's body. For week it has already set
        // monday and sunday, which that method copies into beginTime and endTime.
        initChart(type, mNormalBarVieww, true);
        getImmunityBeatListByHttp(true, getIndex()); //选中图标
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    /**
     * Both arrows share one path: shift currentDate, then reload with index -1 so no bar is
     * selected. A shift that would put currentDate one day or more past today returns early. For
     * example, pressing right on the current week adds 7 days, a difference of 7 × 86,400,000 ms,
     * so nothing happens.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "week":
                        long curMilis = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);

                        long cha = curMilis - today;
                        if (cha >= AlarmManager.INTERVAL_DAY) return;

                        currentDate = new Date(curMilis);

                        // monday = currentDate moved back (day − 1) days, and sunday is six days
                        // after it.
                        int day = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -day + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        // The limit check is the same as for week. Going back one month and then
                        // forward one gives a difference of 0, which passes.
                        long curMilis2 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        cha = curMilis2 - today;
                        if (cha >= AlarmManager.INTERVAL_DAY) return;

                        currentDate = new Date(curMilis2);
                        break;
                    case "year":
                        long curMilis3 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        cha = curMilis3 - today;
                        if (cha >= AlarmManager.INTERVAL_DAY) return;

                        currentDate = new Date(curMilis3);
                        break;
                }
                getImmunityBeatListByHttp(false, -1);
                break;
        }
    }


    /**
     * 刷新页面
     */
    public void refreshChart() {
        // Emptying the cache forces a new request for the current period and reselects the bar
        // that getIndex gives.
        cache.clear();
        getImmunityBeatListByHttp(false, getIndex());

    }


    /**
     * 通过http获取免疫力列表
     */
    private void getImmunityBeatListByHttp(boolean show, int index) {
        // The right arrow hides only when currentDate is exactly today's midnight.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(endTime, "yyyy.MM.dd")));
                break;
            case "month":
                // For month, the start is the first of currentDate's month and the end is the
                // first of the following month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                // For year, the start is 1 January and the end is twelve months later.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }

        // A cached period is redrawn at once. dismissLoading still runs in case a dialog is open.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.immunityInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(ints, index);
        } else {
            // show is true only on the first load from initViews, so arrow clicks and refreshes
            // fetch without a loading dialog.
            if (show) LoadingDialog.showLoading(context);
            final int index2 = index;
            // Times are converted from milliseconds to seconds for the request.
            new HealthNet().getImmunityList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetImmunityListCallBack() {
                @Override
                public void onFail(int what, String message) {
                    LoadingDialog.dismissLoading();
                    Talk.showToast(message);
                }

                @Override
                public void onSuccess(HomeFeatureImmunityInfo data) {
                    // The key is built from the fields as they stand when the reply arrives.
                    cache.put(beginTime + "_" + endTime, data);
                    LoadingDialog.dismissLoading();

                    int[] ints = TempBiz.immunityInfo2ints(data, type, beginTime);
                    showSportData(ints, index2);
                }
            });
        }
    }

    /**
     * 显示数据
     */
    private void showSportData(int[] ints, int index) {
        // Draws the bars first, so that onSelect below reads the new chart data.
        showChartData(type, currentDate, ints, mNormalBarVieww);
        if (index != -1) {
            mNormalBarVieww.setIndex(index);
            onSelect(index, 0);
        }

        // The last three entries of ints are max, min and average. The entries before them come in
        // pairs, one pair per bar.
        int max = ints[ints.length - 3];
        int min = ints[ints.length - 2];
        int avg = ints[ints.length - 1];

        // A dash shows only when both max and min are 0. Otherwise the text reads "min-max%", for
        // example "62-95%".
        if (max == 0 && min == 0) {
            tvRange.setText("--%");
        } else {
            tvRange.setText(min + "-" + max + "%");
        }

        if (avg == 0) {
            tvAvg.setText("--%");
        } else {
            tvAvg.setText(avg + "%");
        }
        if (avg == 0) {
            tvBeat.setText("0%");
        } else {
            // The comparison label shows getPercentage(avg) to one decimal place plus "%". An
            // average of 0 skips the call and shows "0%".
            tvBeat.setText(String.format("%.1f", ImmunityDayFragment.getPercentage(avg)) + "%");
        }

    }


    /**
     * Turns the bar index into a date. For week it is monday plus selectIndex days, for month the
     * first of the month plus selectIndex days, and for year January plus selectIndex months. It
     * then shows the bar's two values as "y2-y". An index past the chart data, or a value of 0 in
     * either field, shows "--%".
     */
    @Override
    public void onSelect(int selectIndex, float value) {
        //选择的日期显示
        long milis = 0;
        switch (type) {
            case "week":
                milis = DateSupport.addDay(monday, selectIndex);
                tvTime.setText(DateSupport.toString(milis, "yyyy.MM.dd") + " " + StringDao.getString("mianyili_mianyilifanwei"));
                break;
            case "month":
                milis = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime(), selectIndex);
                tvTime.setText(DateSupport.toString(milis, "yyyy.MM.dd") + " " + StringDao.getString("mianyili_mianyilifanwei"));
                break;
            case "year":
                milis = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime(), selectIndex);
                tvTime.setText(DateSupport.toString(milis, "yyyy.MM") + " " + StringDao.getString("mianyili_mianyilifanwei"));
                break;
        }

        List<BaseChartModel> list = mNormalBarVieww.getChartData();
        if (selectIndex >= list.size()) {
            tvValue.setText("--%");
        } else {
            int y = (int) list.get(selectIndex).getY();
            int y2 = (int) list.get(selectIndex).getY2();

            if (y == 0 || y2 == 0) {
                tvValue.setText("--%");
            } else {
                tvValue.setText(String.format("%s-%s", y2, y));
            }
        }
    }

    public void share() {

        // Sharing needs a signed-in user; without one, the user is sent to LoginActivity.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The selection indicator is hidden so the snapshot shows bars only, and it is turned back
        // on right after the image is saved.
        mNormalBarVieww.setDrawIndicator(false);

        ThreadSupport support = new ThreadSupport();
        // The snapshot and the jump to ShareChartActivity run after a delay of 2000 ms.
        support.handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarVieww, System.currentTimeMillis() + ".jpg");
                mNormalBarVieww.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_bodyweight_top);
                info.setBgBottom(R.mipmap.share_bodyweight_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("mianyili"));
                info.setValues(new String[]{tvValue.getText().toString(), ""});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                String rang = tvRange.getText().toString();
                // This splits the range label back into min and max. "62-95%" gives "62" and
                // "95%". The dash text "--%" splits into three parts, so both fields fall back to
                // "--".
                String[] split = rang.split("-");
                info.setMenus(new String[]{StringDao.getString("mianyili_pingjun"), tvAvg.getText().toString(), StringDao.getString("mianyili_zuidi"), split.length == 2 ? split[0] : "--", StringDao.getString("mianyili_zuigao"), split.length == 2 ? split[1] : "--"});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);

    }

    /**
     * 获取选中
     */
    private int getIndex() {
        // Returns the zero-based bar for currentDate: weekday number − 1, day of month − 1 (for
        // example "17" gives 16), or month − 1. For week it also resets monday and sunday as a
        // side effect.
        int index = 0;
        switch (type) {
            case "week":
                index = CommonUtil.getWeek(currentDate) - 1;

                int day = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -day + 1);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // The share is accepted only when the event tag equals this class's simple name and the
        // fragment is not hidden, so only the visible fragment responds.
        if (event != null && !Is.isEmpty(event.getTag())) {
            if (event.getTag().equals(this.getClass().getSimpleName())) {
                if (isHidden()) return;

                share();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化chart
     */
    public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
        // A static method, so it uses only its arguments. It passes the fixed scale values 220
        // down to 0.
        mNormalBarView.setDrawIndicator(isDrawIndicator);
        mNormalBarView.initView(type, null, new float[]{220, 175, 130, 85, 40, 0});
        mNormalBarView.setBaseColor(R.color.color_00dddd);
    }

    /**
     * 显示chart
     */
    public static void showChartData(String type, Date currentTime, int[] values, NormalBarView mNormalBarView) {
        // Builds one model per bar from the value pairs: 7 for week, the real number of days in
        // currentTime's month, and 12 for year. values must therefore hold at least twice that
        // many entries plus the three summary values.
        List<BaseChartModel> models = new ArrayList<>();
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    models.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
            case "month":
                int dayMax = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentTime, "yyyy")), Integer.valueOf(DateSupport.toString(currentTime, "MM")));
                for (int i = 0; i < dayMax; i++) {
                    models.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    models.add(new BaseChartModel(i, values[i * 2], i, values[i * 2 + 1]));
                }
                break;
        }
        //计算y轴
        int[] subInts = CommonUtil.subInts(values, 0, values.length - 3);
        // The y-axis range comes from the values before the three summary entries. A result of
        // [-1, -1] falls back to 0–220. Otherwise min is rounded down and max rounded up to tens:
        // 63 and 118 give 60 and 120, and an exact 120 still becomes 130.
        int[] ints = CommonUtil.getSmallestBiggest(subInts);
        if (ints[0] == -1 && ints[1] == -1) {
            ints = new int[]{0, 220};
        } else {
            ints[0] = (ints[0] / 10) * 10;
            ints[1] = (ints[1] / 10 + 1) * 10;
        }
        mNormalBarView.setDataAndRefresh(HeartDayFragment.getYaxis(ints), models);
    }

}
