/*
 * Shows the temperature reference table: each row pairs a range label with its status text, using
 * the thresholds 36, 37.3, 38 and 39 converted to the chosen unit, and the back button closes the
 * screen. The bound views are filled once in initViews and are not changed afterwards.
 */
package com.tormeria.howear.view.home.temperature;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class TemperatureInfoActivity extends BaseActivity {

    @BindView(R.id.topBar_temperatureInfo)
    MyTopBar mTopBar;
    @BindView(R.id.tv4_temperatureInfo)
    TextView tv4;
    @BindView(R.id.tv5_temperatureInfo)
    TextView tv5;
    @BindView(R.id.tv6_temperatureInfo)
    TextView tv6;
    @BindView(R.id.tv7_temperatureInfo)
    TextView tv7;
    @BindView(R.id.tv8_temperatureInfo)
    TextView tv8;
    @BindView(R.id.tv9_temperatureInfo)
    TextView tv9;
    @BindView(R.id.tv10_temperatureInfo)
    TextView tv10;
    @BindView(R.id.tv11_temperatureInfo)
    TextView tv11;
    @BindView(R.id.tv12_temperatureInfo)
    TextView tv12;
    @BindView(R.id.tv13_temperatureInfo)
    TextView tv13;
    @BindView(R.id.tv14_temperatureInfo)
    TextView tv14;

    @Override
    protected void initData(Bundle bundle) {
        // Fills the @BindView fields; they stay null until this call, so it has to run before any
        // view is touched.
        ButterKnife.bind(this);
        // Makes the activity full screen; the top bar's status area is then given a transparent
        // color in initViews.
        LeoSupport.fullScreen(activity,true);
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("tiwen"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        tv4.setText(StringDao.getString("tiwen_tiwencankaozhi"));

        // Only the suffix depends on the unit setting; the numbers pass through getTemperature,
        // the same conversion the day view uses for its readings.
        String unit;
        if (UnitConvertUtils.getInstance().getTemperatureUnit() == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        // Each row uses the same boundaries as the status bands in
        // TemperatureDayFragment.onSelect, lower bound inclusive and upper exclusive, e.g. the row
        // from 36 up to but not including 37.3.
        tv5.setText(StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(36f))+unit);
        tv6.setText(StringDao.getString("tiwen_piandi"));
        tv7.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(36f))+unit+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(37.3f))+unit);
        tv8.setText(StringDao.getString("tiwen_zhengchang"));
        tv9.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(37.3f))+unit+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(38f))+unit);
        tv10.setText(StringDao.getString("tiwen_qingdupiangao"));
        tv11.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(38f))+unit+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(39f))+unit);
        tv12.setText(StringDao.getString("tiwen_zhongdupiangao"));
        tv13.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(39f))+unit+"≤"+StringDao.getString("tiwen"));
        tv14.setText(StringDao.getString("tiwen_zhongdupiangao2"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_temperatureinfo;
    }
}
