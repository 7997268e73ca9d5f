/*
 * Runs the headset settings screen for the broadcast language and factory reset. initData
 * registers the activity with EventBus, shows or hides the language row according to
 * HeadPhoneConstants.isVoiceBroadcast, and sends a command that queries the current language.
 * Device replies and command results come back as BleOrderEvent on the main thread, where
 * onBleEvent updates the language label or shows a toast. The last language code read is passed on
 * to HeadSetLanguageSettingActivity. A disconnect reported by HeadPhoneBleManager posts an event
 * and closes the screen.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityMoreSettingBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.dialog.ReconnectionBottomTipDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.utils.HeadPhoneConstants;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMoreSettingBinding mBinding;
    private static final String TAG = "MoreSettingActivity";
    /**
     * Holds "0" until the device reply arrives, and is forwarded unchanged to the language screen.
     */
    private String language = "0";
    private Bundle bundle;
    private ReconnectionBottomTipDialog commonBottomTipDialog;
    boolean isFirstSwitch1;
    boolean isFirstSwitch2;

    @Override
    protected View setLayoutView() {
        mBinding = ActivityMoreSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        LeoSupport.fullScreen(this, true);
        initLister();
        init();
    }

    public void init() {
        // Registration happens before the query is sent, so the reply event has a subscriber when
        // it is posted.
        EventBus.getDefault().register(this);
        isShowVoiceBroadcast();
        // 读取播报语言
        SendCommand.getInstance().sendCommand("55aa41425a00");
        isFirstSwitch1 = true;
        isFirstSwitch2 = true;
    }

    private void isShowVoiceBroadcast() {
        if (HeadPhoneConstants.isVoiceBroadcast) {
            mBinding.cl2.setVisibility(View.VISIBLE);
        } else {
            mBinding.cl2.setVisibility(View.GONE);
            // When the language row is hidden, the reset row takes the shape_white_r20 background
            // instead.
            mBinding.cl5.setBackground(getResources().getDrawable(R.drawable.shape_white_r20));
        }
    }

    public void initLister() {
        mBinding.cl2.setOnClickListener(this);
        mBinding.cl5.setOnClickListener(this);
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // On disconnect, a BleOrderEvent is posted before finish, so other subscribers learn of it
        // while this screen closes.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {

            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }

            @Override
            public void onHeadPhoneStartConnect() {

            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {

            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_OTHER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_OTHER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init. The dialog is dismissed so it does
        // not outlive its activity window.
        EventBus.getDefault().unregister(this);
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_2:
                // A fresh bundle is built on each click with the current code, which is still "0"
                // if no reply has come yet.
                bundle = new Bundle();
                bundle.putString("language", language);
                JumpUtil.go(this, HeadSetLanguageSettingActivity.class, bundle);
                break;
            case R.id.cl_5:
                showOkToShowFactoryReset();
                break;
        }
    }

    private void showOkToShowFactoryReset() {
        // Any earlier confirmation dialog is dismissed before a new one replaces it in the field.
        if (commonBottomTipDialog != null && !isFinishing()) {
            commonBottomTipDialog.dismiss();
        }
        String[] split = {StringUtils.getString(R.string.help_quxiao), StringUtils.getString(R.string.qinyou_queding)};

        commonBottomTipDialog = new ReconnectionBottomTipDialog(this, "", StringUtils.getString(R.string.headphone_ok_to_factory_reset), split, 1);
        commonBottomTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // 恢复出厂设置
                SendCommand.getInstance().sendCommand("55aa41424100");
            }

            @Override
            public void onFail() {
            }
        });
        if (!isFinishing()) {
            commonBottomTipDialog.show();
        }
    }

    /**
     * Delivered on the main thread, so the toasts and the label can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent messageEvent) {
        String type = messageEvent.getType();
        // A null type would throw in the string switch. Types not listed here are ignored.
        switch (type) {
            case "关机时间设置失败":
                LogUtils.i(TAG, "SHOW_DOWN_TIME_FAIL");
                Toast.makeText(MoreSettingActivity.this, "关机时间设置失败", Toast.LENGTH_SHORT).show();
                break;
            case "播报语言设置失败":
                LogUtils.i(TAG, "BB_LANGUAGE_FAIL");
                Toast.makeText(MoreSettingActivity.this, "播报语言设置失败", Toast.LENGTH_SHORT).show();
                break;
            case "播报语言设置成功":
                LogUtils.i(TAG, "BB_LANGUAGE_SUCCESS");
                // After a successful language change, the language is queried again so the label
                // shows the value the device now reports.
                SendCommand.getInstance().sendCommand("55aa41425a00");
                break;
            case "恢复出厂设置成功":
                // After a successful reset, all headphone functions are sent again through
                // HeadPhoneModuleUtils.
                HeadPhoneModuleUtils.getInstance().sendAllHeadPhoneFunctions();
                Toast.makeText(MoreSettingActivity.this, "恢复出厂设置成功", Toast.LENGTH_SHORT).show();
                break;
            case "恢复出厂设置失败":
                LogUtils.i(TAG, "RECOVERY_SET_FAIL");
                Toast.makeText(MoreSettingActivity.this, "恢复出厂设置失败", Toast.LENGTH_SHORT).show();
                break;
            // The reply to the language query arrives with the query command string as its type
            // and the language code as its value.
            case "55aa41425a00":
                LogUtils.i(TAG, "value = " + messageEvent.getValue());
                language = messageEvent.getValue();
                // Only "0" and "1" change the label. Any other code is still stored in language
                // and forwarded to the next screen.
                switch (language) {
                    case "0":
                        mBinding.tvLanguage.setText(StringUtils.getString(R.string.headphone_chinese_language));
                        break;
                    case "1":
                        mBinding.tvLanguage.setText(StringUtils.getString(R.string.headphone_english_language));
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
