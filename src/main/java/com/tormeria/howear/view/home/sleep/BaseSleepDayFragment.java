/*
 * Shows one day of sleep data with arrows that move the selected day. currentDate holds midnight
 * of the selected day, and todayTimeMillis holds midnight of today as fixed in initData. The
 * onClick handler moves currentDate by one day and calls refreshChart, which updates the right
 * arrow and the date label. share captures the sleep bar chart into an image file, collects the
 * user's details and the figures currently shown in the text views, and opens ShareChartActivity
 * with them.
 */
package com.tormeria.howear.view.home.sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.tormeria.howear.widget.chart.SleepBarDayChart;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.Date;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

public class BaseSleepDayFragment extends BaseFragment {

    /**
     * Midnight of today, fixed when initData runs; the right arrow cannot move currentDate beyond
     * it.
     */
    private long todayTimeMillis;
    /**
     * Always midnight-aligned: it starts from a date-only string parsed back, and the arrows move
     * it in whole days.
     */
    public Date currentDate;

    @BindView(R.id.tv_durationHourTip)
    TextView tvDurationHourTip;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_selectHour)
    TextView tvSelectHour;
    @BindView(R.id.tv_selectMin)
    TextView tvSelectMin;
    @BindView(R.id.tv_durationHour)
    TextView tvDurationHour;
    @BindView(R.id.tv_durationMin)
    TextView tvDurationMin;
    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;
    @BindView(R.id.mSleepBarDayChart)
    SleepBarDayChart mSleepBarDayChart;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.tv_beat)
    TextView tvBeat;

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
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;

    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sleepday;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced directly.
        mac = getArguments().getString("mac");
        // Binding must happen before any view field is touched, including the chart setup just
        // below.
        ButterKnife.bind(this, view);
        // Formatting to a date-only string and parsing it back drops the time of day, which leaves
        // today's midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        todayTimeMillis = currentDate.getTime();

        ChartShowBiz.initSleepUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setSleepUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle bundle) {
        tvSelectHour.setTypeface(MyApp.getNumberTypefaceXi());
        tvSelectMin.setTypeface(MyApp.getNumberTypefaceXi());
        tvDurationHour.setTypeface(MyApp.getNumberTypefaceXi());
        tvDurationMin.setTypeface(MyApp.getNumberTypefaceXi());
        tvDeep.setTypeface(MyApp.getNumberTypefaceXi());
        tvShallow.setTypeface(MyApp.getNumberTypefaceXi());
        tvSober.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));
        tv3.setText(StringDao.getString("home_shichang"));
        tv4.setText(StringDao.getString("qinyou_shenshui"));
        tv5.setText(StringDao.getString("qinyou_qianshui"));
        tv6.setText(StringDao.getString("qinyou_qingxing"));
        tv10.setText("");
        tv11.setText(StringDao.getString("tip_21_0702_liu_4"));
        tv12.setText(StringDao.getString("tip_21_0622_liu_3"));

        tv10.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {
        refreshChart();
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                long timeRightMillis = DateSupport.addDay(currentDate.getTime(), 1);
                // Do not move past today
                if (timeRightMillis - todayTimeMillis >= (60 * 60 * 24 * 1000L)) {
                    return;
                }
                currentDate = new Date(timeRightMillis);
                refreshChart();
                break;
            case R.id.iv_last:
                // There is no lower bound, so the back arrow can move arbitrarily far into the
                // past.
                long timeLeftMillis = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(timeLeftMillis);
                refreshChart();
                break;
        }
    }

    public void refreshChart() {
        // The right arrow is hidden only when the selected day is today. INVISIBLE rather than
        // GONE keeps its space in the layout.
        ivRight.setVisibility((currentDate.getTime() - todayTimeMillis == 0L) ? View.INVISIBLE : View.VISIBLE);
        // The label shows the day before currentDate, so when currentDate is today it shows
        // yesterday's date in yyyy.MM.dd form.
        tvDay.setText(DateSupport.toString(currentDate.getTime() - 24 * 60 * 60 * 1000, "yyyy.MM.dd"));
    }

    /**
     * Needs a logged-in user; without one, it shows a toast, opens LoginActivity and stops before
     * any capture.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);

        // The chart's indicator is turned off so the saved image leaves it out; it is turned back
        // on inside the Runnable once the image is written.
        mSleepBarDayChart.setDrawIndicator(false);
        // The capture, the indicator reset, the dialog dismissal and the navigation all happen
        // inside this Runnable, which is handed to ThreadSupport together with 2000L.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The current millisecond time makes the file name differ on each share;
                // ImageUtils returns the path that goes into shareChartInfo.
                String savePath = System.currentTimeMillis() + ".jpg";
                String imagePath = ImageUtils.viewSaveToImage(mSleepBarDayChart, savePath);

                mSleepBarDayChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();


                ShareChartInfo shareChartInfo = new ShareChartInfo();

                shareChartInfo.setBgTop(R.mipmap.share_sleep_top);
                shareChartInfo.setBgBottom(R.mipmap.share_sleep_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

                shareChartInfo.setTitle(StringDao.getString("home_shuimian"));
                // The four values pair each number with its unit: hours, hour unit, minutes,
                // minute unit. They are read from the text views when the Runnable runs.
                shareChartInfo.setValues(new String[]{tvSelectHour.getText().toString(), StringDao.getString("shuimian_xiaoshi"), tvSelectMin.getText().toString(), StringDao.getString("shuimian_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(imagePath);
                // The four colour drawables match the four label and value pairs in menus, which
                // alternates label, value for eight entries in all.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_ff00ff, R.drawable.shape_round_9131f0, R.drawable.shape_round_bb55ff, R.drawable.shape_round_ff7777});
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("qinyou_rijunshichang"),tvDurationHour.getText().toString() + StringDao.getString("shuimian_xiaoshi") + tvDurationMin.getText().toString() + StringDao.getString("shuimian_fenzhong"),
                        StringDao.getString("qinyou_rijunshenshui"),tvDeep.getText().toString(),
                        StringDao.getString("qinyou_rijunqianshui"),tvShallow.getText().toString(),
                        StringDao.getString("qinyou_rijunqingxing"),tvSober.getText().toString()});

                Bundle bundle = new Bundle();
                // putSerializable requires ShareChartInfo to be Serializable for it to travel in
                // the bundle.
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);

            }
        }, 2000L);
    }
}
