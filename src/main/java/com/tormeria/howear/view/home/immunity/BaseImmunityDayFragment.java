/*
 * Shows one day of immunity readings, with arrow buttons that move the shown date back or forward
 * but never past today, and a share action that turns the chart area into an image and opens a
 * share screen. initData reads the "mac" argument, binds the views, sets currentDate to today with
 * the time of day removed, and keeps that as the fixed upper bound. It also prepares the
 * comparison chart. loadData and each date step call refreshChart, which updates the date label
 * and the forward arrow. share builds its payload from text already shown in the views rather than
 * recomputing any values.
 */
package com.tormeria.howear.view.home.immunity;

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

public class BaseImmunityDayFragment extends BaseFragment {
    private String          mac;
    @BindView(R.id.iv_last) ImageView  ivLast;
    @BindView(R.id.iv_right) ImageView  ivRight;
    @BindView(R.id.mBaseScaleView) BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_avg) TextView tvAvg;
    @BindView(R.id.tv_range) TextView tvRange;
    private long    todayTimeMillis;
    public  Date    currentDate;
    @BindView(R.id.rl_chart) RelativeLayout rlChart;
    @BindView(R.id.mLineChart) LineChart mLineChartt;
    @BindView(R.id.mObjectScaleView) ObjectScaleView mObjectScaleView;
    @BindView(R.id.mLineChart2) LineChart                mLineChart2;
    @BindView(R.id.tv_1) TextView tv1;
    @BindView(R.id.tv_2) TextView tv2;
    @BindView(R.id.tv_3) TextView tv3;
    @BindView(R.id.tv_4) TextView tv4;
    @BindView(R.id.tv_5) TextView tv5;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; if there is none, getArguments()
        // returns null and this line throws.
        mac=getArguments().getString("mac");
        // Fills every @BindView field through the generated binding, so no view field may be used
        // before this call.
        ButterKnife.bind(this, view);
        // Formatting to "yyyy-MM-dd" and parsing the result back drops the time of day, so a
        // moment at 15:30 becomes 00:00 of the same day.
        currentDate=DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
        // Set once, when the fragment is created. Every later forward step and arrow check
        // compares against this start of today.
        todayTimeMillis=currentDate.getTime();
        ChartShowBiz.initImmunityUserComparisonChart(mObjectScaleView,mLineChart2);
        ChartShowBiz.setImmunityUserComparisonChartData(context,mLineChart2);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunityday;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("mianyili_mianyilifanwei"));
        tv2.setText(StringDao.getString("tip_21_0625_liu_1"));
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("tip_21_0702_liu_9"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));
    }

    @Override
    protected void loadData() {
        refreshChart();
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // Stepping back has no lower limit, so any earlier day can be reached.
                long last=DateSupport.addDay(currentDate.getTime(),-1);
                currentDate=new Date(last);
                refreshChart();
                break;
            case R.id.iv_right:
                long next=DateSupport.addDay(currentDate.getTime(),1);
                // Blocks moves into the future. On today, next is one day ahead, so next -
                // todayTimeMillis = 86400000 and the method returns. On yesterday, the difference
                // is 0 and the step goes ahead.
                if(next-todayTimeMillis>=86400000){
                    return;
                }

                currentDate=new Date(next);
                refreshChart();
                break;
        }
    }

    @BindView(R.id.tv_beat) TextView   tvBeat;
    @BindView(R.id.tv_status) TextView   tvStatus;
    @BindView(R.id.tv_day) TextView   tvDay;
    @BindView(R.id.tv_time) TextView   tvTime;
    @BindView(R.id.tv_value) TextView   tvValue;


    public void refreshChart() {
        // Uses exact equality, so the forward arrow is hidden only when currentDate is exactly the
        // stored start of today.
        ivRight.setVisibility(currentDate.getTime()-todayTimeMillis==0?View.INVISIBLE:View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate,"yyyy.MM.dd"));
    }

    /**
     * Sharing needs a logged-in user. Without one, the user gets a toast and is sent to the login
     * screen, and nothing is captured.
     */
    public void share() {
        UserModel user= UserDao.getUser();
        if(user==null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        mBaseScaleView.setDrawIndicator(false);

        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current millisecond, so each share writes a new
                // image.
                String chartPath= ImageUtils.viewSaveToImage(rlChart,System.currentTimeMillis()+".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo=new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bodyweight_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bodyweight_bottom);
                // Uses the user read before the runnable was built, not a fresh lookup.
                shareChartInfo.setAvatar(user.getAvatar());
                shareChartInfo.setNickName(user.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("mianyili"));
                // Only the shown value is passed; the second slot is left empty.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(),""});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                // The three images pair in order with the three label/value pairs set in setMenus
                // below: average, lowest and highest.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // Expects tvRange to read "low-high", so "40-60" gives "40" and "60". Text that
                // does not split into exactly two parts gives "--" for both.
                String[] split = tvRange.getText().toString().split("-");
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("mianyili_pingjun"),tvAvg.getText().toString(),
                        StringDao.getString("mianyili_zuidi"),split.length == 2 ? split[0] : "--",
                        StringDao.getString("mianyili_zuigao"),split.length == 2 ? split[1] : "--"});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class,bundle);
            }
        },2000);
    }

}
