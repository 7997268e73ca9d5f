/*
 * Shows one day of temperature data with a legend of fixed temperature bands. The user steps back
 * or forward one day at a time but never past today, and the chart area can be saved as an image
 * and passed to a share screen. currentDate is the shared state: initData sets it to today's
 * midnight, onClick moves it, and refreshChart and share read what it produced. initData must run
 * before initViews and any click, because it binds the views and sets both dates. refreshChart, as
 * written, updates only the date label and the next-day arrow.
 */
package com.tormeria.howear.view.home.temperature;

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
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.UnitConvertUtils;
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

public class BaseTemperatureDayFragment extends BaseFragment {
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
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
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
    LineChart mLineChartt;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    /**
     * The day being shown. It starts at today's midnight and changes only through
     * DateSupport.addDay in onClick.
     */
    public Date currentDate;
    /**
     * Today's midnight in milliseconds, fixed in initData; it is the upper limit for forward
     * navigation and the test for hiding ivRight.
     */
    private long todayTimeMillis;
    /**
     * Value of the "mac" fragment argument, read once in initData.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.fragment_temperatureday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The arguments Bundle must be set before this runs, because getArguments() is
        // dereferenced directly.
        mac = getArguments().getString("mac");
        // Binding has to happen here, before initViews, because initViews touches bound fields
        // straight away.
        ButterKnife.bind(this, view);
        // Formatting now as "yyyy-MM-dd" and parsing it back drops the time of day, so 14:35
        // becomes 00:00 of the same day in the default time zone; the exact-equality check in
        // refreshChart depends on this.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        todayTimeMillis = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        tvHighest.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvg.setTypeface(MyApp.getNumberTypefaceXi());
        tvLowest.setTypeface(MyApp.getNumberTypefaceXi());


        tv1.setText(StringDao.getString("tiwen_zuigaotiwen"));
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));
        tv3.setText(StringDao.getString("tiwen_zuiditiwen"));
        tv4.setText(StringDao.getString("tiwen_tiwencankaozhi"));

        String s;
        // A unit value of 1 selects the Celsius sign, and any other value selects Fahrenheit.
        if (UnitConvertUtils.getInstance().getTemperatureUnit() == 1) {
            s = "℃";
        } else s = "℉";
        // The bands use the thresholds 36.0, 37.3, 38.0 and 39.0, each passed through
        // getTemperature and formatted to one decimal. Neighbouring rows share a boundary, so one
        // row ends with "＜ x" and the next starts with "x ≤". Format has no Locale, so the decimal
        // separator follows the device locale.
        tv5.setText(StringDao.getString("tiwen") + "＜" + String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(36.0f)) + s);
        tv6.setText(StringDao.getString("tiwen_piandi"));
        tv7.setText(String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(36.0f)) + s + "≤" + StringDao.getString("tiwen")
                + "＜" + String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(37.3f)) + s);
        tv8.setText(StringDao.getString("tiwen_zhengchang"));
        tv9.setText(String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(37.3f)) + s + "≤" + StringDao.getString("tiwen")
                + "＜" + String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(38.0f)) + s);
        tv10.setText(StringDao.getString("tiwen_qingdupiangao"));
        tv11.setText(String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(38.0f)) + s + "≤" + StringDao.getString("tiwen")
                + "＜" + String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(39.0f)) + s);
        tv12.setText(StringDao.getString("tiwen_zhongdupiangao"));
        // The top band is open-ended, so it has only a lower bound.
        tv13.setText(String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(39.0f)) + s + "≤" + StringDao.getString("tiwen"));
        tv14.setText(StringDao.getString("tiwen_zhongdupiangao2"));
    }


    @Override
    protected void loadData() {
        // Redraws for whatever currentDate holds; initData has already reset it to today.
        refreshChart();
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        long selectTimeMillis;
        switch (v.getId()) {
            case R.id.iv_last:
                // Going back has no lower limit.
                selectTimeMillis = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(selectTimeMillis);
                refreshChart();
                break;
            case R.id.iv_right:
                selectTimeMillis = DateSupport.addDay(currentDate.getTime(), 1);
                // If addDay returns today plus 86,400,000 ms, the difference equals 24*60*60*1000
                // and the click is ignored. currentDate can therefore reach today but never go
                // past it.
                if (selectTimeMillis - todayTimeMillis >= 24 * 60 * 60 * 1000L) {
                    return;
                }
                currentDate = new Date(selectTimeMillis);
                refreshChart();
                break;
            default:
                break;
        }
    }

    public void refreshChart() {
        // Exact equality only works while currentDate sits on the same midnight as
        // todayTimeMillis. INVISIBLE rather than GONE keeps the arrow's space, so the date label
        // does not move.
        if ((currentDate.getTime() - todayTimeMillis) == 0) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        // tvDay's text also becomes the chart date in the share data.
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));

    }

    public void share() {
        // With no stored user, the method shows a prompt and opens the login screen, and nothing
        // is captured.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The scale indicator is turned off before capture so it is left out of the image; the
        // Runnable turns it back on right after saving.
        mBaseScaleView.setDrawIndicator(false);
        // The Runnable goes to ThreadSupport with 2000L. It saves rlChart, restores the indicator,
        // hides the loading dialog and opens the share screen, in that order.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The file name is the current time in milliseconds, so each capture gets a new
                // name.
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_spo_top);
                shareChartInfo.setBgBottom(R.mipmap.share_spo_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("tiwen"));
                // The second value slot is left as an empty string.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), ""});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // Menus come in label-then-value pairs in the order average, lowest, highest, and
                // three menu drawables are supplied with them.
                shareChartInfo.setMenus(new String[]{StringDao.getString("tiwen_pingjuntiwen"), tvAvg.getText().toString()
                        , StringDao.getString("tiwen_zuiditiwen"), tvLowest.getText().toString()
                        , StringDao.getString("tiwen_zuigaotiwen"), tvHighest.getText().toString()});
                Bundle bundle = new Bundle();
                // Passed as Serializable under the key "shareChartInfo"; the receiving screen must
                // read the same key.
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000L);

    }

}
