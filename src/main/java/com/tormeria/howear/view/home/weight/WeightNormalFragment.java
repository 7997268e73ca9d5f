/*
 * Shows a user's weight for one day, week, month or year, with the period type fixed by the
 * fragment's arguments. The arrow clicks move currentDate without passing today.
 * getWeightBeatListByHttp then derives the begin and end times and either reuses a cached
 * WeightModel or fetches one through HealthNet. TempBiz turns the model into a float array, which
 * showWeightChart plots and summarises, and the chart's selection callback onSelect fills the
 * value, time and BMI status labels. EventBus is registered in initData and unregistered in
 * onDestroy, and its events trigger a reload of the day view or sharing a captured chart image.
 */
package com.tormeria.howear.view.home.weight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.biz.TempBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.LastWeightEvent;
import com.tormeria.howear.model.event.RefreshWeightEvent;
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
import com.tormeria.howear.widget.chart.NormalDotView;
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
 * Implements the scale-view callback so that selecting a point on mNormalDotView calls onSelect
 * with that point's position.
 */
public class WeightNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {


    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_weightChange)
    TextView tvWeightChange;
    @BindView(R.id.tv_weightChangeUnit)
    TextView tvWeightChangeUnit;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.mNormalDotView)
    NormalDotView mNormalDotView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;
    @BindView(2131364348)
    TextView tv3;
    @BindView(2131364349)
    TextView tv4;
    @BindView(2131364350)
    TextView tv5;
    @BindView(2131364386)
    TextView tvDay;
    @BindView(2131364433)
    TextView tvTime;
    @BindView(2131364437)
    TextView tvValue;

    /**
     * Every switch here matches "day", "week", "month" or "year". Any other value takes the year
     * branch in getWeightBeatListByHttp and showChartData, sets no label in onSelect, and gives
     * index 0 from getIndex.
     */
    private String type;

    /**
     * A fragment already registered under the tag is returned as is, so it keeps its original
     * arguments and the type passed here is ignored. Only a newly created fragment gets the "type"
     * argument.
     */
    public static WeightNormalFragment newInstance(FragmentManager fragmentManager,
                                                   String tag,
                                                   String type) {
        WeightNormalFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (WeightNormalFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new WeightNormalFragment();
            Bundle b = new Bundle();
            b.putString("type", type);
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_weightnormal;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Requires the "type" argument that newInstance sets; without it type is null and the
        // equals call below throws.
        type = getArguments().getString("type");
        // Only the day view starts with isNeed at 1, so only its first response is posted as a
        // LastWeightEvent.
        isNeed = type.equals("day") ? 1 : 0;
        // The isRegistered guard keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        // Formatting to a date-only string and parsing it back drops the clock time, so
        // currentDate and today both hold local midnight and later comparisons against today are
        // whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();

        cache = new HashMap<>();

        ChartShowBiz.initWeightUserComparisonChart(mObjectScaleView, mLineChart2);//构造对照的图表数据
        ChartShowBiz.setWeightUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvBmi.setTypeface(MyApp.getNumberTypefaceXi());
        tvWeightChange.setTypeface(MyApp.getNumberTypefaceXi());

        tv3.setText("");
        tv3.setVisibility(View.GONE);

        tv4.setText(StringDao.getString("tip_21_0702_liu_6"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));
        // Unit code 1 selects the kilogram string key and any other code selects "lb";
        // showChartData converts values to pounds only when the code is 2.
        tvValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb"));
        tvWeightChangeUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb"));
        // Draws the empty chart with its default axis before any data arrives.
        initChart(type, mNormalDotView, true);
        switch (type) {
            case "day":
                tvTip1.setText(StringDao.getString("tizhong_bmi"));
                tvTip3.setText(StringDao.getString("tizhong_yuzuotianxiangbi"));
                break;
            case "week":
                // The week's first day is currentDate moved back (week - 1) days, so a getWeek
                // result of 3 moves back two days; sunday is six days after that.
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);

                tvTip1.setText(StringDao.getString("tizhong_benzhourijunbmi"));
                tvTip3.setText(StringDao.getString("tizhong_yushangzhouxiangbi"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("tizhong_benyuerijunbmi"));
                tvTip3.setText(StringDao.getString("tizhong_yushangyuexiangbi"));
                break;
            case "year":
                tvTip1.setText(StringDao.getString("tizhong_bennianrijunbmi"));
                tvTip3.setText(StringDao.getString("tizhong_yushangnianxiangbi"));
                break;
        }

        // The first load shows the loading dialog, preselects the point for now, and skips the
        // cache so fresh data is fetched.
        getWeightBeatListByHttp(true, getIndex(), false);

    }

    @Override
    protected void loadData() {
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
                // Stays false when a forward move is rejected, so no reload happens and the view
                // keeps its period.
                boolean isGetData = false;
                switch (type) {
                    case "day":
                        long newDay = DateSupport.addDay(currentDate.getTime(), v.getId() == R.id.iv_last ? -1 : 1);
                        // Moving forward is accepted only while the new time is less than one day
                        // past today. From today, newDay - today equals exactly 86400000, so it is
                        // rejected; moving back is always accepted.
                        if (newDay - today < 86400000L) {
                            currentDate = new Date(newDay);
                            isGetData = true;
                        }
                        break;
                    case "week":
                        // Moves a whole week, then recomputes monday and sunday from the new date
                        // so the range and onSelect labels follow it.
                        long newWeek = DateSupport.addDay(currentDate.getTime(), v.getId() == R.id.iv_last ? -7 : 7);
                        if (newWeek - today < 86400000L) {
                            currentDate = new Date(newWeek);
                            int week = CommonUtil.getWeek(currentDate);
                            monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                            sunday = DateSupport.addDay(monday, 6);
                            isGetData = true;
                        }
                        break;
                    case "month":
                        // Months are stepped with addMonth rather than a fixed day count because
                        // month lengths differ.
                        long newMonth = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -1 : 1);
                        if (newMonth - today < 86400000L) {
                            currentDate = new Date(newMonth);
                            isGetData = true;
                        }
                        break;
                    case "year":
                        // A year step is twelve months through addMonth, again bounded so it
                        // cannot pass today.
                        long newYear = DateSupport.addMonth(currentDate.getTime(), v.getId() == R.id.iv_last ? -12 : 12);
                        if (newYear - today < 86400000L) {
                            currentDate = new Date(newYear);
                            isGetData = true;
                        }
                        break;
                    default:
                        isGetData = true;
                        break;
                }
                if (isGetData)
                    getWeightBeatListByHttp(false, 0, true);
                break;
        }
    }


    /**
     * Set on every load. The HealthNet callback reads beginTime from this field when the response
     * arrives, not a copy taken when the request was made.
     */
    long beginTime, endTime;
    private long monday, sunday, today;

    public void getWeightBeatListByHttp(boolean isNeedLoading, int index, boolean isNeedCache) {
        // The right arrow is hidden only when currentDate is exactly today's midnight.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);

        switch (type) {
            case "day":
                beginTime = currentDate.getTime();
                // A day runs from its midnight to the next midnight.
                endTime = DateSupport.addDay(currentDate.getTime(), 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy-MM-dd"));
                break;
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"),
                        DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month":
                // Formatting with a literal "01" day and parsing back gives the first of the month
                // at currentDate's clock time, and endTime is one month later.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01 HH:mm:ss"), "yyyy.MM.dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
            default:
                // Same trick with "01.01", giving January 1st, and the range spans twelve months.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01 HH:mm:ss"), "yyyy.MM.dd HH:mm:ss").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"),
                        DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }
        // The key joins type and both millisecond values, so each period of each type gets its own
        // entry.
        final String key = type + beginTime + endTime;
        // A cached model is used only when the caller allows it; the initial load and the refresh
        // event always fetch.
        if (cache.containsKey(key) && isNeedCache) {
            showWeightChart(TempBiz.weight2ints(cache.get(key), type, beginTime), index);
            return;
        }

        if (isNeedLoading)
            LoadingDialog.showLoading(context);
        // Times are sent in seconds, hence the division by 1000.
        new HealthNet().getWeightList(isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetWeightListCallBack() {
            @Override
            public void onSuccess(WeightModel weightModel) {
                // Stores the response so that navigating back to this period can skip the request.
                cache.put(key, weightModel);
                // Only when isNeed is 1 is the latest weight, BMI, previous weight and change
                // broadcast. Resetting isNeed to 0 keeps later navigation fetches from
                // broadcasting again.
                if (isNeed == 1)
                    EventBus.getDefault().post(new LastWeightEvent(weightModel.getNowWeight(),
                            weightModel.getNowBMI(),
                            weightModel.getLastWeight(),
                            weightModel.getWeightChange()));
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // The array holds one value per chart point followed by three trailing values;
                // showWeightChart reads BMI at length - 3 and the weight change at length - 1.
                float[] datas = TempBiz.weight2ints(weightModel, type, beginTime);
                showWeightChart(datas, index);
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorString);
            }
        });
    }

    private void showWeightChart(float[] datas, int index) {
        // showChartData converts the array to pounds in place when the unit code is 2, so the
        // reads below see the converted values.
        showChartData(type, currentDate, datas, mNormalDotView);
        // An index of -1 leaves the chart's selection alone. Otherwise the point is selected and
        // onSelect is called directly so the labels match it.
        if (index != -1) {
            mNormalDotView.setIndex(index);
            onSelect(index, 0);
        }
        float bmi = datas[datas.length - 3];
        tvBmi.setText(String.format("%.1f", bmi));
        // A BMI of 0 shows "0%" without consulting getPercentage.
        tvBeat.setText(bmi == 0 ? "0%" : String.format("%.1f", getPercentage(bmi)) + "%");

        tvWeightChange.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(datas[datas.length - 1])));
    }

    /**
     * One cache per fragment instance, keyed as in getWeightBeatListByHttp. Nothing here removes
     * entries, so it grows by one per distinct period fetched.
     */
    private Map<String, WeightModel> cache;

    /*****************************
     * 设置初始曲线图
     **********************************/
    public static void initChart(String type, NormalDotView normalDotView, boolean drawIndicator) {
        // Static so that other screens can set up a NormalDotView the same way. drawIndicator
        // controls the selection indicator that share hides while capturing.
        normalDotView.setDrawIndicator(drawIndicator);
        // Placeholder axis labels from 220 down to 0; showChartData replaces them once data
        // arrives.
        float yaxis[] = {220f, 175, 130, 85, 40f, 0};
        normalDotView.initView(type, null, yaxis);
        normalDotView.setBaseColor(
                R.color.color_00dddd,
                R.color.color_00dddd, 0);
    }


    /***************************
     * 填充曲线图的数据,datas最后三个元素不参与Y轴范围计算
     *****************************/
    public static void showChartData(String type, Date currentDate, float[] datas, NormalDotView normalDotView) {
        // The conversion covers every element, including the three trailing summary values.
        if (UnitConvertUtils.getInstance().getUnit() == 2) {
            for (int i = 0; i < datas.length; i++) {
                datas[i] = UnitConvertUtils.getInstance().Kilo2Lb(datas[i]);
            }
        }
        List<BaseChartModel> lsit = new ArrayList<>();
        // Point counts are 25 for day (hours 0 to 24), 7 for week, the month's length for month,
        // and 12 for year. datas must be at least that long before its three trailing values.
        switch (type) {
            case "day":
                for (int i = 0; i < 25; i++) {
                    lsit.add(new BaseChartModel(i, datas[i]));
                }
                break;
            case "week":
                for (int i = 0; i < 7; i++) {
                    lsit.add(new BaseChartModel(i, datas[i]));
                }
                break;
            case "month":
                // The month length comes from the year and month parsed out of currentDate, so the
                // month view shows one point per calendar day.
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(currentDate, "yyyy")), Integer.valueOf(DateSupport.toString(currentDate, "MM")));
                for (int i = 0; i < days; i++) {
                    lsit.add(new BaseChartModel(i, datas[i]));
                }
                break;
            case "year":
            default:
                for (int i = 0; i < 12; i++) {
                    lsit.add(new BaseChartModel(i, datas[i]));
                }

                break;
        }
        // The minimum and maximum are taken over the per-point values only, leaving out the
        // trailing three.
        float[] temp = CommonUtil.getSmallestBiggest(CommonUtil.subFloats(datas, 0, datas.length - 3));
        // A result of -1 for both means there was nothing to range over, so the axis falls back to
        // 0 to 100. Otherwise the bounds are widened to multiples of ten; for example 63.4 and
        // 71.2 give (int)(6.34)*10 = 60 and (int)(7.12 + 1)*10 = 80.
        if (temp[0] != -1 || temp[1] != -1) {
            temp[0] = (int) (temp[0] / 10) * 10;
            temp[1] = (int) (temp[1] / 10 + 1) * 10;
        } else {
            temp[0] = 0;
            temp[1] = 100;
        }
        // The heart-rate screen's helper builds the axis labels from this rounded range.
        float y[] = HeartDayFragment.getYaxis(temp);
        normalDotView.setDataAndRefresh(y, lsit);
    }

    /**
     * Maps a BMI to a percentage with a separate linear factor for each band. For example, BMI 22
     * falls in the 18 to 24 band and gives 90 / 23.99999 * 22 ≈ 82.5. Any value of 40 or more
     * returns 10, and anything below 1 returns 0.
     */
    private float getPercentage(float data) {
        if (data >= 1 && data < 18) {
            return 50 / 17.99999f * data;
        } else if (data >= 18 && data < 24) {
            return 90 / 23.99999f * data;
        } else if (data >= 24 && data < 27) {
            return 70 / 26.99999f * data;
        } else if (data >= 27 && data < 30) {
            return 50 / 29.9999f * data;
        } else if (data >= 30 && data < 40) {
            return 30 / 39.9999f * data;
        } else if (data >= 40) {
            return 10 / data * data;
        }
        return 0;
    }

    @Override
    public void onSelect(int pos, float v2) {
        switch (type) {
            case "day":
                // The day view's position is the hour, so 7 shows "07:00" and the last point, 24,
                // shows "24:00".
                tvTime.setText(String.format("%02d:00", pos));
                break;
            case "week":
                // In the week view the position counts days from monday, and the label adds that
                // day's weekday name.
                long temp = DateSupport.addDay(monday, pos);
                tvTime.setText(DateSupport.toString(temp, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(temp)), context));
                break;
            case "month":
                // In the month view the position counts days from the first of currentDate's
                // month, and in the year view it counts months from January.
                long month = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                long temp2 = DateSupport.addDay(month, pos);
                tvTime.setText(DateSupport.toString(temp2, "yyyy.MM.dd"));
                break;
            case "year":
                long year = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                long temp3 = DateSupport.addMonth(year, pos);
                tvTime.setText(DateSupport.toString(temp3, "yyyy.MM"));
                break;
        }
        List<BaseChartModel> list = mNormalDotView.getChartData();
        // A position past the plotted points shows the placeholder and hides the status badge.
        if (pos >= list.size()) {
            tvValue.setText("--.-");
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            BaseChartModel datas = list.get(pos);
            float data = datas.getY();
            // A zero value is treated as no reading and shown as "--.-"; it also yields BMI 0,
            // which hides the badge below.
            tvValue.setText(data == 0 ? "--.-" : String.format("%.1f", data));
            float bmi = data;
            // Chart values are in pounds when the unit code is 2, so they are converted back to
            // kilograms before computing BMI.
            if (UnitConvertUtils.getInstance().getUnit() == 2)
                bmi = UnitConvertUtils.getInstance().Lb2Kilo(data);
            // The stored height is divided by 100 before squaring. For example, height 170 gives
            // 1.7, and 65 kg gives 65 / 1.7 / 1.7 ≈ 22.5, which falls in the normal band.
            float height = UserDao.getHeight() / 100f;
            bmi = bmi / height / height;
            // Bands are split at 18.5, 24, 27, 30 and 40, each with its own text, colour and
            // outline. A BMI of zero or less, or NaN from a zero height and zero weight, falls
            // through to hiding the badge.
            if (bmi > 0 && bmi < 18.5) {
                /*偏瘦*/
                tvStatus.setText(StringDao.getString("tizhong_pianshou"));
                tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (bmi >= 18.5 && bmi < 24) {
                /*正常*/
                tvStatus.setText(StringDao.getString("tip_21_0702_liu_12"));
                tvStatus.setTextColor(getResources().getColor(R.color.black));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (bmi >= 24 && bmi < 27) {
                /*偏胖*/
                tvStatus.setText(StringDao.getString("tizhong_pianpang"));
                tvStatus.setTextColor(getResources().getColor(R.color.color_00cc00));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00cc00_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (bmi >= 27 && bmi < 30) {
                /*肥胖*/
                tvStatus.setText(StringDao.getString("tizhong_feipang"));
                tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (bmi >= 30 && bmi < 40) {
                /*重度肥胖*/
                tvStatus.setText(StringDao.getString("tizhong_zhongdufeipang"));
                tvStatus.setTextColor(getResources().getColor(R.color.color_ff6600));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff6600_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else if (bmi >= 40) {
                /*极重度肥胖*/
                tvStatus.setText(StringDao.getString("tizhong_jizhongdufeipang"));
                tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
                tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    private Date currentDate;

    /**
     * Gives the point to preselect for currentDate. For example, the 15th of a month gives 14, and
     * the week view gives getWeek - 1. The day view uses the current clock hour whatever day is
     * shown.
     */
    public int getIndex() {
        switch (type) {
            case "day":
                return Integer.valueOf(DateSupport.toString(new Date(), "HH"));
            case "week":
                return CommonUtil.getWeek(currentDate) - 1;
            case "month":
                return Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
            case "year":
                return Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
        }
        return 0;
    }

    /**
     * 截取图表并跳转到分享页
     */
    public void share() {
        // Sharing requires a stored user; without one a message is shown and the login screen
        // opens instead.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The selection indicator is turned off so that the saved image shows only the chart, then
        // turned back on right after the image is written.
        mNormalDotView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The image file is named after the current milliseconds, so successive shares do
                // not reuse a name.
                String path = ImageUtils.viewSaveToImage(mNormalDotView, System.currentTimeMillis() + ".jpg");
                mNormalDotView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bodyweight_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bodyweight_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));//系统时间
                shareChartInfo.setTitle(StringDao.getString("home_tizhong"));//标题
                // The two values are the currently displayed reading and the unit label matching
                // the unit setting.
                String values[] = new String[2];
                values[0] = tvValue.getText().toString();
                values[1] = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb");
                shareChartInfo.setValues(values);
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                // Three colour shapes, one for each label and value pair in the menu strings that
                // follow.
                shareChartInfo.setMenuImages(
                        new int[]{
                                R.drawable.shape_round_00bbff,
                                R.drawable.shape_round_00cc00,
                                R.drawable.shape_round_ff8800,
                        });
                shareChartInfo.setMenus(
                        new String[]{
                                tvTip1.getText().toString(),
                                tvBmi.getText().toString(),
                                "tvTip2.getText().toString()",
                                "tvWeight.getText().toString()" + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb"),
                                tvTip3.getText().toString(),
                                tvWeightChange.getText().toString() + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb"),
                        });
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWeightEvent(RefreshWeightEvent event) {
        // Only the day view reacts to a refresh.
        if (!type.equals("day"))
            return;
        // Setting isNeed to 1 makes the refreshed response broadcast a LastWeightEvent again, and
        // skipping the cache makes sure the data is fetched anew.
        isNeed = 1;
        getWeightBeatListByHttp(true, getIndex(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // The event must carry this class's simple name as its tag. Every instance shares that
        // name, so the isHidden check below leaves only the visible fragment to share.
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(getClass().getSimpleName()))
            return;
        if (isHidden())
            return;
        share();
    }

    /**
     * 1 means the next request asks HealthNet for the latest-weight fields and its success posts a
     * LastWeightEvent. It is reset to 0 on success but left unchanged on failure, so a later
     * success still posts.
     */
    private int isNeed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData, so a destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

}
