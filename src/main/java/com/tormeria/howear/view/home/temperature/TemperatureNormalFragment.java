/*
 * Shows a user's temperature history for one week, month or year, as a bar chart of per-slot
 * maximum and minimum values with range, average and percentage summaries beneath it. The current
 * period is anchored on currentDate, starting at today's midnight; the arrow buttons move it by
 * one period, and each move recomputes beginTime and endTime. Data comes from HealthNet for that
 * span and is cached per span, then showSportData renders it. Tapping a bar calls onSelect, which
 * labels that slot's date and classifies its midpoint temperature. EventBus events trigger a full
 * refresh or a chart share.
 */
package com.tormeria.howear.view.home.temperature;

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
import com.tormeria.howear.model.entity.health.HomeFeatureTemperatureInfo;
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
import com.tormeria.howear.util.UnitConvertUtils;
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

public class TemperatureNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    private DeviceModel deviceModel;
    /**
     * Period kind taken from the arguments, one of "week", "month" or "year"; every switch in this
     * class branches on it.
     */
    private String type;
    private String mac;

    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(2131364433)
    TextView tvTime;
    @BindView(2131364437)
    TextView tvValue;
    @BindView(2131364350)
    TextView tv5;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(2131364386)
    TextView tvDay;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_avg)
    TextView tvAvg;

    @BindView(2131364348)
    TextView tv3;
    @BindView(2131364349)
    TextView tv4;

    @BindView(2131364340)
    TextView tv2;




    /**
     * Midnight of the day the fragment was set up, in milliseconds; navigation never moves
     * currentDate more than a day past it.
     */
    private long today;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Server responses keyed by "beginTime_endTime", so going back to a period already viewed
     * skips the network; refreshChart empties it.
     */
    private Map<String, HomeFeatureTemperatureInfo> cache;

    /**
     * Bounds of the period on screen in milliseconds, recomputed on every fetch; the request sends
     * them in seconds.
     */
    private long beginTime = 0;
    private long endTime = 0;

    @BindView(2131364329)
    TextView tv1;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;


    /**
     * Reuses a fragment already registered under the tag; only a newly created one gets arguments,
     * so a reused fragment keeps the type and mac it was first built with.
     */
    public static TemperatureNormalFragment newInstance(FragmentManager fm, String tag, String type,String mac) {
        TemperatureNormalFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag)) {
            fragment = (TemperatureNormalFragment) fm.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new TemperatureNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac",mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_temperaturenormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // getArguments() is assumed non-null here, which holds for instances made through
        // newInstance.
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);
        // Views must be bound before initViews and the chart setup below touch them.
        ButterKnife.bind(this, view);
        cache = new HashMap<>();

        Date now = new Date();
        // Formatting to a date-only string and parsing it back drops the time of day, giving
        // today's midnight, so later equality checks against today compare whole days.
        Date today = DateSupport.String2Data(DateSupport.toString(now, "yyyy.MM.dd"), "yyyy.MM.dd");
        this.currentDate = today;
        this.today = this.currentDate.getTime();


        ChartShowBiz.initTemperatureUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setTemperatureUserComparisonChartData(context, mLineChart2);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("tiwen_tiwenfanwei"));
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);

        tv4.setText(StringDao.getString("tip_21_0702_liu_10"));

        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));


        initChart(type, mNormalBarVieww, true);

    }

    @Override
    protected void loadData() {
        // getIndex runs before the fetch body, and in week mode it also sets monday and sunday,
        // which the fetch reads as the period bounds.
        getTemperatureBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);

    }

    /**
     * Anchor date of the period on screen; every range, label and index is derived from it.
     */
    private Date currentDate;
    private long monday;
    private long sunday;

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
            case R.id.iv_last:

                switch (type) {
                    case "week":
                        long sevenDaysBefore = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // The new date is accepted only if it is less than one day past today, so
                        // moving forward can reach today but not go beyond it. For example, from
                        // today, +7 days gives a difference of 604800000 ms, so the click is
                        // ignored.
                        if ((sevenDaysBefore - today) < 86400000L)
                            currentDate = new Date(sevenDaysBefore);
                        else
                            return;
                        // For week mode the week bounds are recomputed from the new date: if
                        // getWeek returns w, monday is w-1 days earlier and sunday is six days
                        // after monday.
                        int week = CommonUtil.getWeek(currentDate);
                        //起始星期
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        long oneMonthBefore = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if ((oneMonthBefore - today) < 86400000L)
                            currentDate = new Date(oneMonthBefore);
                        else
                            return;
                        break;
                    case "year":
                        // A year step is done as twelve months through addMonth.
                        long oneYearBefore = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if ((oneYearBefore - today) < 86400000L)
                            currentDate = new Date(oneYearBefore);
                        else
                            return;
                        break;
                }
                getTemperatureBeatListByHttp(false, -1);
                break;
        }
    }


    /**
     * 刷新图表
     */
    public void refreshChart() {
        // Clearing the cache first forces the current period to be fetched again instead of served
        // from memory.
        cache.clear();
        getTemperatureBeatListByHttp(false, getIndex());
    }


    private void getTemperatureBeatListByHttp(boolean isFirst, int index) {

        // The forward arrow is hidden only when currentDate is exactly today's midnight, the
        // latest period allowed.
        ivRight.setVisibility((currentDate.getTime() - today) == 0 ? View.INVISIBLE : View.VISIBLE);

        switch (type) {
            case "week":
                beginTime = this.monday;
                endTime = this.sunday;
                // Week bounds come from monday and sunday, set earlier by getIndex or onClick;
                // both are midnights, so endTime is the start of Sunday.
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(this.sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The month runs from the 1st at midnight to the 1st of the next month; the year
                // runs from 1 January to 1 January of the next year.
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

        // A cache hit renders synchronously, and still dismisses the loading dialog in case one is
        // open.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.temperatureInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime), index);
            return;
        }

        // Only the initial load shows a loading dialog; arrow clicks and refreshes fetch without
        // one.
        if (isFirst)
            LoadingDialog.showLoading(context);

        new HealthNet().getTemperatureList(mac,0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetTemperatureListCallBack() {
            @Override
            public void onFail(int errcode, String errmsg) {
                // On failure the chart keeps what it showed before and only the server message is
                // shown.
                LoadingDialog.dismissLoading();
                Talk.showToast(errmsg);
            }

            @Override
            public void onSuccess(HomeFeatureTemperatureInfo tempInfo) {
                cache.put(beginTime + "_" + endTime, tempInfo);

                LoadingDialog.dismissLoading();
                // TempBiz turns the response into the flat float array laid out as showChartData
                // and showSportData expect.
                float[] ints = TempBiz.temperatureInfo2ints(tempInfo, type, beginTime);

                showSportData(ints, index);
            }
        });
    }

    /**
     * Draws the chart, selects the given bar unless index is -1, then fills in the summary texts
     * from the last three values of ints.
     */
    private void showSportData(float[] ints, int index) {

        showChartData(type, currentDate, ints, mNormalBarVieww);

        if (index != -1) {
            mNormalBarVieww.setIndex(index);
            onSelect(index, 0);
        }

        // The array ends with max, min and avg, in that order, after the per-slot pairs.
        final float max = ints[ints.length - 3];
        final float min = ints[ints.length - 2];
        final float avg = ints[ints.length - 1];

        // Tag 0 means Celsius; any other value shows the Fahrenheit sign. The values themselves
        // are converted through getTemperature.
        int tag = UnitConvertUtils.getInstance().getTemperatureUnit();
        String unit = "℃";
        if (tag == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        tvUnit1.setText(unit);
        tvUnit2.setText(unit);


        // Zero stands for no data: the range shows "--" only when both max and min are zero, and
        // the average shows "--" when avg is zero.
        if (max == 0 && min == 0) {
            tvRange.setText("--");
        } else {
            tvRange.setText(String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(min)) + "-" + String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(max)));
        }

        tvAvg.setText(avg == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(avg)));
        // The percentage is computed from the raw unconverted average through
        // TemperatureDayFragment.getPercentage.
        tvBeat.setText(avg == 0 ? "0%" : String.format("%.1f", TemperatureDayFragment.getPercentage(avg)) + "%");

    }

    @Override
    public void onSelect(int position, float y) {

        switch (type) {
            case "week":
                long day = DateSupport.addDay(monday, position);
                tvTime.setText(DateSupport.toString(day, "yyyy.MM.dd") + " " + StringDao.getString("tiwen_tiwenfanwei"));
                break;
            case "month":
                day = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime(), position);
                tvTime.setText(DateSupport.toString(day, "yyyy.MM.dd") + " " + StringDao.getString("tiwen_tiwenfanwei"));
                break;
            case "year":
                day = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime(), position);
                tvTime.setText(DateSupport.toString(day, "yyyy.MM") + " " + StringDao.getString("tiwen_tiwenfanwei"));
                break;
        }

        List<BaseChartModel> data = mNormalBarVieww.getChartData();

        int tag = UnitConvertUtils.getInstance().getTemperatureUnit();//0℃，1℉
        String unit = "℃";
        if (tag == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        // A position past the chart data, such as day 31 in a shorter month, shows "--" and
        // returns early, leaving tvStatus as it was.
        if (position >= data.size()) {
            tvValue.setText("--" + unit);
            return;
        }

        // Y holds the slot's maximum and Y2 its minimum, matching the pair order in showChartData;
        // a zero in either means no reading.
        float max = data.get(position).getY();
        float min = data.get(position).getY2();
        tvValue.setText(max == 0 || min == 0 ? "--" + unit : String.format("%.1f-%.1f", UnitConvertUtils.getInstance().getTemperature(min), UnitConvertUtils.getInstance().getTemperature(max)));


        // The status uses the midpoint of the raw values, before unit conversion. For example, max
        // 37.0 and min 36.4 give 36.7, which falls in the band from 36 to below 37.3. Bands: above
        // 0 and below 36, 36 to below 37.3, 37.3 to below 38, 38 to below 39, and 39 and up; a
        // midpoint of 0 or less hides the label.
        float cur = (max + min) / 2;

        if (cur > 0 && cur < 36) {
            tvStatus.setText(StringDao.getString("tiwen_piandi"));//偏低
            tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (cur >= 36 && cur < 37.3) {
            tvStatus.setText(StringDao.getString("tiwen_zhengchang"));//"正常"
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (cur >= 37.3 && cur < 38) {
            tvStatus.setText(StringDao.getString("tiwen_qingdupiangao"));//轻度偏高
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (cur >= 38 && cur < 39) {
            tvStatus.setText(StringDao.getString("tiwen_zhongdupiangao2"));//"中度偏高"
            tvStatus.setTextColor(getResources().getColor(R.color.color_de0a0a));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_de0a0a_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (cur >= 39) {
            tvStatus.setText(StringDao.getString("mianyili_baidubuqin"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sharing needs a logged-in user, otherwise it opens the login screen. The bar chart is
     * captured as an image with its selection indicator turned off, then ShareChartActivity opens
     * with the texts currently on screen.
     */
    public void share() {
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The indicator is switched off so the saved image has no selection marker, and switched
        // back on right after the capture.
        mNormalBarVieww.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current time in milliseconds, so each share saves a
                // new image.
                String savePath = ImageUtils.viewSaveToImage(mNormalBarVieww, System.currentTimeMillis() + ".jpg");
                mNormalBarVieww.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_spo_top);
                info.setBgBottom(R.mipmap.share_spo_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("tiwen"));
                info.setValues(new String[]{tvValue.getText().toString(), ""});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(savePath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // The range text "min-max" is split to fill the lowest and highest menu entries.
                // For example, "36.1-37.2" gives ["36.1", "37.2"], while "--" splits to an empty
                // array, so both entries fall back to "--".
                String[] vs = tvRange.getText().toString().split("-");
                info.setMenus(new String[]{StringDao.getString("tiwen_pingjuntiwen"), tvAvg.getText().toString(),
                        StringDao.getString("tiwen_zuiditiwen"), vs.length == 2 ? vs[0] : "--", StringDao.getString("tiwen_zuigaotiwen"), vs.length == 2 ? vs[1] : "--"});
                Bundle extra = new Bundle();
                extra.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, extra);
            }
        }, 2000);


    }


    /**
     * Returns the slot index of currentDate within its period: weekday minus one, day of month
     * minus one, or month minus one (the 15th gives 14). In week mode it also sets monday and
     * sunday, which a fetch relies on.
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
        if (event == null)
            return;

        if (Is.isEmpty(event.getTag()))
            return;

        if (!event.getTag().equals(getClass().getSimpleName()))
            return;

        if (isHidden())
            return;

        share();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static, so other screens can set up a NormalBarView the same way; the labels run from 41
     * down to 35.
     */
    public static void initChart(String type, NormalBarView mNormalBarVieww, boolean isDrawIndicator) {
        mNormalBarVieww.setDrawIndicator(isDrawIndicator);
        mNormalBarVieww.initView(type, null, new float[]{41, 40, 39, 38, 37, 36, 35});
        mNormalBarVieww.setBaseColor(R.color.color_ffbb00);

    }

    /**
     * Builds one bar per slot from ints, where slot i has its max at index 2i and its min at 2i+1.
     * There are 7 slots for a week, 12 for a year, and one per day of currentDate's month.
     */
    public static void showChartData(String type, Date currentDate, float ints[], NormalBarView mNormalBarVieww) {


        List<BaseChartModel> data = new ArrayList<>();

        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    float v = ints[i * 2];
                    float v1 = ints[i * 2 + 1];
                    BaseChartModel model = new BaseChartModel(i, v, i, v1);
                    data.add(model);
                }
                break;
            case "month":
                int dayMonth = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < dayMonth; i++) {
                    float v = ints[i * 2];
                    float v1 = ints[i * 2 + 1];
                    BaseChartModel model = new BaseChartModel(i, v, i, v1);
                    data.add(model);
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    float v = ints[i * 2];
                    float v1 = ints[i * 2 + 1];
                    BaseChartModel model = new BaseChartModel(i, v, i, v1);
                    data.add(model);
                }
                break;

        }

        // subFloats is called with 0 and ints.length - 3, the index where the max, min and average
        // values begin.
        float[] tuple2 = CommonUtil.subFloats(ints, 0, ints.length - 3);
        float[] smallestBiggestTemp = CommonUtil.getSmallestBiggest(tuple2);
        // When getSmallestBiggest returns -1 for both ends, the axis falls back to a range of 30
        // to 50.
        if (smallestBiggestTemp[0] == -1f && smallestBiggestTemp[1] == -1f) {
            smallestBiggestTemp[0] = 30;
            smallestBiggestTemp[1] = 50;
        } else {
            // The low end is rounded down to a multiple of ten and the high end raised to the next
            // multiple of ten. For example, 35.2 and 37.8 give 30 and 40, and a maximum of exactly
            // 40 gives 50.
            smallestBiggestTemp[0] = ((int) (smallestBiggestTemp[0] / 10)) * 10;
            smallestBiggestTemp[1] = ((int) (smallestBiggestTemp[1] / 10 + 1)) * 10;
        }

        mNormalBarVieww.setDataAndRefresh(HeartDayFragment.getYaxis(smallestBiggestTemp), data);

    }


}
