/*
 * Lets the user pick the headset's noise-reduction mode from three radio buttons and writes the
 * choice only when the page is left. On open it subscribes to EventBus and sends a read command.
 * The device's reply checks the matching button, which fires onCheckedChanged and loads the
 * pending hex value and its label into two fields. Leaving by the title-bar back or the system
 * back calls endActivitySaveNoiseReductionMode, which sends the write command with the pending
 * value appended and saves the label under "noiseReductionModeKey". A headset disconnect closes
 * the page without that write.
 */
package com.tormeria.feature.headset.activity;

import android.widget.RadioGroup;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityNoiseReductionModeBinding;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 降噪模式
 */
public class NoiseReductionModeActivity extends BaseActivity<BaseViewModel, ActivityNoiseReductionModeBinding> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Two-digit suffix for the write command, null until a button is checked: "01" for
     * rb_normal_mode, "02" for rb_transparency_mode, "00" for rb_close_noise_reduction.
     */
    private String noiseReductionModeValue;
    /**
     * Localized label of the checked mode, saved together with the value on exit.
     */
    private String noiseReductionModeContent;

    @Override
    protected void initData() {
        // Subscribes before sending the read command, so the reply reaches onBleEvent.
        EventBus.getDefault().register(this);

        //读取降噪模式
        SendCommand.getInstance().sendCommand("55aa41425b00");
    }

    @Override
    protected void initViews() {
        mBinding.rgFunction.setOnCheckedChangeListener(this);

        //监听蓝牙连接状态
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("\u84dd\u7259\u8033\u673a\u8bbe\u7f6e\u9875\u9762\u65ad\u5f00\u8fde\u63a5"));
                finish();
            }
        });

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Saves before finish, so the write command and the stored label go out from the
                // back button as well as from the system back.
                endActivitySaveNoiseReductionMode();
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
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_NOISE_REDUCTION);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_NOISE_REDUCTION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed asks the activity to finish, but the save below still runs in this
        // same call, before onDestroy later unregisters from EventBus.
        super.onBackPressed();
        endActivitySaveNoiseReductionMode();
    }

    /**
     * 返回前保存数据
     */
    private void endActivitySaveNoiseReductionMode() {
        //发送降噪模式指令并保存
        if (noiseReductionModeValue != null) {
            // Example: with the transparency button checked, the command sent is "55aa41424800" +
            // "02" = "55aa4142480002".
            SendCommand.getInstance().sendCommand("55aa41424800".concat(noiseReductionModeValue));
            HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("noiseReductionModeKey", noiseReductionModeContent);
        }
        // The disconnect event type is posted on every exit, whether or not a mode was chosen;
        // this page's onBleEvent has no case for it.
        EventBus.getDefault().post(new BleOrderEvent("\u84dd\u7259\u8033\u673a\u8bbe\u7f6e\u9875\u9762\u65ad\u5f00\u8fde\u63a5"));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch also logs an analytics event, including when the check comes from the device
        // reply in onBleEvent rather than from a tap.
        if (checkedId == R.id.rb_normal_mode) {
            noiseReductionModeValue = "01";
            noiseReductionModeContent = StringUtils.getString(R.string.headphone_normal_mode);

            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_NORMAL);

        } else if (checkedId == R.id.rb_transparency_mode) {
            noiseReductionModeValue = "02";
            noiseReductionModeContent = StringUtils.getString(R.string.headphone_transparency_mode);

            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_TRANSPARENT);


        } else if (checkedId == R.id.rb_close_noise_reduction) {
            noiseReductionModeValue = "00";
            noiseReductionModeContent = StringUtils.getString(R.string.headphone_close_noise_reduction);

            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_CLOSE);

        }
    }

    //监听蓝牙的状态,是信息变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent bleOrderEvent) {
        switch (bleOrderEvent.getType()) {
            // The device's mode arrives under the write command's type as one digit: 0 off, 1
            // normal, 2 transparency. Checking a button normally fires onCheckedChanged, which
            // sets the value to its two-digit write form.
            case "55aa41424800":
                String replyValue = bleOrderEvent.getValue();
                // A reply other than "0", "1" or "2" checks nothing. The pending value then stays
                // as it was, which is null if no button was checked yet, and in that case nothing
                // is written on exit.
                switch (replyValue) {
                    case "0":
                        mBinding.rbCloseNoiseReduction.setChecked(true);
                        break;

                    case "1":
                        mBinding.rbNormalMode.setChecked(true);
                        break;

                    case "2":
                        mBinding.rbTransparencyMode.setChecked(true);
                        break;
                }
                break;
        }
    }

}
