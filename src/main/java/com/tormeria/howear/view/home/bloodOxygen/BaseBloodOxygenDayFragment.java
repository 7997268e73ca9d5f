/*
 * Drives a one-day blood-oxygen screen. initData reads the "mac" argument, binds the views, pins
 * both the shown day and today to midnight, and sets up the comparison chart. initViews fills in
 * the labels and number fonts. loadData and the two arrow clicks each end in refreshChart, which
 * updates the date caption and the right arrow; the day can move back freely but never past today.
 * share checks for a logged-in user, saves the chart area as an image and opens the share screen
 * with the captions currently shown.
 */
package com.tormeria.howear.view.home.bloodOxygen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.ShareChartActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.Date;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

public class BaseBloodOxygenDayFragment extends BaseFragment {

    private long todayTimeMillis;// 当天零点的毫秒数  凌晨0点的时间毫秒数
    /**
     * Midnight of the day on screen; the arrows move it one day at a time, and refreshChart
     * compares it with todayTimeMillis.
     */
    public Date currentDate;
    private String mac;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodoxygenday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This fails if the fragment was created without an arguments Bundle. The views are bound
        // next, before the chart calls below, because those calls use the bound mObjectScaleView
        // and mLineChart2.
        mac = getArguments().getString("mac");
        //绑定
        ButterKnife.bind(this, view);
        // 获取当前的日期、时间等数据
        String todayStr = DateSupport.toString(new Date(), "yyyy-MM-dd");
        // Formatting and then parsing with a date-only pattern drops the time of day, so at start
        // currentDate and todayTimeMillis hold the same value, which refreshChart uses to hide the
        // next-day arrow.
        currentDate = DateSupport.String2Data(todayStr, "yyyy-MM-dd");
        todayTimeMillis = currentDate.getTime();//因为一天的毫秒数只保留 年月日，所以自然就是零点的毫秒数了
        ChartShowBiz.initBloodOxygenUserComparisonChart(mObjectScaleView, mLineChart2);//设置图表格式
        ChartShowBiz.setBloodOxygenUserComparisonChartData(context, mLineChart2);//设置图表数据
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("xueyang_xueyangfanwei"));
        tv2.setText(StringDao.getString("xueyang_pingjunxueyang"));
        // tv3 is emptied and set to GONE, so it takes no space in the layout.
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv6.setText(StringDao.getString("tip_21_0702_liu_5"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));
    }

    @Override
    protected void loadData() {
        refreshChart();
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last://上一天
                long addDay = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(addDay);
                refreshChart();
                break;
            case R.id.iv_right://下一天
                long addDay10 = DateSupport.addDay(currentDate.getTime(), 1);
                // Blocks moving past today. If currentDate is today's midnight and the step gives
                // the next midnight, that is 86,400,000 ms after todayTimeMillis and the method
                // returns. From the day before, the step lands on today with a difference of 0,
                // and the move goes ahead.
                if (addDay10 - todayTimeMillis >= 24 * 60 * 60 * 1000) {
                    return;
                }
                currentDate = new Date(addDay10);
                refreshChart();
                break;
        }
    }

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;

    public void refreshChart() {
        // The right arrow is INVISIBLE, keeping its space, only while the shown day is exactly
        // today's midnight; any earlier day shows it.
        ivRight.setVisibility(currentDate.getTime() - todayTimeMillis == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
    }

    /**
     * Builds the share card from what the screen shows at this moment; a stored user is required.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        // Without a stored user it shows a toast, opens LoginActivity and shares nothing.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // Hides the scale indicator so the saved image of rlChart leaves it out; it is turned back
        // on right after the snapshot.
        mBaseScaleView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Saves rlChart as a JPEG named by the current millisecond count.
                String sharePath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_spo_top);
                shareChartInfo.setBgBottom(R.mipmap.share_spo_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xueyang"));
                // The card's single value and its date are copied as text from tvValue and tvDay,
                // so they match the screen.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString()});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());

                shareChartInfo.setChartPath(sharePath);
                // Three colour dots, one for each label/value pair in the menus array below.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // tvRange is read as low-high. "95-99" splits into two parts, giving lowest 95 and
                // highest 99. Any other shape, such as "--" or empty text, does not split into two
                // parts and yields "--" for both.
                String[] range = tvRange.getText().toString().split("-");
                // The menus alternate label and value: average, then lowest, then highest.
                shareChartInfo.setMenus(new String[]{StringDao.getString("xueyang_pingjunxueyang"), tvAvg.getText().toString(), StringDao.getString("xueyang_zuidixueyang"), range.length == 2 ? range[0] : "--", StringDao.getString("xueyang_zuigaoxueyang"), range.length == 2 ? range[1] : "--"});
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000L);
    }
}
