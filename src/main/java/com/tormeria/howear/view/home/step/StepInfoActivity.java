/*
 * Shows a read-only page of a StepLastEvent's maximum values with their dates and its all-sum
 * totals. initData binds the views and takes the event from the launching intent. initViews sets
 * each label from a StringDao key and formats each value with its unit text, falling back to
 * dashes when the event is missing or the value is zero. The top bar's back button closes the
 * page.
 */
package com.tormeria.howear.view.home.step;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.event.StepLastEvent;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class StepInfoActivity extends BaseActivity {

    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.ll_honor)
    LinearLayout llHonor;
    @BindView(R.id.tv_maxStep)
    TextView tvMaxStep;
    @BindView(R.id.tv_stepTime)
    TextView tvStepTime;
    @BindView(R.id.tv_maxKm)
    TextView tvMaxKm;
    @BindView(R.id.tv_kmTime)
    TextView tvKmTime;
    @BindView(R.id.tv_maxKcal)
    TextView tvMaxKcal;
    @BindView(R.id.tv_kcalTime)
    TextView tvKcalTime;
    @BindView(R.id.tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.tv_totalKm)
    TextView tvTotalKm;
    @BindView(R.id.tv_totalKcal)
    TextView tvTotalKcal;

    /**
     * Set only from the "stepLastEvent" intent extra; it stays null when the extra is absent, and
     * every display line checks for that.
     */
    private StepLastEvent stepLastEvent;

    @Override
    protected int setLayout() {
        return R.layout.activity_stepinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding here, before the fields are used, fills the @BindView fields; without it,
        // initViews would hit null views.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity,true);
        // getSerializableExtra returns null when no extra has this key, so the page still opens
        // and shows placeholders.
        stepLastEvent = (StepLastEvent) getIntent().getSerializableExtra("stepLastEvent");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("qinyou_jibu"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv6.setText(StringDao.getString("step_bushuzuiduo"));
        tv7.setText(StringDao.getString("step_julizuichang"));
        tv8.setText(StringDao.getString("step_reliangzuigao"));
        tv9.setText(StringDao.getString("step_wodezongzhanji"));
        tv10.setText(StringDao.getString("step_leijibushu"));
        tv11.setText(StringDao.getString("step_leijijuli"));
        tv12.setText(StringDao.getString("step_leijireliang"));

        // The honor block is made visible here regardless of whether any data arrived.
        llHonor.setVisibility(View.VISIBLE);
        // A missing event or a count of zero shows "--", so zero is never printed as a real
        // record; either way the unit text from "set_bu" is appended.
        tvMaxStep.setText(((null==stepLastEvent||stepLastEvent.getMaxStepCount()==0)?"--":stepLastEvent.getMaxStepCount()+"")
        + StringDao.getString("set_bu"));
        // The 1000L literal makes the product a long, so a value such as 1,700,000,000 becomes
        // 1,700,000,000,000 without int overflow before date formatting.
        tvStepTime.setText((null==stepLastEvent||stepLastEvent.getMaxStepCountTime()==0)?"----.--.--"
                : DateSupport.toString(stepLastEvent.getMaxStepCountTime()*1000L,"yyyy.MM.dd"));
        // The distance goes through Km2Mile and "%.2f" in the default locale, so a converted 3.456
        // prints as "3.46". The unit key is "unit_gongli" only when getUnit() is 1, and "mile" for
        // any other value.
        tvMaxKm.setText(((null==stepLastEvent||stepLastEvent.getMaxDistance()==0f)?new StringBuilder().append("--"):
                new StringBuilder().append(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(stepLastEvent.getMaxDistance()))))
                .append(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile")).toString());
        tvKmTime.setText((null==stepLastEvent||stepLastEvent.getMaxDistanceTime()==0)?"----.--.--"
                : DateSupport.toString(stepLastEvent.getMaxDistanceTime()*1000L,"yyyy.MM.dd"));
        // The int cast drops the fraction instead of rounding, so 123.9 prints as 123.
        tvMaxKcal.setText(((null==stepLastEvent||stepLastEvent.getMaxCalorie()==0f)?"--":""+(int) stepLastEvent.getMaxCalorie())
                + StringDao.getString("home_qianka"));
        tvKcalTime.setText((null==stepLastEvent||stepLastEvent.getMaxCalorieTime()==0)?"----.--.--"
                : DateSupport.toString(stepLastEvent.getMaxCalorieTime()*1000L,"yyyy.MM.dd"));
        tvTotalStep.setText(((null==stepLastEvent||stepLastEvent.getAllSumStepCount()==0)?"--":stepLastEvent.getAllSumStepCount()+"")
                + StringDao.getString("set_bu"));
        // Same formatting and unit choice as the maximum distance above; if that unit rule
        // changes, both places must change.
        tvTotalKm.setText(((null==stepLastEvent||stepLastEvent.getAllSumDistance()==0f)?new StringBuilder().append("--")
                :new StringBuilder().append(String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(stepLastEvent.getAllSumDistance()))))
                .append(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile")).toString());
        tvTotalKcal.setText(((null==stepLastEvent||stepLastEvent.getAllSumCalorie()==0f)?"--":""+(int) stepLastEvent.getAllSumCalorie())
                + StringDao.getString("home_qianka"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the back action does anything; the menu callback is left empty.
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
}
