/*
 * Shows one day of breathing data, with arrows that step back and forth through days but never
 * past today. initData reads the mac argument, binds the views, fixes today's midnight as both the
 * shown date and the forward limit, and sets up the user comparison chart. initViews fills the
 * static labels and needs the views bound by initData first. Arrow clicks change currentDate and
 * call refreshChart, which updates the day label and the forward arrow. share saves the chart area
 * to an image and opens the share screen with the values currently shown.
 */
package com.tormeria.howear.view.home.breathe;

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

public class BaseBreatheDayFragment extends BaseFragment {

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
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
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

    private String mac;//设备的mac地址
    private Unbinder unbinder;

    /**
     * Always a local midnight, because initData builds it that way and onClick only moves it by
     * whole days.
     */
    public Date currentDate;//当前显示的日期
    /**
     * Set once in initData and used as the upper limit for forward navigation; it is not updated
     * if the fragment stays open past midnight.
     */
    private long todayTimeMillis;//当天的时间戳

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs an arguments Bundle; without one, getArguments() is null and this line throws.
        mac = getArguments().getString("mac");
        // The Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);// 绑定fragment
        // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, so 14:30 on a
        // given day becomes 00:00 of that day.
        currentDate = DateSupport.String2Data(DateSupport.
                toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        todayTimeMillis = currentDate.getTime();//默认时间是今天的
        //初始化用户对比曲线坐标
        ChartShowBiz.initBreatheUserComparisonChart(mObjectScaleView, mLineChart2);
        //设置用户对比状态的曲线数据
        ChartShowBiz.setBreatheUserComparisonChartData(context, mLineChart2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the numeric readouts get the number typeface; the labels keep the default.
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvRange.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tv1.setText(StringDao.getString("youxiaohuodong_ci"));
        tv2.setText(StringDao.getString("tip_21_0629_liu_1"));
        // tv3 is emptied and also removed from layout (GONE), so it takes no space.
        tv3.setText("");
        tv3.setVisibility(View.GONE);
        tv4.setText(StringDao.getString("tip_21_0629_liu_2"));
        tv5.setText(StringDao.getString("youxiaohuodong_ci"));
        tv7.setText(StringDao.getString("youxiaohuodong_ci"));
        tv6.setText(StringDao.getString("tip_21_0702_liu_1"));
        tv8.setText(StringDao.getString("tip_21_0622_liu_3"));
    }

    @Override
    protected void loadData() {
        // refreshChart only updates the date label and the arrow; chart data is set in initData.
        refreshChart();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_breatheday;
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last://往前
                // No lower bound, so the user can go back any number of days.
                long lastTime = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(lastTime);
                refreshChart();
                break;
            case R.id.iv_right://往后
                long nextTime = DateSupport.addDay(currentDate.getTime(), 1);
                // With currentDate on today, the next day is 86400000 ms (one day) past
                // todayTimeMillis, so the click is ignored; from yesterday the difference is 0 and
                // the move is allowed.
                if (nextTime - todayTimeMillis >= 86400000L) return;
                currentDate = new Date(nextTime);
                refreshChart();
                break;
        }
    }


    public void refreshChart() {
        // The forward arrow is hidden only when today is shown; INVISIBLE keeps its layout space
        // so the date label does not shift.
        ivRight.setVisibility((currentDate.getTime() - todayTimeMillis) == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
    }

    /**
     * Captures rlChart as an image and passes it, with the user's profile and the displayed
     * values, to ShareChartActivity.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        // Without a logged-in user, nothing is captured; the user is sent to the login screen
        // instead.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The scale indicator is turned off so it does not appear in the saved image; it is turned
        // back on after the capture.
        mBaseScaleView.setDrawIndicator(false);
        // The capture work is handed to ThreadSupport together with a 2000 ms value; userModel is
        // captured by the Runnable.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Using the current time in milliseconds as the file name gives each share its own
                // file.
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_hr_top);
                shareChartInfo.setBgBottom(R.mipmap.share_breathe_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xinlv"));
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("youxiaohuodong_ci")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // A range like "60-90" splits into two parts, giving the minimum and maximum; "--"
                // splits into an empty array, so both fall back to "--".
                String[] values = tvRange.getText().toString().split("-");
                // Label and value pairs in the order average, lowest, highest, matching the three
                // round menu images above.
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_pingjunxinlv"), tvAvg.getText().toString() + StringDao.getString("youxiaohuodong_ci"),
                        StringDao.getString("qinyou_zuidixinlv"), (values.length == 2 ? values[0] : "--") + StringDao.getString("youxiaohuodong_ci"),
                        StringDao.getString("qinyou_zuigaoxinlv"), (values.length == 2 ? values[1] : "--") + StringDao.getString("youxiaohuodong_ci"),});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in initData once the fragment is destroyed.
        unbinder.unbind();// 解绑 fragment
    }
}
