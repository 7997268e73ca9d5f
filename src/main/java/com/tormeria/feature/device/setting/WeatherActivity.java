/*
 * Shows a single switch that turns weather pushing to a device on or off, plus the temperature
 * unit that is in effect. initData registers a device-state listener and loads the stored settings
 * for the mac passed in the intent. initViews then reads those settings, so it relies on initData
 * having run first. Each switch change is saved to the settings store and forwarded to the device
 * service. The listener is removed in onDestroy, and any state other than connected closes the
 * page.
 */
package com.tormeria.feature.device.setting;

import android.view.View;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.common.config.ChannelConfig;
import com.tormeria.common.common.config.ChannelConfigKt;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.device.databinding.ActivityWeatherBinding;

/**
 * 天气推送
 */
public class WeatherActivity extends BaseActivity<BaseViewModel, ActivityWeatherBinding> {

    /**
     * Loaded once in initData and then mutated in place by the switch listener, so every save
     * writes the latest flag.
     */
    private DeviceSettingModel deviceSettingModel;
    private String mac;

    /** 设备连接状态回调 */
    private final OnEventListener mCallback = (type, state, data) -> {
        // 设备未连接时关闭页面
        if (state != DeviceState.STATE_CONNECTED) {
            finish();
        }
    };

    @Override
    protected void initData() {
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE);
        // This mac only selects the stored settings; the unit lookup in onResume uses the current
        // device mac instead.
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
    }


    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.weather_tianqituisong));
        mBinding.tv1.setText(StringUtils.getString(R.string.weather_tianqituisong));
        mBinding.tvTip.setText(ChannelConfigKt.substituteChannelAppName(context, R.string.tip_21_0125_06, null, null));
        // The menu row is shown only when DeviceDao reports support for feature 65, and is
        // otherwise removed from layout.
        mBinding.llMenu.setVisibility(DeviceDao.isSupport(65) ? View.VISIBLE : View.GONE);
        mBinding.tvText.setText(StringUtils.getString(R.string.tip_21_0402_6));

        // The checked state is set before initListener attaches the change listener, so restoring
        // the stored value does not save or send anything.
        mBinding.mSwitch.setChecked(deviceSettingModel.isWeatherControl());
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_WEATHER);
        // The unit is recomputed on every resume, so a change made on the unit page shows up when
        // the user comes back.
        int unit;
        if (!ChannelConfig.INSTANCE.isLenovo() && DeviceDao.isSupport(155)) {
            String key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac();
            // The value is read per device with a default of 1, so a device with no stored unit
            // shows ℉.
            unit = CacheManager.INSTANCE.getInt(key, 1);
        } else {
            unit = UserDao.getUser().getTemperatureUnit();
        }
        // Only 0 maps to ℃; any other value, including the default 1, shows ℉.
        mBinding.tvTemperature.setText(unit == 0 ? "℃" : "℉");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_WEATHER);
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });

        mBinding.mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is saved whether it is turned on or off, and it is saved before anything is
            // sent to the device.
            deviceSettingModel.setWeatherControl(isChecked);
            DeviceSettingDao.save(deviceSettingModel);
            // Only on this channel is the explicit on/off state sent; other channels rely on the
            // weather send below.
            if (ChannelConfig.INSTANCE.isLenovo()) {
                ServiceManager.getDeviceService().sendWeatherSwitch(isChecked);
            }
            // Turning the switch off stops here after saving, so no weather data is sent.
            if (!isChecked) {
                return;
            }
           ServiceManager.getDeviceService().sendWeather(true);
        });

        mBinding.itemTemperature.setOnClickListener(view -> {
            Navigator.start(context,"/appPage/temperatureUnit");
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the callback cannot call finish on a
        // destroyed page.
        ServiceManager.getDeviceService().unregisterListener(mCallback);
    }


}
