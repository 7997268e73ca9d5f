/*
 * Shows fatigue readings for one device over a week, month or year, chosen by the "type" argument,
 * as a bar chart with range, average and per-slot labels. Arrow taps and refresh events move or
 * reload the anchor date currentDate, and getFatigueBeatListByHttp turns it into a begin/end
 * window. Data for that window comes from an in-memory map, from the network, or from the local
 * database when there is no network or the request fails. Each source ends in showSportData, which
 * fills the bar chart through showChartData, sets the summary labels and can select a slot through
 * onSelect. For the week type, monday and sunday must be set by getIndex or onClick before a load,
 * because the window is read from them.
 */
package com.tormeria.howear.view.home.fatigue;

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
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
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
import leo.work.support.support.common.Has;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.LeoRunnable;
import leo.work.support.support.thread.TaskSupport;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the bar view's selection callback, so tapping a bar runs onSelect with that bar's slot
 * index.
 */
public class FatigueNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarView;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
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
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * type is one of "week", "month" or "year" and picks every date calculation below; mac
     * identifies the device for network and database reads.
     */
    private String type, mac;
    private DeviceModel deviceModel;
    /**
     * Window of the current load in epoch milliseconds; the request callbacks read these fields
     * when they run.
     */
    private long beginTime = 0, endTime = 0;
    /**
     * Anchor of the shown period, set to local midnight; the arrows move it by 7 days, 1 month or
     * 12 months.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment set up its data; the arrows cannot move a full day or more
     * past it.
     */
    private long today;
    /**
     * Start and last day of the shown week, kept only for the week type.
     */
    private long monday;
    private long sunday;

    @Override
    protected int setLayout() {
        return R.layout.fragment_fatiguenormal;
    }
    /**
     * Network results keyed "beginTime_endTime", so revisiting a period reuses them; refreshChart
     * empties it.
     */
    private Map<String, HomeFeatureTrieInfo> cache;

    /**
     * Returns the fragment already registered under tag when there is one, so a reused instance
     * keeps the type and mac it was created with and ignores the new values; only a newly built
     * fragment receives them as arguments.
     */
    public static FatigueNormalFragment newInstance(FragmentManager fragmentManager,String tag, String type, String mac) {
        FatigueNormalFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (FatigueNormalFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new FatigueNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guarded so a repeated call does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to a date-only string and parsing it back drops the time of day, so
        // currentDate and today hold the same local-midnight value, which the right-arrow equality
        // test depends on.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy.MM.dd"),"yyyy.MM.dd");
        today = currentDate.getTime();
        ChartShowBiz.initFatigueUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setFatigueUserComparisonChartData(context, mLineChart2);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("tip_21_0624_liu_3"));
        tv2.setText(StringDao.getString("tip_21_0624_liu_4"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("tip_21_0702_liu_7"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));
        // True shows the selection indicator on the main chart; share turns it off briefly.
        initChart(type, mNormalBarView, true);
    }

    @Override
    protected void loadData() {
        // getIndex runs first and, for weeks, sets the monday and sunday that the load then reads;
        // the index selects today's slot once the data arrives.
        getFatigueBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarView.setCallBack(this);
    }


    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                long timeMillis = 0;
                switch (type) {
                    case "week":
                        timeMillis = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // A step that lands a full day or more past today is ignored, 86400000 ms
                        // being one day. Example: for the week type on today's date, +7 days lands
                        // 7 × 86400000 past today and returns, while -7 days is accepted.
                        if (timeMillis - today >= 86400000L) return;
                        currentDate = new Date(timeMillis);
                        // Recomputes the week window for the new date: with week = 3 the window
                        // starts two days earlier, and sunday is six days after monday.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        timeMillis = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (timeMillis - today >= 86400000L) return;
                        currentDate = new Date(timeMillis);
                        break;
                    case "year":
                        timeMillis = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (timeMillis - today >= 86400000L) return;
                        currentDate = new Date(timeMillis);
                        break;
                }
                // -1 means no slot is selected after the load, so the labels set by onSelect keep
                // their previous text.
                getFatigueBeatListByHttp(false, -1);
                break;
        }
    }

    /**
     * Drops every cached window so the current period is fetched again, then reselects the slot of
     * currentDate.
     */
    public void refreshChart() {
        cache.clear();
        getFatigueBeatListByHttp(false, getIndex());
    }


    private void getFatigueBeatListByHttp(boolean showDialog, final int index) {
        // The right arrow is hidden only when the anchor equals today exactly.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                // Week bounds come from monday and sunday, so both must already match the current
                // anchor.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(endTime, "yyyy.MM.dd")));
                break;
            case "month":
                // The month window runs from the 1st of the anchor's month to the 1st of the
                // following month.
                String first = DateSupport.toString(currentDate, "yyyy.MM.01");
                beginTime = DateSupport.String2Data(first, "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                // The year window runs from 1 January of the anchor's year to 1 January of the
                // next year.
                String firstMonth = DateSupport.toString(currentDate, "yyyy.01.01");
                beginTime = DateSupport.String2Data(firstMonth, "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }
        //优先获取缓存
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            int[] datas = TempBiz.trieInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(datas, index);
            return;
        }
        // Only the first load passes true; arrow taps and refreshes reload without a dialog.
        if (showDialog) LoadingDialog.showLoading(context);
        if (!Has.hasNetwork()) {
            //无网直接取数据库数据
            getFatigueBeatListByCache(index);
            return;
        }
        HealthNet net = new HealthNet();
        // The API takes the window in seconds, so the millisecond bounds are divided by 1000.
        net.getTireList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetTireListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                getFatigueBeatListByCache(index);
            }

            @Override
            public void onSuccess(HomeFeatureTrieInfo homeTemperatureTrieInfo) {
                // Only network results enter cache, so a period loaded from the database is
                // requested again on the next visit.
                cache.put(beginTime + "_" + endTime, homeTemperatureTrieInfo);
                LoadingDialog.dismissLoading();
                int[] datas = TempBiz.trieInfo2ints(homeTemperatureTrieInfo, type, beginTime);
                showSportData(datas, index);
            }
        });

    }

    /**
     * Reads stored data for the same period through a TaskSupport task: getObject builds the
     * array, and update passes it to showSportData and dismisses the dialog.
     */
    private void getFatigueBeatListByCache(final int index) {
        //从数据库取数据
        TaskSupport task = new TaskSupport();
        LeoRunnable runnable = new LeoRunnable(new LeoRunnable.LeoTaskListener() {

            @Override
            public <T> T getObject() {
                int[] hrBeatDatas;
                switch (type) {
                    case "week":
                        // The week read uses monday and sunday, which for weeks are the same
                        // values as beginTime and endTime.
                        hrBeatDatas = GetDeviceDataBiz.getFatigueWeekCash(context, deviceModel.getMac(), monday, sunday);
                        break;
                    case "month":
                        String firstDay = DateSupport.toString(currentDate, "yyyy.MM.01");
                        long firstTime = DateSupport.String2Data(firstDay, "yyyy.MM.dd").getTime();
                        hrBeatDatas = GetDeviceDataBiz.getFatigueMonthCash(context, deviceModel.getMac(), firstTime);
                        break;
                    // Any type other than week or month is read as a year.
                    default:
                        String firstMonth = DateSupport.toString(currentDate, "yyyy.01.01");
                        long firstMonthTime = DateSupport.String2Data(firstMonth, "yyyy.MM.dd").getTime();
                        hrBeatDatas = GetDeviceDataBiz.getFatigueYearCash(context, deviceModel.getMac(), firstMonthTime);
                        break;

                }
                return (T) hrBeatDatas;
            }

            @Override
            public <T> void update(T datas) {
                int[] ints = (int[]) datas;
                showSportData(ints, index);
                LoadingDialog.dismissLoading();
            }
        });
        task.execute(runnable);
    }

    /**
     * datas must end with three summary values, maximum, minimum and average, after the per-slot
     * pairs; with fewer than three entries the reads below go out of range.
     */
    private void showSportData(int[] datas, int index) {
        showChartData(type, currentDate, datas, mNormalBarView);
        if (index != -1) {
            mNormalBarView.setIndex(index);
            onSelect(index, 0);
        }
        // For datas ending in 78, 43, 60 the range reads 43-78 and the average 60; a zero maximum
        // and minimum show "--", as does a zero average.
        int beatMax = datas[datas.length - 3];
        int beatMin = datas[datas.length - 2];
        int beatAvg = datas[datas.length - 1];
        if (beatMax == 0 && beatMin == 0) {
            tvRange.setText("--");
        } else {
            tvRange.setText(beatMin + "-" + beatMax);
        }
        tvAvg.setText(beatAvg == 0 ? "--" : beatAvg + "");
        // A zero average shows 0% without calling the percentage function; any other average is
        // formatted to one decimal place.
        tvBeat.setText(beatAvg == 0 ? "0%" : String.format("%.1f", FatigueDayFragment.getPercentage(beatAvg)) + "%");
    }

    @Override
    public void onSelect(int index, float rawX) {
        switch (type) {
            case "week":
                // Week slot i is i days after monday, so slot 0 is the start of the window.
                long addDay = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(addDay,"yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(addDay)),context));
                break;
            case "month":
                // Month slot i is i days after the 1st; year slot i, below, is i months after
                // January.
                String day = DateSupport.toString(currentDate, "yyyy.MM.01");
                long time = DateSupport.String2Data(day, "yyyy.MM.dd").getTime();
                long addDay1 = DateSupport.addDay(time, index);
                tvTime.setText(DateSupport.toString(addDay1,"yyyy.MM.dd"));
                break;
            case "year":
                String month = DateSupport.toString(currentDate, "yyyy.01.01");
                long timeMillis = DateSupport.String2Data(month, "yyyy.MM.dd").getTime();
                long addMonth = DateSupport.addMonth(timeMillis, index);
                tvTime.setText(DateSupport.toString(addMonth,"yyyy.MM"));
                break;
        }
        List<BaseChartModel> models = mNormalBarView.getChartData();
        String strValue = "--%";
        // An index beyond the model list shows "--%" and hides the status.
        if (index >= models.size()) {
            tvValue.setText(strValue);
            tvStatus.setVisibility(View.INVISIBLE);
            return;
        }
        int beatMax = (int) models.get(index).getY();
        int beatMin = (int) models.get(index).getY2();
        // If either end of the slot's range is zero, the value shows "--%".
        if (beatMax == 0 || beatMin == 0) {
            tvValue.setText(strValue);
        } else {
            strValue = String.format("%s-%s", beatMin, beatMax);
            tvValue.setText(strValue);
        }

        // The status band comes from the midpoint of minimum and maximum: min 40 and max 70 give
        // 55, which falls in 30-59 and shows the normal label; a midpoint of 0 or above 100 hides
        // the status.
        float arg = (beatMax+beatMin)/2f;
        if ( arg >= 1 && arg <= 29) {
            tvStatus.setText(StringDao.getString("pilao_qingsong"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if (arg >= 30 && arg <= 59) {
            tvStatus.setText(StringDao.getString("home_zhengchang"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if (arg >= 60 && arg <= 79) {
            tvStatus.setText(StringDao.getString("pilao_zhongdeng"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }  else if (arg >= 80 && arg <= 100) {
            tvStatus.setText(StringDao.getString("pilao_piangao"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Requires a logged-in user and otherwise sends the user to the login screen.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is turned off so the saved image shows only the bars, and it is turned
        // back on after the snapshot.
        mNormalBarView.setDrawIndicator(false);
        // The snapshot and the share screen follow after the 2000 delay passed to handel, while
        // the loading dialog is shown.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtils.viewSaveToImage(mNormalBarView, System.currentTimeMillis() + ".jpg");
                mNormalBarView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo chartInfo = new ShareChartInfo();
                chartInfo.setBgTop(R.mipmap.share_fatigue_top);
                chartInfo.setBgBottom(R.mipmap.share_fatigue_bottom);
                chartInfo.setAvatar(userModel.getAvatar());
                chartInfo.setNickName(userModel.getNickname());
                chartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                chartInfo.setTitle(StringDao.getString("home_pilaodu"));
                // The shared value is whatever the selected slot's label shows, "--%" included.
                chartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("home_zhengchang")});
                chartInfo.setChartTimeStr(tvDay.getText().toString());
                chartInfo.setChartPath(path);
                chartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // Splitting the range label on "-" gives min and max for text like 43-78; the "--"
                // placeholder splits into no parts in Java, so both menu values fall back to "--".
                String[] strs = tvRange.getText().toString().split("-");
                chartInfo.setMenus(new String[]{StringDao.getString("piilao_pingjun"), tvAvg.getText().toString(), StringDao.getString("pilao_zuidi"), strs.length == 2 ? strs[0] : "--", StringDao.getString("pilao_zuigao"), strs.length == 2 ? strs[1] : "--"});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", chartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Returns the zero-based slot of currentDate in its period: the weekday number minus one, the
     * day of the month minus one (the 15th gives 14), or the month minus one. For weeks it also
     * sets monday and sunday, which the loads rely on.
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
                index = Integer.valueOf(DateSupport.toString(currentDate, "dd"))-1;
                break;
            case "year":
                index = Integer.valueOf(DateSupport.toString(currentDate, "MM"))-1;

                break;
        }
        return index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    //不同分享
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(this.getClass().getSimpleName()))
            return;
        if (isHidden()) return;
        share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared bar-view setup; the axis levels 100, 80, 60, 30 and 0 match the boundaries onSelect
     * uses for its status bands.
     */
    public static void initChart(String type, NormalBarView mNormalBarView, boolean isShowTitle) {
        mNormalBarView.setDrawIndicator(isShowTitle);
        mNormalBarView.setBaseColor(R.color.color_00cc00);
        mNormalBarView.initView(type, null, new float[]{100, 80, 60, 30, 0});
    }

    /**
     * Builds one chart model per slot from datas, which holds two values per slot, at i*2 and
     * i*2+1, followed by three summary values. The slot count is 7, the days in the anchor's
     * month, or 12, so datas must hold at least twice that count plus three.
     */
    public static void showChartData(String type, Date currentDate, int[] datas, NormalBarView mNormalBarView) {
        List<BaseChartModel> models = new ArrayList<>();
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    models.add(new BaseChartModel(i, datas[i * 2], i, datas[i * 2 + 1]));
                }
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < days; i++) {
                    models.add(new BaseChartModel(i, datas[i * 2], i, datas[i * 2 + 1]));
                }
                break;
            case "year":
            default:
                for (int i = 0; i < 12; i++) {
                    models.add(new BaseChartModel(i, datas[i * 2], i, datas[i * 2 + 1]));
                }
                break;
        }
        // The axis range is measured on datas from 0 up to length - 3, which keeps the three
        // summary values out of it.
        int[] subArr = CommonUtil.subInts(datas,0,datas.length - 3);
        int[] range = CommonUtil.getSmallestBiggest(subArr);
        // -1 for both ends is taken as no data and gives a 0-100 axis; otherwise the minimum
        // rounds down to tens and the maximum up to the next ten, so 43 and 78 give 40 and 80, and
        // a maximum of exactly 80 gives 90.
        if (range[0] == -1 && range[1] == -1) {
            range[0] = 0;
            range[1] = 100;
        } else {
            range[0] = (range[0] / 10) * 10;
            range[1] = (range[1] / 10 + 1) * 10;
        }
        mNormalBarView.setDataAndRefresh(HeartDayFragment.getYaxis(range), models);
    }


}
