/*
 * Settings screen for one band, chosen by the "mac" intent extra, whose stored DeviceSettingModel
 * drives three switches. Each toggle sends the matching BleOrderBiz command as 1 or 0 and saves
 * the same model instance through DeviceSettingDao. Labels come from StringDao keys. The activity
 * is subscribed to EventBus from initData until onDestroy, and it closes itself when a connection
 * event reports a disconnect. initViews reads the model and the bound views, so it depends on
 * initData having run first.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceOtherSettingActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSwitchMeasur)
    Switch mSwitchMeasur;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.mSwitch12H)
    Switch mSwitch12H;
    /**
     * Loaded once in initData; initViews and all three switch listeners read and change this same
     * instance and save it back.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without it the bus would keep a reference to the
        // finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        // The @BindView fields stay null until this bind call fills them from the content view.
        ButterKnife.bind(this);
        // The settings record is looked up by the "mac" string passed in the starting intent.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(getIntent().getStringExtra("mac"));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_deviceothersetting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);

        // Every visible label is resolved through StringDao by key rather than from layout text.
        mTopBar.setTitle(StringDao.getString("tip_21_0125_02"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        tv1.setText(StringDao.getString("bright_taiwanliangpin"));
        tv2.setText(StringDao.getString("tip_21_0125_04"));
        tv3.setText(StringDao.getString("tip94"));
        tv4.setText(StringDao.getString("tip_21_0125_05"));
        tv25.setText(StringDao.getString("frequency_zhengdianzidongceliang"));
        tv5.setText(StringDao.getString("tip_21_0521_1"));

        // The two integer flags map 1 to checked; any other stored value shows the switch off.
        mSwitchMeasur.setChecked(deviceSettingModel.isHourMeasuringControl());
        mSwitch.setChecked(deviceSettingModel.getLightScreenControl()==1);
        mSwitch12H.setChecked(deviceSettingModel.getIs12H()==1);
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

        // Hourly measuring is kept as a boolean in the model, but it is sent to the band as 1 or
        // 0; here the model is saved before the command goes out.
        mSwitchMeasur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceSettingModel.setHourMeasuringControl(isChecked);
                DeviceSettingDao.save(deviceSettingModel);
                BleOrderBiz.setOnTimeMeasure(isChecked ? 1 : 0);
            }
        });
        // The same checked state is written to the band and to the model as 1 or 0, so the stored
        // value matches what initViews reads back.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BleOrderBiz.setUpHandLightScreen(isChecked ? 1 : 0);
                deviceSettingModel.setLightScreenControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });
        // The 12-hour flag follows the same pattern: 1 when checked and 0 otherwise, sent first
        // and then saved.
        mSwitch12H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BleOrderBiz.set12HourSystem(isChecked ? 1 : 0);
                deviceSettingModel.setIs12H(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });
    }
    /**
     * 监听来自EventBus 的手环状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only an event whose type equals the disconnect string exactly closes the screen; every
        // other event is ignored. MAIN mode makes finish run on the UI thread.
        if (event.getType().equals("连接断开")) {//连接断开 离开详情页
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes this activity from the EventBus it registered with in initData.
        EventBus.getDefault().unregister(this);
    }
}
