/*
 * Shows one day of the blood pressure screen. It keeps a day-granular currentDate that the two
 * arrow views step backward and forward without passing today, and it relabels the date header on
 * each step through refreshChart. share captures the chart container as an image and opens
 * ShareChartActivity with it, the user's profile and the average readings shown on screen. Views
 * are bound in initData and unbound in onDestroy, so the bound fields are usable only between
 * those two calls.
 */
package com.tormeria.howear.view.home.bloodPressure;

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

import java.util.Date;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

public class BaseBloodPressureDayFragment extends BaseFragment {


    @BindView(R.id.tv_avgSystolicEntry)
    TextView tvAvgSystolicEntry;
    @BindView(R.id.tv_avgDiastoliEntry)
    TextView tvAvgDiastoliEntry;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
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
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;

    /**
     * Returned by ButterKnife.bind and used by onDestroy to clear the bindings.
     */
    private Unbinder unbinder;
    /**
     * Local midnight of the day initData ran, in milliseconds, and the upper limit for
     * currentDate. It is set only in initData.
     */
    private long todayTimeMillis;
    /**
     * The day being displayed. It starts at todayTimeMillis and is moved in whole days by onClick.
     */
    public Date currentDate;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodpressureday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the fragment to have an arguments Bundle; if getArguments() returns null, this
        // line throws.
        mac= getArguments().getString("mac");
        unbinder = ButterKnife.bind(this, view);
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so currentDate
        // is local midnight. For example, 14:30 on some day becomes 00:00 of that same day.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        todayTimeMillis = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgSystolicEntry.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgDiastoliEntry.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
        tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
        tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
    }

    @Override
    protected void loadData() {
        refreshChart();
    }


    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // Each arrow shifts currentDate by one day through DateSupport.addDay and then updates the
        // header via refreshChart.
        switch (view.getId()) {
            case R.id.iv_last: {
                long time = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(time);
                refreshChart();
                break;
            }
            case R.id.iv_right: {
                long time = DateSupport.addDay(currentDate.getTime(), 1);
                // never move past today
                if (time - todayTimeMillis >= 1000 * 60 * 60 * 24) {
                    return;
                }
                currentDate = new Date(time);
                refreshChart();
                break;
            }
        }
    }

    public void refreshChart() {
        // The right arrow hides only when currentDate equals todayTimeMillis exactly, that is,
        // when today is shown. INVISIBLE keeps its space in the layout, so the header does not
        // shift.
        ivRight.setVisibility(currentDate.getTime() - todayTimeMillis == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
    }

    public void share() {
        // Sharing needs a signed-in user. With no stored user it shows a toast and opens
        // LoginActivity instead.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The scale view's indicator is turned off before the snapshot so it is not drawn into the
        // image. It is turned back on inside the runnable after the capture.
        mBaseScaleView.setDrawIndicator(false);
        // The capture work is handed to ThreadSupport with 2000 as its second argument. The
        // loading dialog stays up until the runnable dismisses it.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current time in milliseconds, so each share writes
                // a new image.
                String path = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bp_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bp_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xueya"));
                // The value and the chart date are read from the TextViews, so the share carries
                // whatever the screen currently displays.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("xueya_haomigongzhu")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_ff3333});
                // The menu strings alternate label and value: diastolic label, diastolic value
                // with unit, systolic label, then systolic value with unit. menuImages holds two
                // drawables alongside these four strings.
                shareChartInfo.setMenus(new String[]{StringDao.getString("xueya_pingjunshuzhangya"), tvAvgDiastoliEntry.getText().toString() + StringDao.getString("xueya_haomigongzhu"), StringDao.getString("xueya_pingjunshousuoya"), tvAvgSystolicEntry.getText().toString() + StringDao.getString("xueya_haomigongzhu")});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // unbind runs after super.onDestroy and throws if the bindings were already cleared, so it
        // must be reached only once per bind.
        super.onDestroy();
        unbinder.unbind();
    }
}
