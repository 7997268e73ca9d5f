/*
 * Shows breathing statistics for one device over a week, month or year as a range bar chart, with
 * arrows to move between periods, a readout for the selected bar, range and average summaries, and
 * a share action. newInstance stores type and mac as arguments, initData reads them, binds the
 * views and fixes today at local midnight, and initViews sets up the axis and loads the current
 * period. getHeartBeatListByHttp derives the period bounds from currentDate, serves them from a
 * per-period cache or fetches them, passes the values through CommonUtil.getBreathe, and hands an
 * int array to showSportData, which fills the chart and summary texts. monday and sunday are
 * shared state that getIndex or a week arrow click must set before a week load reads them.
 */
package com.tormeria.howear.view.home.breathe;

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
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

/**
 * Bar selections arrive through onSelect once initListener registers this fragment as the bar
 * view's callback.
 */
public class BreatheNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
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

    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;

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
     * Period key compared against "day", "week", "month" and "year"; every "day" branch in this
     * class does nothing.
     */
    private String type;
    private String mac;
    /**
     * Bounds of the loaded period in milliseconds; together they form the cache key, and they are
     * sent to the server divided by 1000.
     */
    private long beginTime = 0;
    private long endTime = 0;
    private DeviceModel deviceModel;
    /**
     * Midnight of the day initData ran; forward navigation is refused when the target lies one
     * full day or more past it.
     */
    private long today;

    /**
     * Reference date of the shown period; starts at today's midnight and is shifted by the arrows,
     * keeping its day-of-week or day-of-month offset.
     */
    private Date currentDate;
    /**
     * Keyed "beginTime_endTime" and holding responses already converted to breathing values, so
     * revisiting a period redraws without a request; only refreshChart clears it.
     */
    private Map<String, HomeFeatureHeartbeatInfo> cache;

    /**
     * When fm holds a fragment under tag, that instance is returned unchanged and keeps its own
     * arguments even if type or mac differ; only a newly created fragment gets the bundle. A null
     * fm or empty tag always creates one.
     */
    public static BreatheNormalFragment newInstance(FragmentManager fm, String tag, String type, String mac) {
        BreatheNormalFragment fragment = null;
        if(fm != null && !Is.isEmpty(tag))
            fragment = (BreatheNormalFragment) fm.findFragmentByTag(tag);
        if(fragment == null){
            fragment = new BreatheNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        mac = getArguments().getString("mac");
        deviceModel = DeviceDao.getDevice(mac);
        // Binding must come before any view field is touched; initViews and initListener rely on
        // it.
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // 今天 毫秒
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        ChartShowBiz.initBreatheUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setBreatheUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("youxiaohuodong_ci"));
        tv2.setText(StringDao.getString("tip_21_0629_liu_1"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("tip_21_0629_liu_2"));
        tv5.setText(StringDao.getString("youxiaohuodong_ci"));
        tv7.setText(StringDao.getString("youxiaohuodong_ci"));
        tv6.setText(StringDao.getString("tip_21_0702_liu_1"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));

        // The axis is set up before the first load so showChartData has a configured view to fill.
        initChart(type, mNormalBarVieww, true);

        // getIndex is evaluated before the load runs, which matters for "week": it fills monday
        // and sunday, which the week branch reads. Its result preselects the bar for currentDate.
        getHeartBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "day":
                        break;
                    case "week":
                        // The candidate is rejected when it is at least 86,400,000 ms past today.
                        // Example: with currentDate on today, the right arrow gives today plus 7
                        // days, a 7-day gap, so the click is ignored; going back a week and then
                        // forward lands on today again, gap 0, and is accepted.
                        long week = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (week - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(week);
                        // getIndex is not called on navigation, so monday and sunday are
                        // recomputed here; if getWeek returns 3, monday is two days before
                        // currentDate and sunday six days after monday.
                        int weekDay = CommonUtil.getWeek(currentDate);
                        this.monday = DateSupport.addDay(currentDate.getTime(), -weekDay + 1);
                        this.sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        // addMonth works on currentDate itself, so its day of month is carried
                        // along; the year case shifts by twelve months the same way.
                        long month = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (month - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(month);
                        break;
                    case "year":
                        long year = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (year - today >= 24 * 60 * 60 * 1000) {
                            return;
                        }
                        currentDate = new Date(year);
                        break;
                }
                // -1 means no bar is preselected, so onSelect is not called and tvTime keeps its
                // previous text.
                getHeartBeatListByHttp(false, -1);
                break;
        }
    }

    /**
     * Drops every cached period so the current one is fetched again, and reselects the bar for
     * currentDate through getIndex.
     */
    public void refreshChart() {
        cache.clear();
        getHeartBeatListByHttp(false, getIndex());
    }

    /**
     * 请求当前界面所需的列表数据
     *
     * @param isShowDialog 是否显示loadingDialog
     */
    private void getHeartBeatListByHttp(boolean isShowDialog, final int indexTemp) {
        // The right arrow is hidden only when currentDate equals today's midnight exactly; any
        // other date shows it.
        ivRight.setVisibility((currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE));

        switch (type) {
            case "day":

                break;
            case "week":
                // endTime here is sunday's own value, not the start of the following day as in the
                // month and year cases.
                beginTime = monday;
                endTime = sunday;

                tvDay.setText(String.format("%s-%s", DateSupport.toString(monday, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // The pattern "yyyy.MM.01" pins the day to the 1st and parsing returns its
                // midnight, so the range runs from the first of currentDate's month to the first
                // of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);

                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                // Same approach for the year: from January 1st of currentDate's year to twelve
                // months later.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);

                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }

        // 如果 cache 存在 刷新界面，不请求网络
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.heartbeatInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(ints, indexTemp);
            return;
        }

        // Only the initial load shows a dialog; navigation and refresh fetch silently.
        if (isShowDialog) {
            LoadingDialog.showLoading(context);
        }

        // 通过网络请求当前界面所需的数据
        new HealthNet().getHeartBeatList(mac, 0, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetHeartBeatListCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                // Nothing is cached on failure, so the next visit to this period requests again.
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMsg);
            }

            @Override
            public void onSuccess(HomeFeatureHeartbeatInfo heartbeatInfo) {
                // y 为 "a,b" 两个值，都换算成呼吸值
                for (HomeFeatureHeartbeatInfo.ListBean listBean : heartbeatInfo.getList()) {
                    String[] xs = listBean.getY().split(",");
                    int y1 = Float.valueOf(xs[0]).intValue();
                    int y2 = Float.valueOf(xs[1]).intValue();
                    listBean.setY(CommonUtil.getBreathe(y1) + "," + CommonUtil.getBreathe(y2));
                }
                // The summary values are converted along with the points; the object is cached
                // after conversion, so cache hits never convert twice.
                heartbeatInfo.setTheDayAvg(CommonUtil.getBreathe(heartbeatInfo.getTheDayAvg()));
                heartbeatInfo.setTheDayMax(CommonUtil.getBreathe(heartbeatInfo.getTheDayMax()));
                heartbeatInfo.setTheDayMin(CommonUtil.getBreathe(heartbeatInfo.getTheDayMin()));

                cache.put(beginTime + "_" + endTime, heartbeatInfo);
                LoadingDialog.dismissLoading();
                int[] ints = TempBiz.heartbeatInfo2ints(heartbeatInfo, type, beginTime);
                showSportData(ints, indexTemp);
            }
        });
    }

    /**
     * ints holds two values per bar followed by max, min and avg as the last three entries. The
     * chart is filled first so onSelect reads the new bar data.
     */
    private void showSportData(int[] ints, int indexTemp) {
        showChartData(type, currentDate, ints, mNormalBarVieww, true);
        if (indexTemp != -1) {
            mNormalBarVieww.setIndex(indexTemp);
            onSelect(indexTemp, 0);
        }

        int max = ints[ints.length - 3];
        int min = ints[ints.length - 2];
        // Both zero is treated as no data and shows "--"; otherwise the text is "min-max", which
        // share later splits on "-".
        if (max == 0 && min == 0) {
            tvRange.setText("--");
        } else {
            tvRange.setText(min + "-" + max);
        }
        int avg = ints[ints.length - 1];
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
        // A zero average shows "0%"; otherwise BreatheDayFragment.getPercentage is formatted with
        // one decimal and "%" appended.
        tvBeat.setText(avg == 0 ? "0%" : String.format("%.1f", BreatheDayFragment.getPercentage(avg)) + "%");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_breathenormal;
    }

    @Override
    public void onSelect(int position, float yValue) {
        // The label follows the bar position: week is monday plus position days, month the 1st
        // plus position days, year January plus position months shown as "yyyy.MM". yValue is not
        // used.
        long selectTime = 0;
        switch (type) {
            case "day":

                break;
            case "week":
                selectTime = DateSupport.addDay(monday, position);
                tvTime.setText(DateSupport.toString(selectTime, "yyyy.MM.dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "month":
                selectTime = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime(), position);
                tvTime.setText(DateSupport.toString(selectTime, "yyyy.MM.dd") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
            case "year":
                selectTime = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime(), position);
                tvTime.setText(DateSupport.toString(selectTime, "yyyy.MM") + " " + StringDao.getString("qinyou_xinlvfanwei"));
                break;
        }

        List<BaseChartModel> data = mNormalBarVieww.getChartData();
        int count = data.size();
        // A position past the bars present shows "--" and skips the value lookup.
        if (position >= count) {
            tvValue.setText("--");
            return;
        }
        // getY is read as the top and getY2 as the bottom, shown as "bottom-top"; either being
        // zero counts as no reading.
        int top = (int) data.get(position).getY();
        int bottom = (int) data.get(position).getY2();
        tvValue.setText((top == 0 || bottom == 0) ? "--" : String.format("%s-%s", bottom, top));
    }

    /**
     * 分享
     */
    public void share() {
        // Sharing needs a logged-in user; without one the user gets a toast and the login screen.
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The indicator is hidden so the captured image leaves it out, and it is turned back on
        // right after the capture.
        mNormalBarVieww.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The bar view is saved as an image named with the current milliseconds and
                // ".jpg"; the path goes into the share info.
                final String filePath = ImageUtils.viewSaveToImage(mNormalBarVieww, System.currentTimeMillis() + ".jpg");
                mNormalBarVieww.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_hr_top);
                shareChartInfo.setBgBottom(R.mipmap.share_hr_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xinlv"));
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("youxiaohuodong_ci")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(filePath);

                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});

                // "min-max" splits into two parts; "--" splits into an empty array because Java
                // drops trailing empty strings, so the length check falls back to "--".
                String[] numbers = tvRange.getText().toString().split("-");

                // The entries alternate label and value: average, lowest, then highest.
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("qinyou_pingjunxinlv"),
                        tvAvg.getText().toString() + StringDao.getString("youxiaohuodong_ci"),
                        StringDao.getString("qinyou_zuidixinlv"),
                        (numbers.length == 2 ? numbers[0] : "--") + StringDao.getString("youxiaohuodong_ci"),
                        StringDao.getString("qinyou_zuigaoxinlv"),
                        (numbers.length == 2 ? numbers[1] : "--") + StringDao.getString("youxiaohuodong_ci")
                });

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Values derived from currentDate for the start and end days of its week; written by getIndex
     * and by week navigation, read by the week load and onSelect.
     */
    private long monday;
    private long sunday;

    /**
     * Returns the zero-based bar of currentDate: getWeek minus 1 for a week, day of month minus 1
     * for a month (the 15th gives 14), month minus 1 for a year. For "week" it also sets monday
     * and sunday as a side effect.
     */
    private int getIndex() {
        int index = 0;
        switch (type) {
            case "day":
                index = 0;
                break;
            case "week":
                index = CommonUtil.getWeek(currentDate) - 1;
                int weekDay = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -weekDay + 1);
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

    /**
     * Sets indicator visibility, initializes the view for the period type with fixed marks from
     * 220 down to 0, and sets the base colour.
     */
    public static void initChart(String type, NormalBarView barChart, boolean isNumberVisible) {
        barChart.setDrawIndicator(isNumberVisible);
        barChart.initView(type,null,new float[]{220,175,130,85,40,0});
        barChart.setBaseColor(R.color.color_ee3d95);
    }

    /**
     * Builds one model per bar with x equal to the bar index and two y values taken from
     * consecutive ints: 7 bars for a week, the day count of currentDate's month, or 12 for a year.
     * ints must therefore hold at least twice the bar count plus the three trailing summary
     * values.
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarView mNormalBarChart, boolean isAnimator) {
        List<BaseChartModel> heartBeatChartModelList = new ArrayList<>();
        switch (type) {
            case "day":
                break;
            case "week":
                for (int i = 0; i < 7; i++) {
                    heartBeatChartModelList.add(new BaseChartModel((float) i, ints[i * 2], (float) i, ints[i * 2 + 1]));
                }
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < days; i++) {
                    heartBeatChartModelList.add(new BaseChartModel((float) i, ints[i * 2], (float) i, ints[i * 2 + 1]));
                }
                break;
            case "year":
                for (int i = 0; i < 12; i++) {
                    heartBeatChartModelList.add(new BaseChartModel((float) i, ints[i * 2], (float) i, ints[i * 2 + 1]));
                }
                break;
        }

        // The axis range is taken only from the entries before the last three, the start of the
        // max, min and avg values.
        int[] newInts = CommonUtil.subInts(ints, 0, ints.length - 3);
        int[] minAndMax = CommonUtil.getSmallestBiggest(newInts);
        // A -1/-1 result is taken as no data and gives the default 0 to 220. Otherwise the minimum
        // is floored to a multiple of ten and the maximum raised to the next multiple above: 13
        // and 27 give 10 and 30, and a maximum of 30 gives 40.
        if (minAndMax[0] == -1 && minAndMax[1] == -1) {// top 和 bottom 初始值默认 -1
            minAndMax[0] = 0;
            minAndMax[1] = 220;
        } else {
            minAndMax[0] = minAndMax[0] / 10 * 10;
            minAndMax[1] = ((minAndMax[1] / 10) + 1) * 10;
        }

        // isAnimator picks the animated refresh over the immediate one.
        if (isAnimator) {
            mNormalBarChart.setDataAndRefresh(BreatheDayFragment.getYaxis(minAndMax), heartBeatChartModelList);
        } else {
            mNormalBarChart.setDataNoAnimator(BreatheDayFragment.getYaxis(minAndMax), heartBeatChartModelList);
        }
    }
}
