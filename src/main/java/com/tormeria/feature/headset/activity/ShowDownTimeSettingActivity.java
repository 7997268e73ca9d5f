/*
 * Lets the user choose a headset timing option (15, 30 or 40 minutes, or never) and writes it to
 * the headset when the page is left. initData registers for EventBus events and then sends a query
 * command. The reply arrives in onBleEvent, which checks the radio button matching the headset's
 * current value. Radio changes set showDownTimeModeValue to a code and showDownModeContent to its
 * label, and both back paths call endActivitySaveShowDownTimeMode to send and save them. A headset
 * disconnect closes the page without saving.
 */
package com.tormeria.feature.headset.activity;

import android.widget.RadioGroup;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityShowDownTimeSettingBinding;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耳机关屏时间设置界面
 */
public class ShowDownTimeSettingActivity extends BaseActivity<BaseViewModel, ActivityShowDownTimeSettingBinding>
        implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "ShowDownTimeSettingActivity";

    /**
     * Code sent on save. It is null until a button is chosen or the query reply arrives, and while
     * it is null nothing is sent or saved.
     */
    private String showDownTimeModeValue;

    /**
     * Label of the chosen option, stored locally under showDownTimeSetKey when the page is left.
     */
    private String showDownModeContent;

    @Override
    protected void initData() {
        // Registering before the query goes out lets the reply event reach onBleEvent.
        EventBus.getDefault().register(this);
        SendCommand.getInstance().sendCommand("55aa41425f00");

    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        //设置 RadioGroup 点击监听
        mBinding.rgFunction.setOnCheckedChangeListener(this);

        // On disconnect the page posts a BleOrderEvent and closes without sending or saving the
        // setting.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }
        });

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                endActivitySaveShowDownTimeMode();
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view analytics start on every resume and end on every pause.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_OTHER_SLEEP_SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_OTHER_SLEEP_SETTING);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        endActivitySaveShowDownTimeMode();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes are the minute counts in uppercase hex: 15 is "0F", 30 is "1E", 40 is "28", and
        // "never" is "00".
        if (checkedId == R.id.rb_time_15) {
            showDownTimeModeValue = "0F";
            showDownModeContent = StringUtils.getString(R.string.headphone_fifteen_minutes);
        } else if (checkedId == R.id.rb_time_30) {
            showDownTimeModeValue = "1E";
            showDownModeContent = StringUtils.getString(R.string.headphone_thirty_minutes);
        } else if (checkedId == R.id.rb_time_40) {
            showDownTimeModeValue = "28";
            showDownModeContent = StringUtils.getString(R.string.headphone_forty_minutes);
        } else if (checkedId == R.id.rb_time_off) {
            showDownTimeModeValue = "00";
            showDownModeContent = StringUtils.getString(R.string.headphone_never);
        }
    }

    private void endActivitySaveShowDownTimeMode() {
        // Example: choosing 30 minutes sends "55aa414240011E" and saves the thirty-minutes label.
        // The BleOrderEvent below is posted whether or not anything was sent.
        if (showDownTimeModeValue != null) {
            SendCommand.getInstance().sendCommand("55aa41424001".concat(showDownTimeModeValue));
            HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("showDownTimeSetKey", showDownModeContent);
        }
        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent bleEvent) {
        String type = bleEvent.getType();
        switch (type) {
            case "55aa41425f00":
                showDownTimeModeValue = bleEvent.getValue();
                LogUtils.d(TAG, "value:" + showDownTimeModeValue);
                // Reply values are matched as the decimal strings "0", "15", "30" and "40", and
                // any other value checks no button. If the listener set in initViews is already
                // attached, setChecked here runs onCheckedChanged, which replaces the stored value
                // with the matching hex code and sets the label.
                switch (showDownTimeModeValue) {

                    case "0":
                        mBinding.rbTimeOff.setChecked(true);
                        break;
                    case "15":
                        mBinding.rbTime15.setChecked(true);
                        break;
                    case "30":
                        mBinding.rbTime30.setChecked(true);
                        break;
                    case "40":
                        mBinding.rbTime40.setChecked(true);
                        break;
                }
                break;
        }
    }

}
