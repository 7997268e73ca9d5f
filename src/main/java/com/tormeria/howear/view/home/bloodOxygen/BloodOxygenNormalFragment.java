/*
 * Shows a user's blood-oxygen readings as a range bar chart for one week, month or year, chosen by
 * the "type" argument, with arrows to page between periods. Each period is loaded from HealthNet
 * and kept in an in-memory map keyed by its start and end times. When there is no network or the
 * request fails, the values are read from the device's local data instead. Both sources give the
 * same int array, which showSportData draws and summarises. Selecting a bar fills in that slot's
 * range and status, and EventBus events trigger a reload or the share flow, which saves the chart
 * as an image for ShareChartActivity.
 */
package com.tormeria.howear.view.home.bloodOxygen;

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
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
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
 * Receives bar selections from mNormalBarView through onSelect, which initListener registers.
 */
public class BloodOxygenNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarView;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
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

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    /**
     * One of "week", "month" or "year"; every switch in this class branches on it, and none has a
     * case for any other value.
     */
    private String type;
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Server results keyed by beginTime + "_" + endTime in milliseconds, so a period is fetched
     * once until refreshChart clears the map.
     */
    private Map<String, HomeFeatureOxygenInfo> cache;
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Midnight of a day in the period on screen; initData sets it to today's midnight and onClick
     * moves it one period at a time.
     */
    private Date currentDate;
    private long today;
    /**
     * monday and sunday are used only for "week"; getIndex and onClick set them, and they must be
     * set before getOxygenBeatListByHttp reads them.
     */
    private long monday;
    private long sunday;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodoxygennormal;
    }

    /**
     * A fragment found under the tag is returned as it is, so the type and mac passed here reach
     * only a newly created fragment.
     */
    public static BloodOxygenNormalFragment newInstance(FragmentManager fm, String tag, String type, String mac) {
        BloodOxygenNormalFragment f = null;
        if (fm != null && !Is.isEmpty(tag)) {
            f = (BloodOxygenNormalFragment) fm.findFragmentByTag(tag);
        }

        if (f == null) {
            f = new BloodOxygenNormalFragment();
            Bundle args = new Bundle();
            args.putString("type", type);
            args.putString("mac", mac);
            f.setArguments(args);
        }

        return f;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The check stops a second register call from failing if initData runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);

        ButterKnife.bind(this, view);

        cache = new HashMap<>();

        // Formatting to "yyyy.MM.dd" and parsing back drops the time of day, so currentDate equals
        // today exactly, which the right-arrow check in getOxygenBeatListByHttp depends on.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initBloodOxygenUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setBloodOxygenUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("xueyang_xueyangfanwei"));
        tv2.setText(StringDao.getString("xueyang_pingjunxueyang"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv6.setText(StringDao.getString("tip_21_0702_liu_5"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));

        initChart(type, mNormalBarView, true);
    }

    @Override
    protected void loadData() {
        // getIndex runs first as the argument, so for "week" monday and sunday are set before the
        // fetch reads them; the slot for today is then selected.
        getOxygenBeatListByHttp(true, getIndex());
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
                long timeInMillis;
                switch (type) {
                    case "week":
                        // The date moves by seven days, and then monday is found by stepping back
                        // getWeek - 1 days, which treats getWeek as 1-based from Monday; if
                        // getWeek returns 3, monday is two days earlier.
                        timeInMillis = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // never move past the current day
                        if (timeInMillis - today >= 86400000L) return;
                        currentDate = new Date(timeInMillis);
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        // Moving forward from the current month lands at least a day after today,
                        // so the guard below returns and nothing is reloaded.
                        timeInMillis = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (timeInMillis - today >= 86400000L) return;
                        currentDate = new Date(timeInMillis);
                        break;
                    case "year":
                        timeInMillis = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (timeInMillis - today >= 86400000L) return;
                        currentDate = new Date(timeInMillis);
                        break;
                }

                // With -1, no bar is selected after paging, so the detail texts keep their last
                // values.
                getOxygenBeatListByHttp(true, -1);
                break;
        }
    }

    /**
     * Clearing the cache forces a fetch from the server, and passing false keeps the loading
     * dialog hidden during this reload.
     */
    public void refreshChart() {
        cache.clear();
        getOxygenBeatListByHttp(false, getIndex());
    }

    private void getOxygenBeatListByHttp(boolean isShowingDialog, int targetIndex) {
        // The right arrow shows only when currentDate differs from today, so the user can't page
        // past the period that holds today.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);

        switch (type) {
            case "week":
                // Both bounds are midnights, so endTime is the start of Sunday.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(endTime, "yyyy.MM.dd")));
                break;
            case "month":
                // The day is forced to 01, so begin is the first of the month and end is the first
                // of the next month; "year" does the same with January 1 and twelve months.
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

        // A cached period is drawn without the network, and the dismiss call closes any dialog
        // that is still showing.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            HomeFeatureOxygenInfo homeFeatureOxygenInfo = cache.get(beginTime + "_" + endTime);
            int[] ints = TempBiz.oxygenInfo2ints(homeFeatureOxygenInfo, type, beginTime);
            showSportData(ints, targetIndex);
            return;
        }

        if (isShowingDialog) LoadingDialog.showLoading(context);
        // Local data is never put in cache, so a later call with a network still asks the server.
        if (!Has.hasNetwork()) {
            getOxygenBeatListByCache(targetIndex);
            return;
        }

        HealthNet spo2Net = new HealthNet();
        // The API takes seconds, so the millisecond bounds are divided by 1000.
        spo2Net.getOxygenList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetOxygenListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMsg);
                // A failed request shows the error and then falls back to local data, the same as
                // having no network.
                getOxygenBeatListByCache(targetIndex);
            }

            @Override
            public void onSuccess(HomeFeatureOxygenInfo homeFeatureOxygenInfo) {
                // The key is built from the fields at callback time, which is why the same
                // expression is used for the lookup above.
                cache.put(beginTime + "_" + endTime, homeFeatureOxygenInfo);
                LoadingDialog.dismissLoading();
                int[] ints = TempBiz.oxygenInfo2ints(homeFeatureOxygenInfo, type, beginTime);
                showSportData(ints, targetIndex);
            }
        });
    }

    /**
     * getObject runs the local read through TaskSupport, and update receives its result; update
     * then draws the chart and closes the dialog. Any type that isn't "week" or "month" reads year
     * data.
     */
    private void getOxygenBeatListByCache(int targetIndex) {
        TaskSupport taskSupport = new TaskSupport();
        taskSupport.execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                T t;
                switch (type) {
                    case "week":
                        t = (T) GetDeviceDataBiz.getBloodOxygenWeekCash(context, deviceModel.getMac(), beginTime, endTime);
                        break;
                    case "month":
                        t = (T) GetDeviceDataBiz.getBloodOxygenMonthCash(context, deviceModel.getMac(), beginTime);
                        break;
                    default:
                        t = (T) GetDeviceDataBiz.getBloodOxygenYearCash(context, deviceModel.getMac(), beginTime);
                        break;
                }
                return t;
            }

            @Override
            public <T> void update(T t) {
                int[] ints = (int[]) t;
                showSportData(ints, targetIndex);
                LoadingDialog.dismissLoading();
            }
        }));
    }

    /**
     * The array holds a pair for each slot, read in onSelect as max then min, followed by min, max
     * and average for the whole period.
     */
    private void showSportData(int[] ints, int targetIndex) {
        showChartData(type, currentDate, ints, mNormalBarView, true);
        // The bar is selected before the summary is filled, and onSelect is called by hand so the
        // detail texts follow the new selection.
        if (targetIndex != -1) {
            mNormalBarView.setIndex(targetIndex);
            onSelect(targetIndex, 0);
        }

        // the last three values are min, max and average
        int min = ints[ints.length - 3];
        int max = ints[ints.length - 2];
        int avg = ints[ints.length - 1];

        // Zero in both means the period has no readings.
        if (min == 0 && max == 0) {
            tvRange.setText("--");
        } else {
            tvRange.setText(min + "-" + max);
        }

        tvAvg.setText(avg != 0 ? String.valueOf(avg) : "--");
        // No file gives blood oxygen's table of how many users an average beats (the other day
        // fragments each hold their own), so a non-zero average shows no share.
        tvBeat.setText(avg == 0 ? "0%" : "--");
    }

    @Override
    public void onSelect(int index, float offset) {
        long longTime;
        switch (type) {
            case "week":
                longTime = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(longTime, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(longTime)), context) + StringDao.getString("xueyang_xueyangfanwei"));
                break;
            case "month":
                longTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                longTime = DateSupport.addDay(longTime, index);
                tvTime.setText(DateSupport.toString(longTime, "yyyy.MM.dd") + " " + StringDao.getString("xueyang_xueyangfanwei"));
                break;
            case "year":
                longTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                longTime = DateSupport.addMonth(longTime, index);
                tvTime.setText(DateSupport.toString(longTime, "yyyy.MM") + " " + StringDao.getString("xueyang_xueyangfanwei"));
                break;
        }

        List<BaseChartModel> dataList = mNormalBarView.getChartData();
        // A slot past the end of the data shows "--%" and hides the status.
        if (index >= dataList.size()) {
            tvValue.setText("--%");
            tvStatus.setVisibility(View.INVISIBLE);
            return;
        }

        int max = (int) dataList.get(index).getY();
        int min = (int) dataList.get(index).getY2();
        // A zero in either bound counts as no reading. Then the value and the status are hidden,
        // even though the branches below still run.
        tvValue.setText(max == 0 || min == 0 ? "--%" : String.format("%s-%s", min, max) + "%");
        tvStatus.setVisibility(max == 0 || min == 0 ? View.INVISIBLE : View.VISIBLE);

        // Status comes from the midpoint: max 96 and min 88 give 92, the first band; 85 falls in
        // the 80 to 90 band, 75 in the 70 to 80 band, and anything below 70 in the last.
        float avg = (max + min) / 2f;
        if (avg >= 90) {
            tvStatus.setText(StringDao.getString("tip_21_0702_liu_11"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
        } else if (avg < 90 & avg >= 80) {
            tvStatus.setText(StringDao.getString("xueyang_qingduqueyang"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_00cc00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00cc00_r5);
        } else if (avg >= 70 & avg < 80) {
            tvStatus.setText(StringDao.getString("xueyang_zhongduqueyang"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
        } else {
            tvStatus.setText(StringDao.getString("xueyang_zhongduque"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
        }
    }

    public void share() {
        // Sharing needs a logged-in user; without one, a toast is shown and the login screen opens
        // instead.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The selection indicator is turned off so it doesn't appear in the saved image, and it is
        // turned back on once the view has been saved.
        mNormalBarView.setDrawIndicator(false);
        // The capture and the jump run inside a Runnable handed to ThreadSupport.handel together
        // with the value 2000, after the loading dialog has been shown.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The name is based on the current time, and the path returned by viewSaveToImage
                // replaces it.
                String imgPath = System.currentTimeMillis() + ".jpg";
                imgPath = ImageUtils.viewSaveToImage(mNormalBarView, imgPath);

                mNormalBarView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_spo_top);
                shareChartInfo.setBgBottom(R.mipmap.share_spo_bottom);

                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

                shareChartInfo.setTitle(StringDao.getString("home_xueyang"));
                shareChartInfo.setValues(new String[]{tvValue.getText().toString()});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(imgPath);

                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // "88-99" splits into two parts, while "--" splits into an empty array because
                // Java drops trailing empty strings, so both menu values fall back to "--".
                String[] range = tvRange.getText().toString().split("-");
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("xueyang_pingjunxueyang"),
                        tvAvg.getText().toString(),
                        StringDao.getString("xueyang_zuidixueyang"),
                        range.length == 2 ? range[0] : "--",
                        StringDao.getString("xueyang_zuigaoxueyang"),
                        range.length == 2 ? range[1] : "--"
                });

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Gives the slot of currentDate: weekday - 1 for a week, day of month - 1 for a month, and
     * month - 1 for a year. For "week" it also resets monday and sunday as a side effect.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // Only an event tagged with this class's simple name is handled, and a hidden instance
        // ignores it, so only the fragment on screen shares.
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(getClass().getSimpleName()))
            return;
        if (isHidden()) return;

        share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initData, so the bus no longer holds this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so other screens can set up a NormalBarView the same way. The starting axis runs
     * from 100 down to 70 in steps of 6 until real data sets its own bounds.
     */
    public static void initChart(String type, NormalBarView normalBarView, boolean drawIndicator) {
        normalBarView.setDrawIndicator(drawIndicator);

        float[] values = new float[]{
                100,
                94,
                88,
                82,
                76,
                70
        };

        normalBarView.initView(type, null, values);
        normalBarView.setBaseColor(R.color.color_ffbb00);
    }

    /**
     * Builds one bar for each slot: 7 for a week, the number of days in the month of date, or 12
     * for a year. It reads ints[2i] as y and ints[2i + 1] as y2, so ints needs at least 2 * slots
     * + 3 entries.
     */
    public static void showChartData(String type, Date date, int[] ints, NormalBarView normalBarView, boolean needAnimator) {
        List<BaseChartModel> data = new ArrayList<>();
        int num = 0;
        int index = 0;
        switch (type) {
            case "week":
                num = 7;
                for (int i = 0; i < num; i++) {
                    index = i * 2;
                    data.add(new BaseChartModel(i, ints[index], i, ints[index + 1]));
                }
                break;
            case "month":
                num = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(date, "yyyy")), Integer.valueOf(DateSupport.toString(date, "MM")));
                for (int i = 0; i < num; i++) {
                    index = i * 2;
                    data.add(new BaseChartModel(i, ints[index], i, ints[index + 1]));
                }
                break;
            case "year":
                num = 12;
                for (int i = 0; i < num; i++) {
                    index = i * 2;
                    data.add(new BaseChartModel(i, ints[index], i, ints[index + 1]));
                }
                break;
        }

        // The three trailing summary values are dropped before the scale is found, so only the
        // per-slot values set the bounds.
        int[] other = CommonUtil.subInts(ints, 0, ints.length - 3);
        int[] minMax = CommonUtil.getSmallestBiggest(other);

        // The code treats -1 for both bounds as having no values, and then uses a fixed 70 to 100
        // axis.
        if (minMax[0] == -1 && minMax[1] == -1) {
            minMax[0] = 70;
            minMax[1] = 100;
        } else {
            // Bounds are widened to whole tens: min 87 and max 99 give 80 and 110, and a max of
            // 100 gives 110 as well.
            minMax[0] = minMax[0] / 10 * 10;
            minMax[1] = (minMax[1] / 10 + 1) * 10;
        }

        // needAnimator picks an animated or a direct refresh; this class always passes true.
        if (needAnimator) {
            normalBarView.setDataAndRefresh(HeartDayFragment.getYaxis(minMax), data);
        } else {
            normalBarView.setDataNoAnimator(HeartDayFragment.getYaxis(minMax), data);
        }
    }
}
