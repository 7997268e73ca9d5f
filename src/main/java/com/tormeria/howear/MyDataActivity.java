/*
 * Shows a single-screen summary read from local storage: today's steps, distance and calories,
 * four latest same-day readings from DeviceOtherDataDao, an overnight sleep duration and the
 * user's stored weight. The overridden BaseActivity hooks split the work. setLayout names the
 * layout, initData binds the views, and initViews fills the fixed labels from StringDao.
 * initListener wires the top bar, and loadData queries the stores and writes the value views.
 * Missing data, and most zero values, are shown as "--".
 */
package com.tormeria.howear;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.biz.healthdata.SleepBiz;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.home.fatigue.FatigueActivity;

import java.util.Locale;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 我的页面-数据
 */
public class MyDataActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in initData and null until then.
     */
    @BindView(R.id.topBar)
    MyTopBar mTopBar;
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

    @BindView(R.id.tv_stepNum)
    TextView tvStepNum;
    @BindView(R.id.tv_distanceNum)
    TextView tvDistanceNum;
    @BindView(R.id.tv_caloriesNum)
    TextView tvCaloriesNum;

    @BindView(R.id.tv_heartRateNum)
    TextView tvHeartRateNum;

    @BindView(R.id.tv_bloodPressureNum)
    TextView tvBloodPressureNum;

    @BindView(R.id.tv_bloodOxygenNum)
    TextView tvBloodOxygenNum;

    @BindView(R.id.tv_fatigue)
    TextView tvFatigue;

    @BindView(R.id.tv_sleepNum)
    TextView tvSleepNum;

    @BindView(R.id.tv_weightNum)
    TextView tvWeightNum;

    @Override
    protected int setLayout() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills every @BindView field through MyDataActivity_ViewBinding; initViews, initListener
        // and loadData all dereference those fields, so they rely on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.color_fafafa));
        mTopBar.setTitle(StringDao.getString("tip_21_0116_5"));

        tv1.setText(StringDao.getString("tip_21_0119_01"));
        tv2.setText(StringDao.getString("tip_21_0113_2"));
        tv3.setText(StringDao.getString("home_juli"));
        tv4.setText(StringDao.getString("home_reliang"));
        tv5.setText(StringDao.getString("tip_21_0119_02"));

        tv7.setText(StringDao.getString("home_xinlv"));
        tv8.setText(StringDao.getString("home_xueya"));
        tv9.setText(StringDao.getString("home_xueyang"));
        tv10.setText(StringDao.getString("home_pilaodu"));
        tv11.setText(StringDao.getString("home_shuimian"));
        tv12.setText(StringDao.getString("home_tizhong"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {

            }

            @Override
            public void onClickBack() {
                finishAfterTransition();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Round-tripping the current time through a "yyyy-MM-dd" string drops the time of day and
        // gives the start of today. end is 24 h (86,400,000 ms) later.
        String yyyy_MM_dd = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        long start = DateSupport.String2Data(yyyy_MM_dd, "yyyy-MM-dd").getTime();
        long end = start + 24 * 60 * 60 * 1000;
        //步数/距离/热量
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        if (deviceStepModel != null) {
            // A step count of zero shows "--", the same as having no row at all.
            tvStepNum.setText(deviceStepModel.getStepAll() != 0 ? deviceStepModel.getStepAll() + StringDao.getString("qinyou_bu") : "--");
            // Distance is steps times the per-step value from BleOrderBiz, divided by 1000. For
            // example, 5,000 steps at 0.7 gives 3.5.
            float mapFloat = deviceStepModel.getStepAll() * BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()) / 1000f;
            // The distance goes through Km2Mile and is shown with two decimals, using the device
            // locale because no Locale is passed. The label is the km string only when getUnit()
            // returns 1; any other unit gets the mile string.
            tvDistanceNum.setText(deviceStepModel.getStepAll() != 0 ? String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(mapFloat)) + (UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("unit_gongli") : StringDao.getString("mile")) : "--");
            tvCaloriesNum.setText(deviceStepModel.getKacl() != 0 ? deviceStepModel.getKacl() + StringDao.getString("home_qianka") : "--");
        } else {
            tvStepNum.setText("--");
            tvDistanceNum.setText("--");
            tvCaloriesNum.setText("--");
        }
        //心率
        DeviceOtherDataModel heartRateDao = DeviceOtherDataDao.getLastOneData("\u5fc3\u7387", start, end);
        if (heartRateDao == null) {
            tvHeartRateNum.setText("--");
        } else {
            // The cast to int drops any fraction, and 0 counts as no reading.
            int hr = (int) heartRateDao.getValue1();
            tvHeartRateNum.setText(hr != 0 ? hr + StringDao.getString("qinyou_cifenzhong") : "--");
        }
        //血压
        DeviceOtherDataModel bloodDao = DeviceOtherDataDao.getLastOneData("\u8840\u538b", start, end);
        if (bloodDao == null) {
            tvBloodPressureNum.setText("--");
        } else {
            int bloodSystolic = (int) bloodDao.getValue1();
            int bloodDiastolic = (int) bloodDao.getValue2();
            // Both values must be non-zero: 120 and 80 show as "120/80", while 120 and 0 show
            // "--".
            tvBloodPressureNum.setText((bloodSystolic != 0 && bloodDiastolic != 0) ? String.format("%s/%s", bloodSystolic, bloodDiastolic) : "--");
        }
        //血氧
        DeviceOtherDataModel OxygenDao = DeviceOtherDataDao.getLastOneData("\u8840\u6c27", start, end);
        if (OxygenDao == null) {
            tvBloodOxygenNum.setText("--");
        } else {
            int o = (int) OxygenDao.getValue1();
            tvBloodOxygenNum.setText(o != 0 ? o + "%" : "--");
        }
        //压力
        DeviceOtherDataModel FatigueDao = DeviceOtherDataDao.getLastOneData("\u538b\u529b", start, end);
        if (FatigueDao == null) {
            tvFatigue.setText("--");
        } else {
            int fatigue = (int) FatigueDao.getValue1();
            // The number is followed directly by FatigueActivity's text for that same value.
            tvFatigue.setText(fatigue != 0 ? fatigue + FatigueActivity.getFatigueText(context, fatigue) : "--");
        }
        //睡眠
        start = start - 3 * 60 * 60 * 1000;
        end = end - 15 * 60 * 60 * 1000;
        SleepDayModel sleepDayModel = SleepBiz.getSleepDayModel(DeviceSleepDao.getSleepList(start, end), start, end);
        if (sleepDayModel == null || sleepDayModel.getDuration() == 0) {
            tvSleepNum.setText("--");
        } else {
            // getDuration is treated as minutes: 455 gives 7 h and 35 min, and a value under 60
            // shows minutes only.
            int hour =sleepDayModel.getDuration()/60;
            int minute =sleepDayModel.getDuration()%60;
            if ( hour== 0 && minute == 0)
                tvSleepNum.setText("--");
            else if (hour== 0)
                tvSleepNum.setText(minute + StringDao.getString("shuimian_fenzhong"));
            else
                tvSleepNum.setText(hour + StringDao.getString("home_xiaoshi") + (minute) + StringDao.getString("shuimian_fenzhong"));
        }
        //体重
        UserModel user = UserDao.getUser();
        // A stored weight of 0 counts as unset.
        if (user == null || user.getWeight() == 0) {
            tvWeightNum.setText("--");
        } else {
            // Unit 1 prints the stored value followed by "kg". Unit 2 converts with Kilo2Lb and
            // prints one decimal using the English locale. Any other unit leaves the view's text
            // as it was.
            if (user.getUnit() == 1) {
                tvWeightNum.setText(String.format("%skg", user.getWeight()));
            } else if (user.getUnit() == 2) {
                tvWeightNum.setText(String.format(Locale.ENGLISH, "%.1f" + StringDao.getString("lb"), UnitConvertUtils.getInstance().Kilo2Lb(user.getWeight())));
            }
        }
    }
}
