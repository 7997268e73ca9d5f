/*
 * Lets the user pick one of three noise-reduction settings for a connected headphone, and sends
 * the choice when the page is left. On create it registers for bus events and sends a command. A
 * BleOrderEvent reply typed "55aa4142" + "48" + "00" that carries a one-digit value checks the
 * matching radio button, and onCheckedChanged then sets the two-digit code and the label. Leaving
 * by the top bar or by the system back button calls endActivitySaveNoiseReductionMode, which sends
 * the code appended to that same type string and stores the label, but only if a selection was
 * made. A headphone disconnect posts a notice and closes the page.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityNoiseReductionModeBinding;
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

public class NoiseReductionModeActivity extends BaseMvvMActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Paired with the send-side codes set in onCheckedChanged: "0" goes with "00", "1" with "01"
     * and "2" with "02".
     */
    public static final String TURN_OFF_NOISE_REDUCTION = "0";
    public static final String NOISE_REDUCTION_MODE = "1";
    public static final String TRANSPARENCY_MODE = "2";
    /**
     * Holds the two-digit code set by the radio buttons.
     */
    private String noiseReductionModeValue;
    /**
     * Localized label of the chosen mode, stored under "noiseReductionModeKey" on exit;
     * onCheckedChanged sets it together with noiseReductionModeValue, so both are null or both are
     * set.
     */
    private String noiseReductionModeContent;

    private ActivityNoiseReductionModeBinding noiseReductionModeBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, true);
        noiseReductionModeBinding = DataBindingUtil.setContentView(this, R.layout.activity_noise_reduction_mode);
        init();
        initLister();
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
        // Pairs with the register call in init; without it the bus would keep a reference to this
        // destroyed page and keep delivering replies to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void init() {
        // Registering before sending means a reply posted to the bus already has this subscriber.
        EventBus.getDefault().register(this);
        // Commands are plain concatenations of two-character pieces; this one becomes
        // "55aa41425b00".
        SendCommand.getInstance().sendCommand("55aa" + "4142" + "5b" + "00");
    }


    public void initLister() {

        noiseReductionModeBinding.rgFunction.setOnCheckedChangeListener(this);

        // Only the disconnect callback acts: it posts the same notice that the save path posts,
        // then closes the page.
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
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }
        });

        noiseReductionModeBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The top-bar back does not go through onBackPressed, so it saves here; each exit
                // path saves exactly once.
                endActivitySaveNoiseReductionMode();
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but finish only schedules the close, so the save below
        // still runs.
        super.onBackPressed();

        endActivitySaveNoiseReductionMode();
    }

    private void endActivitySaveNoiseReductionMode() {
        // Null until a radio button is checked, either by the user or by a reply. While it is
        // null, no command is sent and nothing is stored, but the notice below is still posted.
        // Example: choosing transparency sends "55aa4142" + "48" + "00" + "02", which is
        // "55aa4142480002".
        if (noiseReductionModeValue != null) {
            SendCommand.getInstance().sendCommand(("55aa" + "4142" + "48" + "00").concat(noiseReductionModeValue));

            HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("noiseReductionModeKey", noiseReductionModeContent);
        }

        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here leaves both fields as they were.
        switch (checkedId) {
            case R.id.rb_normal_mode:
                noiseReductionModeValue = "01";
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_normal_mode);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_NORMAL);
                break;
            case R.id.rb_close_noise_reduction:
                noiseReductionModeValue = "00";
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_close_noise_reduction);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_CLOSE);
                break;
            case R.id.rb_transparency_mode:
                noiseReductionModeValue = "02";
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_transparency_mode);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NOISE_REDUCTION_TRANSPARENT);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        switch (event.getType()) {
            // This is the string that prefixes the save command. Events of any other type are
            // ignored.
            case "55aa4142" + "48" + "00":
                String replyValue = event.getValue();
                LogUtils.d("value:" + replyValue);
                // Replies carry one-digit values, so they are compared with the "0"/"1"/"2"
                // constants. setChecked fires onCheckedChanged only if the checked button changes,
                // and that call sets the value in two-digit form. Any other value leaves the
                // selection untouched.
                switch (replyValue) {
                    case TURN_OFF_NOISE_REDUCTION:
                        noiseReductionModeBinding.rbCloseNoiseReduction.setChecked(true);
                        break;
                    case NOISE_REDUCTION_MODE:
                        noiseReductionModeBinding.rbNormalMode.setChecked(true);
                        break;
                    case TRANSPARENCY_MODE:
                        noiseReductionModeBinding.rbTransparencyMode.setChecked(true);
                        break;
                }
                break;
        }
    }
}
