/*
 * Shows one period (week, month or year, chosen by the "type" argument) of valid-activity values
 * as a bar chart, with a period label, a selected-bar readout, and the period total and average.
 * initData fixes currentDate and today at local midnight. getIndex, called from loadData and
 * refreshChart, places the selection on the current day or month and sets monday and sunday for
 * the week type. getValidBeatListByHttp then derives beginTime and endTime, loads the values
 * through LocalDataBiz and TempBiz, and passes them to showSportData. The arrow buttons move
 * currentDate and reload. EventBus events trigger a refresh or a share, and the share snapshots
 * the chart and opens ShareChartActivity.
 */
package com.tormeria.howear.view.home.valid;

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
import com.tormeria.howear.biz.devicedata.LocalDataBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.NormalBarChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * 分周期有效时长
 */
public class ValidNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.tv_tip1)
    TextView tvTip1;

    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_metmin)
    TextView tvMetmin;

    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.tv_avg)
    TextView tvAvg;

    /**
     * One of "week", "month" or "year". Every switch in this class matches only these three
     * strings; any other value leaves labels and ranges unchanged.
     */
    private String type;
    /**
     * Midnight of the day the fragment was initialised, in milliseconds. It is the bound that
     * stops forward navigation.
     */
    private long today;

    /**
     * The anchor date of the period on screen. It starts at today's midnight and moves by 7 days,
     * 1 month or 12 months per arrow click.
     */
    private Date currentDate;
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Start and end days of the shown week, used only by the week type. They are written by
     * getIndex and by week navigation in onClick, and must be set before getValidBeatListByHttp
     * reads them.
     */
    private long monday;
    private long sunday;

    @Override
    protected int setLayout() {
        return R.layout.fragment_validnormal;
    }

    /**
     * Reuses a fragment already registered under the tag when one exists. In that case the passed
     * type is not applied, and the existing instance keeps the type it was created with.
     */
    public static ValidNormalFragment newInstance(FragmentManager fm, String tag, String type) {
        ValidNormalFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag)) {
            fragment = (ValidNormalFragment) fm.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new ValidNormalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.type = getArguments().getString("type");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this, view);
        // Formatting to "yyyy.MM.dd" and parsing back drops the time of day, so today and
        // currentDate are both exact midnights. The equality check in getValidBeatListByHttp
        // depends on this.
        String today = DateSupport.toString(new Date(), "yyyy.MM.dd");
        currentDate = DateSupport.String2Data(today, "yyyy.MM.dd");
        this.today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvMetmin.setTypeface(MyApp.getNumberTypefaceXi());
        tvAll.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        // Week texts are set first as defaults. The switch below replaces them for month and year
        // and leaves them as they are for any other type.
        tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
        tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));

        initChart(this.type, mNormalBarChart, true);

        switch (this.type) {
            case "week":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benyueleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
            case "year":
                tvTip1.setText(StringDao.getString("youxiaohuodong_bennianleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // getIndex is evaluated before the call runs, so for the week type monday and sunday are
        // already set when the range is built.
        getValidBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {

                    case "week":
                        if (view.getId() == R.id.iv_last) {
                            currentDate = new Date(DateSupport.addDay(currentDate.getTime(), -7));
                        } else {
                            // Forward moves are refused when the new date would be at least one
                            // day past today. Example: currentDate equal to today gives +7 days
                            // minus today = 7 days ≥ 1 day, so the click is ignored. currentDate 7
                            // days back lands exactly on today (difference 0) and is allowed.
                            if (DateSupport.addDay(currentDate.getTime(), 7) - today >= 24 * 60 * 60 * 1000L) {
                                return;
                            }
                            currentDate = new Date(DateSupport.addDay(currentDate.getTime(), 7));
                        }
                        // The week bounds are recomputed from the moved date, because
                        // getValidBeatListByHttp reads monday and sunday directly.
                        int week = CommonUtil.getWeek(currentDate);
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month":
                        if (view.getId() == R.id.iv_last) {
                            currentDate = new Date(DateSupport.addMonth(currentDate.getTime(), -1));
                        } else {
                            if (DateSupport.addMonth(currentDate.getTime(), 1) - today >= 24 * 60 * 60 * 1000L) {
                                return;
                            }
                            currentDate = new Date(DateSupport.addMonth(currentDate.getTime(), 1));
                        }
                        break;
                    case "year":
                        if (view.getId() == R.id.iv_last) {
                            currentDate = new Date(DateSupport.addMonth(currentDate.getTime(), -12));
                        } else {
                            if (DateSupport.addMonth(currentDate.getTime(), 12) - today >= 24 * 60 * 60 * 1000L) {
                                return;
                            }
                            currentDate = new Date(DateSupport.addMonth(currentDate.getTime(), 12));
                        }
                        break;
                }
                // Index 0 selects the first bar of the newly shown period.
                getValidBeatListByHttp(false, 0);
                break;
        }
    }

    public void refreshChart() {
        getValidBeatListByHttp(false, getIndex());
    }

    private void getValidBeatListByHttp(boolean isFirst, int index) {
        // The forward arrow is hidden only when currentDate is exactly today's midnight, which
        // holds on the current period because navigation moves in whole steps from today.
        ivRight.setVisibility(currentDate.getTime()-this.today==0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(endTime, "yyyy.MM.dd")));
                break;
            case "month":
                // The month range runs from the first of the month to the first of the next month.
                // The year range below runs from 1 January to the next 1 January.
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
        // The returned array must hold one value per bar followed by the period total and average
        // in its last two slots. showSportData and showChartData both read it that way.
        int[] datas = TempBiz.validActiveInfo2ints(LocalDataBiz.getValidActive(type, beginTime, endTime), type, beginTime);
        showSportData(datas, index);
    }

    private void showSportData(int[] datas, int index) {
        ValidNormalFragment.showChartData(type, currentDate, datas, mNormalBarChart);
        // An index of -1 leaves the chart selection and the readout as they are.
        if (index != -1) {
            mNormalBarChart.setIndex(index);
            onSelect(index, 0);
        }
        switch (type) {
            case "week":
                //每周
                int weekAll = datas[datas.length-2];
                int weekAvg = datas[datas.length-1];
                // A value of zero is shown as "--" rather than "0". Both branches of this switch
                // read the last two slots in the same way.
                tvAll.setText(weekAll == 0 ? "--" : String.valueOf(weekAll));
                tvAvg.setText(weekAvg == 0 ? "--" : String.valueOf(weekAvg));
                break;
            default:
                int monthAll = datas[datas.length-2];
                int monthAvg = datas[datas.length-1];
                tvAll.setText(monthAll == 0 ? "--" : String.valueOf(monthAll));
                tvAvg.setText(monthAvg == 0 ? "--" : String.valueOf(monthAvg));
                break;
        }
    }

    @Override
    public void onSelect(int i, float x) {
        switch (type) {
            case "week":
                long dayTime = DateSupport.addDay(monday, i);
                tvTime.setText(DateSupport.toString(dayTime, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(dayTime)), context));
                break;
            case "month":
                long monthTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                long dayTimeMonth = DateSupport.addDay(monthTime, i);
                tvTime.setText(DateSupport.toString(dayTimeMonth, "yyyy.MM.dd"));
                break;
            case "year":
                long yearTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                yearTime = DateSupport.addMonth(yearTime, i);
                tvTime.setText(DateSupport.toString(yearTime, "yyyy.MM"));
                break;
            default:
                break;
        }
        List<BaseChartModel> data = mNormalBarChart.getChartData();
        // An index past the chart's bars, for example a stale selection, shows "--" instead of
        // throwing.
        if (i >= data.size()) {
            tvMetmin.setText("--");
        } else {
            int metmin = (int) data.get(i).getY();
            tvMetmin.setText(metmin == 0 ? "--" : String.valueOf(metmin));
        }
    }

    public void share() {
        UserModel userModel = UserDao.getUser();
        // Sharing needs a logged-in user. Without one, a toast is shown and the login screen opens
        // instead.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is turned off so the saved image holds only the bars. It is turned back on
        // right after the snapshot inside the runnable.
        mNormalBarChart.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name is the current time in milliseconds, so each share writes a new
                // image.
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarChart, System.currentTimeMillis() + ".jpg");
                mNormalBarChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_step_top);
                shareChartInfo.setBgBottom(R.mipmap.share_step_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("youxiaohuodong"));

                String[] values = new String[]{tvMetmin.getText().toString(),"MET-min"};
                shareChartInfo.setValues(values);
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff,R.drawable.shape_round_ff8800});

                // Labels and values alternate in pairs: tip2 with the average, then tip1 with the
                // total, matching the two menu images above.
                String[] menus = new String[]{tvTip2.getText().toString(),tvAvg.getText().toString()+"MET-min",tvTip1.getText().toString(),tvAll.getText().toString()+"MET-min"};
                shareChartInfo.setMenus(menus);

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Returns the bar index of currentDate within its period. For the week type it also sets
     * monday and sunday as a side effect, which getValidBeatListByHttp depends on.
     */
    private int getIndex() {
        switch (type) {
            case "week":
                // CommonUtil.getWeek gives 1 for the first chart day of the week. Example: a
                // result of 3 gives index 2, and monday is two days before currentDate.
                int index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                return index;

            case "month":
                // The day of the month minus one, so the 15th selects bar 14. The year case
                // likewise maps March to bar 2.
                int day = Integer.valueOf(DateSupport.toString(currentDate, "dd"));
                return day - 1;

            case "year":
                int month = Integer.valueOf(DateSupport.toString(currentDate, "MM"));
                return month - 1;
            default:
                break;
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        if (event == null) {
            return;
        }

        // Only events tagged with this class's simple name, "ValidNormalFragment", are handled,
        // and only while the fragment is visible. This keeps other fragments on the same bus from
        // sharing at the same time.
        if (Is.isEmpty(event.getTag()) || !event.getTag().equals(this.getClass().getSimpleName())) {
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the starting y-axis: 0 to 2500 in steps of 500 for the year type, and 0 to 250 in steps
     * of 50 otherwise. showChartData later replaces it with a range taken from the data.
     */
    public static void initChart(String type, NormalBarChart mNormalBarChart, boolean isDrawIndicator) {
        float[] ys = null;
        if (type.equals("year")) {
            ys = new float[]{0, 1 * 500f, 2 * 500f, 3 * 500f, 4 * 500f, 5 * 500f};
        } else {
            ys = new float[]{0, 50f, 2 * 50f, 3 * 50f, 4 * 50f, 5 * 50f};
        }
        mNormalBarChart.setDrawIndicator(isDrawIndicator);
        mNormalBarChart.initView(type, null, ys);
        mNormalBarChart.setBaseColor(R.color.color_00bbff);
    }


    /**
     * Builds one bar per day or month and fits the y-axis to the values. datas must have at least
     * as many entries as there are bars: 7 for week, the month's day count, or 12.
     */
    public static void showChartData(String type, Date currentDate, int[] datas, NormalBarChart mNormalBarChart) {
        List<BaseChartModel> listBaseChartModel = new ArrayList<>();
        switch (type) {
            case "week":
                //每周
                for (int i = 0; i < 7; i++) {
                    listBaseChartModel.add(new BaseChartModel(i, datas[i]));
                }
                break;
            case "month":
                //每月,根据月份判断天数
                int year = Integer.valueOf(DateSupport.toString(currentDate, "yyyy"));
                int month = Integer.valueOf(DateSupport.toString(currentDate, "MM"));

                // The bar count follows the real month length, so February of a leap year gives 29
                // bars.
                int monthDays = DateSupport.getDaysOfMonth(year, month);
                for (int i = 0; i < monthDays; i++) {
                    listBaseChartModel.add(new BaseChartModel(i, datas[i]));
                }
                break;
            default:
                //每年
                for (int i = 0; i < 12; i++) {
                    listBaseChartModel.add(new BaseChartModel(i, datas[i]));
                }
                break;
        }
        // The minimum and maximum are taken over datas from index 0 to length-2, which leaves out
        // the trailing total and average.
        int[] valueInts =CommonUtil.getSmallestBiggest(CommonUtil.subInts(datas, 0, datas.length-2));
        // Both bounds at -1 is taken as no data, and the axis falls back to 0–100.
        if (valueInts[0] == -1 && valueInts[1] == -1) {
            valueInts[0] = 0;
            valueInts[1] = 10 * 10;
        } else {
            // The minimum is rounded down to a multiple of ten, and the maximum is raised to the
            // next multiple of ten above it. Example: min 37, max 142 gives 30 and 150. A max of
            // exactly 140 also gives 150, so the tallest bar never touches the top.
            valueInts[0] = valueInts[0] / 10 * 10;
            valueInts[1] = (valueInts[1] / 10 + 1) * 10;
        }
        float[] ys = HeartDayFragment.getYaxis(valueInts);
        mNormalBarChart.setDataAndRefreshAnimator(ys, listBaseChartModel);
    }
}
