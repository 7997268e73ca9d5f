/*
 * Lets the user pick the headset's automatic shut-down delay from four radio buttons, and writes
 * the choice to the device when the page is left. On start it registers with EventBus and sends a
 * query command. The reply, delivered to onBleEvent, checks the matching radio button. Checking a
 * button, whether by the user or by that reply, stores a two-character code and a display label in
 * shared fields. Leaving by the top-bar back or the system back appends the code to a write
 * command, saves the label locally and posts a BleOrderEvent. A headset disconnect posts the same
 * event and closes the page without writing anything.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityShowDownTimeSettingBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseMvvMActivity;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDownTimeSettingActivity extends BaseMvvMActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Values that a device reply to the shut-down query is compared with in onBleEvent; any other
     * reply value makes this page check no button.
     */
    public final static String SHUT_DOWN_TIME_THIRTY_MIN = "30";
    public final static String SHUT_DOWN_TIME_FIFTEEN_MIN = "15";
    public final static String SHUT_DOWN_TIME_FORTY_MIN = "40";
    public final static String SHUT_DOWN_TIME_FORTY_NEVER = "0";
    private final String TAG = "ShowDownTimeSettingActivity";

    private ActivityShowDownTimeSettingBinding showDownTimeSettingBinding;
    /**
     * Two-character code appended to the write command on exit. It stays null until a button is
     * checked, and while it is null nothing is written to the device.
     */
    private String showDownTimeModeValue;
    /**
     * Display label of the chosen option, saved locally alongside the written code under the key
     * used in endActivitySaveShowDownTimeMode.
     */
    private  String showDownModeContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, true);
        // The binding must exist before init runs, because the reply handler checks radio buttons
        // through it.
        showDownTimeSettingBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_down_time_setting);
        showDownTimeSettingBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        init();
        initLister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible stretch of this page is opened and
        // then closed under the same analytics page name.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_OTHER_SLEEP_SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_OTHER_SLEEP_SETTING);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in init; without it the bus would keep a reference to this
        // finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void init() {
        // Registering before the query is sent lets onBleEvent receive the reply, which arrives as
        // an event whose type is the same string as this query.
        EventBus.getDefault().register(this);
        SendCommand.getInstance().sendCommand("55aa41425f00");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void initLister() {
        showDownTimeSettingBinding.rgFunction.setOnCheckedChangeListener(this);
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {

            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {

            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {

            }

            @Override
            public void onHeadPhoneDisConnect() {
                // A disconnect posts the same event as a normal exit, then closes the page without
                // writing the chosen setting.
                EventBus.getDefault().post(new BleOrderEvent("\u84dd\u7259\u8033\u673a\u8bbe\u7f6e\u9875\u9762\u65ad\u5f00\u8fde\u63a5"));
                finish();
            }
        });
        showDownTimeSettingBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The setting is written before finish, so the top-bar back behaves like the
                // system back.
                endActivitySaveShowDownTimeMode();
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has begun finishing the activity; the write still happens
        // because this method keeps running to the end.
        endActivitySaveShowDownTimeMode();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each button maps to a code and a label. For example, checking rb_time_15 stores "0F",
        // which is later appended to give "55aa414240010F". An unmatched id leaves both fields
        // unchanged.
        switch (checkedId) {
            case R.id.rb_time_30: // 30分钟
                showDownTimeModeValue = "1E";
                showDownModeContent =   StringUtils.getString(R.string.headphone_thirty_minutes);
                break;
            case R.id.rb_time_15: // 15分钟
                showDownTimeModeValue = "0F";
                showDownModeContent = StringUtils.getString(R.string.headphone_fifteen_minutes);
                break;
            case R.id.rb_time_40: // 40分钟
                showDownTimeModeValue = "28";
                showDownModeContent =   StringUtils.getString(R.string.headphone_forty_minutes);
                break;
            case R.id.rb_time_off: // 不自动关机
                showDownTimeModeValue = "00";
                showDownModeContent =  StringUtils.getString(R.string.headphone_never);
                break;
        }
    }

    /**
     * 切换关机模式
     */
    @SuppressLint("CheckResult")
    private void endActivitySaveShowDownTimeMode() {
        // When there is neither a choice nor a usable reply, the write and the local save are
        // skipped, but the event below is still posted.
        if (showDownTimeModeValue != null) {
            SendCommand.getInstance().sendCommand("55aa41424001".concat(showDownTimeModeValue));
            HeadPhoneModuleUtils.getInstance().
                    saveHeadphoneFunction("showDownTimeSetKey", showDownModeContent);
        }
        EventBus.getDefault().post(new BleOrderEvent("\u84dd\u7259\u8033\u673a\u8bbe\u7f6e\u9875\u9762\u65ad\u5f00\u8fde\u63a5"));
    }

    /***
     * 从设备返回的结果
     * @param orderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent orderEvent) {
        // Only replies to the shut-down query are handled; events of any other type are ignored.
        switch (orderEvent.getType()) {
            case "55aa41425f00":
                // Checking a button fires onCheckedChanged when its state changes. That replaces
                // this raw reply value with the button's own code and label, and those are what
                // get written on exit.
                showDownTimeModeValue = orderEvent.getValue();
                LogUtils.d(TAG, "value:" + showDownTimeModeValue);
                switch (showDownTimeModeValue) {
                    case SHUT_DOWN_TIME_FIFTEEN_MIN:
                        showDownTimeSettingBinding.rbTime15.setChecked(true);
                        break;
                    case SHUT_DOWN_TIME_THIRTY_MIN:
                        showDownTimeSettingBinding.rbTime30.setChecked(true);
                        break;
                    case SHUT_DOWN_TIME_FORTY_MIN:
                        showDownTimeSettingBinding.rbTime40.setChecked(true);
                        break;
                    case SHUT_DOWN_TIME_FORTY_NEVER:
                        showDownTimeSettingBinding.rbTimeOff.setChecked(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
