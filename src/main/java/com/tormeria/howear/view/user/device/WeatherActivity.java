/*
 * Lets the user turn weather pushes on or off for one device, identified by the "mac" extra, and
 * shows which temperature unit is in use. initData loads the device info, device settings and user
 * from storage, and closes the screen if either device record is missing. initViews fills the
 * texts and the switch from those models. initListener saves each switch change to the device
 * settings and posts a WeatherEvent when the switch is turned on. EventBus events close the screen
 * on a disconnect result and refresh the unit label, with registration lasting from initData until
 * onDestroy.
 */
package com.tormeria.howear.view.user.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.RefreshTemperatureUnitEvent;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.setting.TemperatureUnitActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.item_temperature)
    LinearLayout itemTemperature;

    /**
     * Device address from the launching intent, used as the key for both device lookups.
     */
    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private UserModel userModel;
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mac = intent.getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        userModel = UserDao.getUser();
        // A missing info or setting record for this mac ends the screen, because initViews and the
        // switch listener both read deviceSettingModel.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
            return;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        mTopBar.setTitle(StringDao.getString("weather_tianqituisong"));
        tv1.setText(StringDao.getString("weather_tianqituisong"));
        tvTip.setText(StringDao.getString("tip_21_0125_06"));
        // The menu row is shown only when DeviceDao.isSupport(65) returns true; GONE also removes
        // the space it would take.
        llMenu.setVisibility(DeviceDao.isSupport(65) ? View.VISIBLE : View.GONE);

        tvText.setText(StringDao.getString("tip_21_0402_6"));
        // Unit 0 shows Celsius; every other value shows Fahrenheit.
        if (userModel.getTemperatureUnit() == 0) {
            tvTemperature.setText("℃");
        } else {
            tvTemperature.setText("℉");
        }

        // The switch starts from the stored weather flag for this device.
        mSwitch.setChecked(deviceSettingModel.isWeatherControl());
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written to storage first, in both directions; only turning the
                // switch on also posts a WeatherEvent, so switching it off just saves false.
                deviceSettingModel.setWeatherControl(isChecked);
                DeviceSettingDao.save(deviceSettingModel);
                if (!isChecked)
                    return;
                EventBus.getDefault().post(new WeatherEvent());
            }
        });

        itemTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The title passed here is the same string used for the row label in initViews.
                bundle.putString("title", StringDao.getString("tip_21_0402_6"));
                JumpUtil.go(activity, TemperatureUnitActivity.class,bundle);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Any other connection result type is ignored; only this exact literal closes the screen.
        if (event.getType().equals("连接断开"))
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTemperatureUnitEvent(RefreshTemperatureUnitEvent event) {
        // Re-reads the user from storage instead of using userModel, so the label reflects a unit
        // saved after this screen opened; a missing user leaves the label as it was.
        UserModel user = UserDao.getUser();
        if (user == null)
            return;
        if (user.getTemperatureUnit() == 0) {
            tvTemperature.setText("℃");
        } else {
            tvTemperature.setText("℉");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
