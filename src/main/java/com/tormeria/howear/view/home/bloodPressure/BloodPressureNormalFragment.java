/*
 * Shows blood pressure for one week, month or year on a dot chart, lets the user page between
 * periods and shares a snapshot of the chart. `initData` fixes the period type, the device and a
 * midnight-based `currentDate`. Each load first calls `getIndex` (which also fills
 * `monday`/`sunday` for weeks) and then `getPressureBeatListByHttp`, which sets the period bounds
 * and the header text. Data comes from the in-memory cache, the health service or the device's
 * stored readings, in that order. Every source ends in `showSportData`, which draws the chart and,
 * through `onSelect`, fills the reading and status labels for the selected slot.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.TempBiz;
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.net.HealthDataNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.NormalDotView;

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
 * Implements the chart callback so that tapping or scrolling a slot on `mNormalDotView` lands in
 * `onSelect`.
 */
public class BloodPressureNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    // 控件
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
    @BindView(R.id.tv_avgSystolicPressure)
    TextView tvAvgSystolicPressure;
    @BindView(R.id.tv_avgDiastolicPressure)
    TextView tvAvgDiastolicPressure;
    @BindView(R.id.mNormalDotView)
    NormalDotView mNormalDotView;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.tv_1_1)
    TextView tv11;
    @BindView(R.id.tv_1_2)
    TextView tv12;
    @BindView(R.id.tv_1_3)
    TextView tv13;
    @BindView(R.id.tv_1_4)
    TextView tv14;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Period kind taken from the arguments; every switch in this class handles "week", "month" and
     * "year".
     */
    private String type;
    private String mac;

    /**
     * Server results keyed by "beginTime_endTime", so a period already fetched is redrawn without
     * a request until `refreshChart` clears it.
     */
    private Map<String, HomeFeaturePressureInfo> cache;
    /**
     * A midnight-based day inside the shown period; paging moves it by 7 days, 1 month or 12
     * months.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was created, in milliseconds; used to block paging past
     * today and to hide the forward arrow.
     */
    private long today;
    /**
     * Week bounds, set only by `getIndex` and by week paging; week mode reads them, so one of
     * these must run before a week load.
     */
    private long monday;
    private long sunday;
    /**
     * Current period bounds; the cache key and the request range are both derived from them.
     */
    private long beginTime = 0;
    private long endTime = 0;

    private DeviceModel deviceModel;

    /**
     * If the manager already holds a fragment under `tag`, that instance is returned as is, and
     * the `type` and `mac` passed here are not applied to it.
     */
    public static BloodPressureNormalFragment newInstance(FragmentManager fragmentManager, String tag, String type, String mac) {
        BloodPressureNormalFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) fragment = (BloodPressureNormalFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new BloodPressureNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodpressurenormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);
        // The guard keeps a reused fragment from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);

        cache = new HashMap<>();
        // Formatting to "yyyy.MM.dd" and parsing back drops the time of day, so `today` is an
        // exact midnight and the equality test in `getPressureBeatListByHttp` can match.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initChart(type, mNormalDotView, true);
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgSystolicPressure.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgDiastolicPressure.setTypeface(MyApp.getNumberTypefaceXi());

        tvValueTip.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv11.setText(StringDao.getString("qinyou_pingjunshousuoya"));
        tv12.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv13.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
        tv14.setText(StringDao.getString("qinyou_haomigongzhu"));
    }

    @Override
    protected void loadData() {
        // `getIndex()` is evaluated before the call, so in week mode `monday` and `sunday` are set
        // before the load reads them, and today's slot is selected once data arrives.
        getPressureBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalDotView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                // 不能翻到今天之后
                switch (type) {
                    case "week": {
                        long weekTime = DateSupport.addDay(currentDate.getTime(), v.getId() == R.id.iv_last ? -7 : 7);
                        if (weekTime - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(weekTime);
                        // `monday` is found by going back `week - 1` days from `currentDate`; a
                        // `getWeek` result of 3 puts it two days earlier, and `sunday` is six days
                        // after it.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    }
                    case "month": {
                        long monthTime = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -1 : 1);
                        if (monthTime - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(monthTime);
                        break;
                    }
                    case "year": {
                        long yearTime = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -12 : 12);
                        if (yearTime - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(yearTime);
                        break;
                    }
                }
                // Passing -1 loads the new period without selecting a slot and without the loading
                // dialog.
                getPressureBeatListByHttp(false, -1);
                break;
        }
    }

    // ==========================数据==========================

    public void refreshChart(){
        // Emptying the cache forces a fresh request. `getIndex` recomputes the week bounds and
        // reselects `currentDate`'s slot.
        cache.clear();
        getPressureBeatListByHttp(false, getIndex());
    }

    private void getPressureBeatListByHttp(boolean isShowLoadingDialog, int index) {
        // The forward arrow is hidden only when `currentDate` is exactly today's midnight.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The month runs from its first day to the first day of the next month. For
                // example, a March date gives 1 March through 1 April.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                // The year runs from 1 January to 1 January of the next year, while the header
                // shows months 01 to 12.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }

        // 加载缓存数据
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.pressureInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime), index);
            return;
        }

        if (isShowLoadingDialog) LoadingDialog.showLoading(context);
        // With no network the chart is filled from the readings stored for the device.
        if (!Has.hasNetwork()) {
            getPressureBeatListByCache(index);
            return;
        }

        // The service takes seconds, so both bounds are divided by 1000.
        HealthDataNet.INSTANCE.updateHealthDataCounter("\u8840\u538b", beginTime/1000, endTime/1000, type, HomeFeaturePressureInfo.class, info -> {
            LoadingDialog.dismissLoading();
            // Only a reply carrying both averages is cached and drawn. A null or partial reply
            // falls back to the device readings, so a failed request still shows local data.
            if (info != null && info.getAverageDiastolic() != null && info.getAverageSystolic() != null) {
                // 更新 UI
                cache.put(beginTime + "_" + endTime, info);
                showSportData(TempBiz.pressureInfo2ints(info, type, beginTime), index);
            } else {
                getPressureBeatListByCache(index);
            }
            return null;
        });
    }

    private void getPressureBeatListByCache(int index) {
        // Without a stored device there is nothing to read locally, so the averages are shown as
        // "--".
        if (deviceModel == null) {
            showSportData(null, index);
            return;
        }
        new TaskSupport().execute(new LeoRunnable[]{new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T getObject() {
                // The object returned here is what `update` receives as an `int[]`. Any type other
                // than "month" or "week" reads the year data, as "year" does.
                switch (type) {
                    case "month":
                        String date1 = DateSupport.toString(currentDate, "yyyy.MM.01");
                        return (T) GetDeviceDataBiz.getBloodPressureMonthCash(context, deviceModel.getMac(), DateSupport.String2Data(date1, "yyyy.MM.dd").getTime());
                    case "year":
                        String date2 = DateSupport.toString(currentDate, "yyyy.01.01");
                        return (T) GetDeviceDataBiz.getBloodPressureYearCash(context, deviceModel.getMac(), DateSupport.String2Data(date2, "yyyy.MM.dd").getTime());
                    case "week":
                        return (T) GetDeviceDataBiz.getBloodPressureWeekCash(context, deviceModel.getMac(), monday, sunday);
                    default:
                        String date3 = DateSupport.toString(currentDate, "yyyy.01.01");
                        return (T) GetDeviceDataBiz.getBloodPressureYearCash(context, deviceModel.getMac(), DateSupport.String2Data(date3, "yyyy.MM.dd").getTime());
                }
            }

            @Override
            public <T> void update(T object) {
                // 更新 UI
                int[] ints = (int[]) object;
                showSportData(ints, index);
                LoadingDialog.dismissLoading();
            }
        })});
    }

    // ==========================绘制折线图==========================

    private void showSportData(int[] ints, int index) {
        // A null array means no data from any source; only the averages are reset, and the chart
        // keeps whatever it last drew.
        if (ints == null) {
            tvAvgSystolicPressure.setText("--");
            tvAvgDiastolicPressure.setText("--");
            return;
        }

        showChartData(type, currentDate, ints, mNormalDotView, true);
        // A valid index selects that slot and refreshes the upper labels through `onSelect` as if
        // the user had tapped it.
        if (index != -1) {
            mNormalDotView.setIndex(index);
            onSelect(index, 0);
        }
        // The array holds one systolic/diastolic pair per slot followed by the two averages,
        // systolic first. A stored 0 means no reading and is shown as "--".
        int value1 = ints[ints.length - 2];
        int value2 = ints[ints.length - 1];
        tvAvgSystolicPressure.setText(value1 == 0 ? "--" : String.valueOf(value1));
        tvAvgDiastolicPressure.setText(value2 == 0 ? "--" : String.valueOf(value2));
    }

    @Override
    public void onSelect(int index, float offset) {
        switch (type) {
            case "week":
                // The slot is turned back into a date: `monday` plus `index` days for weeks, the
                // first of the month plus `index` days for months, and January plus `index` months
                // for years.
                long weekTime = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(weekTime, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(weekTime)), context)  + StringDao.getString("qinyou_pingjunshousuoyashuzhangya"));
                break;
            case "month":
                long monthTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                monthTime = DateSupport.addDay(monthTime, index);
                tvTime.setText(DateSupport.toString(monthTime, "yyyy.MM.dd") + " " + StringDao.getString("qinyou_pingjunshousuoyashuzhangya"));
                break;
            case "year":
                long yearTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                yearTime = DateSupport.addMonth(yearTime, index);
                tvTime.setText(DateSupport.toString(yearTime, "yyyy.MM") + " " + StringDao.getString("qinyou_pingjunshousuoyashuzhangya"));
                break;
        }

        List<BaseChartModel> baseChartModels = mNormalDotView.getChartData();
        // An index past the drawn slots, for example 30 in a 28-day month, shows "--/--" and hides
        // the status.
        if (index >= baseChartModels.size()) {
            tvValue.setText("--/--");
            tvStatus.setVisibility(View.INVISIBLE);
            return;
        }

        int value1 = (int) baseChartModels.get(index).getY();
        int value2 = (int) baseChartModels.get(index).getY2();
        tvValue.setText(value1 == 0 || value2 == 0 ? "--/--" : String.format("%s/%s", value1, value2));
        // Systolic is tested against `value1` and diastolic against `value2`. 85/55 is low, and
        // 120/80 is normal. 150/95 is high, while 150/85 matches no branch, so the status is
        // hidden, as it also is for a systolic of 139.
        if (value1 > 0 && value1 <=90 && value2 > 0 && value2 <=60) {
            tvStatus.setText(StringDao.getString("xueya_dixueya"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (value1 > 90 && value1 < 139 && value2 > 60 && value2 < 90) {
            tvStatus.setText(StringDao.getString("tip_21_0702_liu_13"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (value1 >=140 && value2 >= 90) {
            tvStatus.setText(StringDao.getString("xueya_gaoxueya"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    // ==========================分享==========================

    public void share() {
        // Sharing needs a logged-in user; otherwise a toast is shown and the login screen opens.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The indicator is turned off so the saved image has no selection marker, and it is turned
        // back on right after the capture.
        mNormalDotView.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        // The capture is handed to `ThreadSupport` with a 2000 value, and it runs while the
        // loading dialog is shown.
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtils.viewSaveToImage(mNormalDotView, System.currentTimeMillis() + ".jpg");
                mNormalDotView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                // 生成分享图
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bp_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bp_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xueya"));

                // The headline value is whatever `tvValue` shows at that moment, that is, the
                // selected slot's reading or "--/--".
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("xueya_haomigongzhu")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_ff3333});
                // The menu lists diastolic first and systolic second, in the same order as the two
                // round images above.
                shareChartInfo.setMenus(new String[]{StringDao.getString("xueya_pingjunshuzhangya"), tvAvgDiastolicPressure.getText().toString() + StringDao.getString("xueya_haomigongzhu"), StringDao .getString("xueya_pingjunshousuoya"), tvAvgSystolicPressure.getText().toString() + StringDao.getString("xueya_haomigongzhu")});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    // 获取当前选中的index
    private int getIndex() {
        int index = 0;
        switch (type) {
            case "week":
                int week = CommonUtil.getWeek(currentDate);
                // The index of `currentDate` within its period, counted from 0. For example, the
                // 15th of a month gives 14 and March gives 2. Week mode also resets `monday` and
                // `sunday` here.
                index = week-1;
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
    public void onFragmentShareChartEvent(FragmentShareChartEvent fragmentShareChartEvent) {
        // Every instance of this class waits for the same tag, its simple class name, and a hidden
        // instance ignores the event, so only the fragment on screen shares.
        if (fragmentShareChartEvent == null || Is.isEmpty(fragmentShareChartEvent.getTag()) || !fragmentShareChartEvent.getTag().equals(getClass().getSimpleName())) {
            return;
        }
        if (isHidden()) {
            return;
        }
        share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initData`; without it, the bus would keep calling a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    // ==========================初始化图表==========================

    public static void initChart(String type, NormalDotView mNormalDotView, boolean drawIndicator) {
        // 初始化图表
        mNormalDotView.setDrawIndicator(drawIndicator);
        // Static, so that other screens can set up a chart the same way. The starting y-axis runs
        // from 220 down to 0 in steps of 45.
        mNormalDotView.initView(type, null, new float[]{220, 175, 130, 85, 40, 0});
        mNormalDotView.setBaseColor(R.color.color_ff7700, 0, 0);
    }

    /**
     * Expects two values per slot plus two trailing averages, so a month array needs at least
     * twice the month's day count plus 2 entries.
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalDotView mNormalDotView, boolean anim) {
        if (ints == null) return;
        List<BaseChartModel> baseChartModels = new ArrayList<>();
        switch (type) {
            case "month":
                int dayOfMonth = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < dayOfMonth; i++) {
                    baseChartModels.add(new BaseChartModel(i, ints[i * 2], i, ints[i * 2 + 1]));
                }
                break;
            case "week":
                for (int i = 0; i < 7; i++) {
                    baseChartModels.add(new BaseChartModel(i, ints[i * 2], i, ints[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    baseChartModels.add(new BaseChartModel(i, ints[i * 2], i, ints[i * 2 + 1]));
                }
                break;
        }
        // 重新计算最低值最高值
        int[] sub = CommonUtil.subInts(ints, 0, ints.length - 2);
        int[] smallestBiggest = CommonUtil.getSmallestBiggest(sub);
        // A result of -1/-1 is treated as no data, giving a default range of 0 to 220.
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 220;
        } else {
            // Otherwise the minimum is rounded down to a ten and the maximum up to the next ten.
            // For example, 67 and 142 become 60 and 150, and a maximum of exactly 140 also becomes
            // 150.
            smallestBiggest[0] = smallestBiggest[0] / 10 * 10;
            smallestBiggest[1] = (smallestBiggest[1] / 10 + 1) * 10;
        }
        // `anim` chooses between an animated refresh and an immediate redraw of the same axis and
        // data.
        if (anim) mNormalDotView.setDataAndRefresh(HeartDayFragment.getYaxis(smallestBiggest), baseChartModels);
        else mNormalDotView.setDataNoAnimator(HeartDayFragment.getYaxis(smallestBiggest), baseChartModels);
    }
}
