/*
 * Shows one day of fatigue data, with arrows to step between days and a share action that turns
 * the chart area into an image. The shown day lives in currentDate, which starts at today's
 * midnight, and todayTimeMillis keeps that starting value as the upper limit. Arrow clicks move
 * currentDate one day and call refreshChart, which updates the date label and the forward arrow.
 * share() hides the scale indicator, captures rlChart inside a ThreadSupport job, and sends the
 * image plus the values shown on screen to ShareChartActivity.
 */
package com.tormeria.howear.view.home.fatigue;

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

public class BaseFatigueDayFragment extends BaseFragment {

    /**
     * The day on screen: it starts at today's midnight and changes only through addDay steps in
     * onClick.
     */
    public Date currentDate;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.mLineChart2)
    LineChart mLineChart2;
    @BindView(R.id.mObjectScaleView)
    ObjectScaleView mObjectScaleView;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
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
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;


    private String mac;
    // Start of today (midnight), used to stop navigating past the current day
    private long todayTimeMillis;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs an arguments bundle, since getArguments() is dereferenced directly.
        mac = getArguments().getString("mac");
        ButterKnife.bind(this, view);

        // Formatting to a date-only string and parsing it back drops the time of day, so a 15:42
        // timestamp becomes 00:00 of the same day.
        String todayDateStr = DateSupport.toString(new Date(), "yyyy-MM-dd");
        currentDate = DateSupport.String2Data(todayDateStr, "yyyy-MM-dd");
        // Kept as the fixed limit for forward navigation and for the "is today" test in
        // refreshChart.
        todayTimeMillis = currentDate.getTime();
        ChartShowBiz.initFatigueUserComparisonChart(mObjectScaleView, mLineChart2);
        ChartShowBiz.setFatigueUserComparisonChartData(context, mLineChart2);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both numeric readouts use the app's number font.
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("tip_21_0624_liu_3"));
        tv2.setText(StringDao.getString("tip_21_0624_liu_4"));
        // tv3 is emptied and removed from the layout, so only four labels show.
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("tip_21_0702_liu_7"));
        tv5.setText(StringDao.getString("tip_21_0622_liu_3"));

    }


    @Override
    protected void loadData() {

        refreshChart();

    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_fatigueday;
    }


    public void refreshChart() {
        // The exact equality works only because both values are midnights. INVISIBLE keeps the
        // arrow's space, so the layout does not shift when it hides.
        ivRight.setVisibility(currentDate.getTime() - todayTimeMillis == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));

    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        long time;
        switch (view.getId()) {
            case R.id.iv_last:
                // Going back has no lower limit.
                time = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(time);
                refreshChart();
                break;
            case R.id.iv_right:
                time = DateSupport.addDay(currentDate.getTime(), 1);
                // 86400000 ms is one day. On today, the next step gives time - todayTimeMillis =
                // 86400000, so the click is ignored and the date never moves past today.
                if (time - todayTimeMillis >= 86400000L) {
                    return;
                }
                currentDate = new Date(time);
                refreshChart();
                break;
        }
    }

    public void share() {
        UserModel userModel = UserDao.getUser();
        // With no stored user, the method shows a toast, opens the login screen and stops, so the
        // share screen never gets a null avatar or nickname.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is turned off before the capture so it does not appear in the saved image,
        // and it is turned back on once the capture is done.
        mBaseScaleView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the current millis, e.g. 1700000000000.jpg.
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_fatigue_top);
                info.setBgBottom(R.mipmap.share_fatigue_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_pilaodu"));
                // The first value is the reading currently shown in tvValue, paired with the fixed
                // "normal" label.
                info.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("home_zhengchang")});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // tvRange is expected to hold "low-high". For example, "32-68" gives ["32","68"],
                // while "--" splits to an empty array, so both ends fall back to "--".
                String[] ranges = tvRange.getText().toString().split("-");
                // Label/value pairs for average, lowest and highest, in the same order as the
                // three menu images above.
                info.setMenus(new String[]{StringDao.getString("piilao_pingjun"), tvAvg.getText().toString(),
                        StringDao.getString("pilao_zuidi"), ranges.length == 2 ? ranges[0] : "--",
                        StringDao.getString("pilao_zuigao"), ranges.length == 2 ? ranges[1] : "--",});
                Bundle bundle = new Bundle();
                // Uses putSerializable, so ShareChartInfo travels inside the bundle under the key
                // "shareChartInfo".
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000L);

    }

}
