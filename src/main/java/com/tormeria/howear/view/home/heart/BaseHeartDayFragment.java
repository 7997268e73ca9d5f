/*
 * Fragment for one day of heart-rate data. It tracks a selected date, lets the user step back or
 * forward by a day without going past today, and can share an image of the chart. initData reads
 * the "mac" argument, binds the views, and sets both selectDate and currentTimeMillis to today's
 * midnight. The arrow handler and refreshChart compare the selected date against that midnight.
 * share waits two seconds, saves the chart area as an image, then opens ShareChartActivity with
 * values read back from the on-screen texts. onDestroy releases the bindings made in initData.
 */
package com.tormeria.howear.view.home.heart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class BaseHeartDayFragment extends BaseFragment {
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;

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

    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;

    /**
     * Midnight of the day being shown; the arrow handler replaces it and refreshChart reads it.
     */
    public Date selectDate;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    /**
     * After initData this holds today's midnight rather than the moment the fragment was created.
     */
    private long currentTimeMillis;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.tv_beat)
    TextView tvBeat;

    private Unbinder unbinder;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.fragment_heartday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() must not be null here, or this line throws; a missing "mac" key just
        // yields null.
        mac = getArguments().getString("mac");

        // The Unbinder is kept so onDestroy can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        currentTimeMillis = System.currentTimeMillis();
        // Formatting to yyyy-MM-dd and parsing back drops the time of day: 14:35 on some day
        // becomes 00:00 of that same day.
        String date = DateSupport.toString(currentTimeMillis, "yyyy-MM-dd");
        selectDate = DateSupport.String2Data(date, "yyyy-MM-dd");
        // 以当天零点作为比较基准
        currentTimeMillis = selectDate.getTime();

        // The comparison chart is set up before its data is applied to it.
        ChartShowBiz.initHeartUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setHeartUserComparisonChartData(context, mLineChart2);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv2.setText(StringDao.getString("qinyou_xinlvfanwei"));
        tv3.setText("");
        // tv3 is emptied and hidden, so it takes no space in the layout.
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("xinlv_average_heartrate"));
        tv5.setText(StringDao.getString("xinlv_ci_fenzhong"));


        tv7.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv6.setText(StringDao.getString("tip_21_0702_liu_3"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));

    }

    @Override
    protected void loadData() {
        refreshChart();
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // Going back has no lower limit; each tap moves one day earlier.
                long timeMillis = DateSupport.addDay(this.selectDate.getTime(), -1);
                this.selectDate = new Date(timeMillis);
                refreshChart();
                break;
            case R.id.iv_right:
                long timeMillis2 = DateSupport.addDay(this.selectDate.getTime(), 1);
                // Forward steps stop at today. From today, the next day lies 86,400,000 ms past
                // today's midnight, so the method returns without changing selectDate. From
                // yesterday, the step gives a difference of 0, so it is allowed.
                if (timeMillis2 - currentTimeMillis >= 86400000L) {
                    return;
                }
                this.selectDate = new Date(timeMillis2);
                refreshChart();
                break;
        }
    }

    /**
     * 刷新日期切换按钮和日期显示
     */
    public void refreshChart() {
        // The forward arrow is hidden only when the selected midnight equals today's midnight
        // exactly.
        ivRight.setVisibility(selectDate.getTime() - currentTimeMillis == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(selectDate, "yyyy.MM.dd"));

    }

    /**
     * Sharing needs a signed-in user; without one it shows a message, opens LoginActivity, and
     * stops.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);

        // The scale view's indicator is turned off so it is left out of the captured image; it is
        // switched back on after the capture.
        mBaseScaleView.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        // The work is scheduled with a 2000 ms delay before the chart is captured.
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current time in milliseconds.
                String fileName = System.currentTimeMillis() + ".jpg";
                String chartPath = ImageUtils.viewSaveToImage(rlChart, fileName);

                mBaseScaleView.setDrawIndicator(true);
                // The loading dialog opened before the delay is closed once the image is saved.
                LoadingDialog.dismissLoading();

                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_hr_top);
                info.setBgBottom(R.mipmap.share_hr_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_xinlv"));
                String valueStr = tvValue.getText().toString();
                String value=StringDao.getString("xinlv_ci_fenzhong");
                info.setValues(new String[]{valueStr,value});

                String timeStr = tvDay.getText().toString();
                info.setChartTimeStr(timeStr);
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                String rangeStr = tvRange.getText().toString();
                // The range text is split on "-", and both parts are used only when there are
                // exactly two. For example, "58-96" gives 58 and 96, while "58" gives one part, so
                // both min and max become "--".
                String[] rangeStrs = rangeStr.split("-");
                String minStr = rangeStrs.length == 2 ? rangeStrs[0] : "--";
                String maxStr = rangeStrs.length == 2 ? rangeStrs[1] : "--";
                // The entries alternate label, value: average, minimum, then maximum heart rate.
                // These three pairs line up with the three menu images set above.
                info.setMenus(new String[]{
                        StringDao.getString("qinyou_pingjunxinlv"),
                        tvAvg.getText().toString()+StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuidixinlv"),
                        minStr+StringDao.getString("xinlv_ci_fenzhong"),
                        StringDao.getString("qinyou_zuigaoxinlv"),
                        maxStr+StringDao.getString("xinlv_ci_fenzhong"),
                });

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);

            }
        }, 2000L);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the views bound in initData and detaches their click listeners.
        unbinder.unbind();
    }
}
