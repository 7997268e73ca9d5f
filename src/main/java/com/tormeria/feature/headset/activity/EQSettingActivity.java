/*
 * Lets the user pick one of six headset EQ presets and writes the choice back to the headset when
 * the screen is left. initData registers on EventBus and sends a query command; the reply arrives
 * as a BleOrderEvent whose type equals that query string, and onBleEvent checks the matching radio
 * button. A change in the checked button runs onCheckedChanged, which keeps the selection in two
 * fields: a two-digit code for the command and a localized label for storage. Leaving by the back
 * arrow or the back key runs endActivitySaveEqMode, which sends the set command, saves the label
 * and closes the screen, while a headset disconnect closes it without sending or saving.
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
import com.tormeria.feature.headset.HeadPhoneConstants;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityEQSettingBinding;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

///////////////////////////////////////////////////////////////////////////
// eq均衡模式
///////////////////////////////////////////////////////////////////////////
public class EQSettingActivity extends BaseActivity<BaseViewModel, ActivityEQSettingBinding>
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Log tag used when printing the value the headset reports.
     */
    private static final String TAG = "EQSettingActivity";

    /**
     * Code of the selected preset: null until the headset replies or a button is checked, and the
     * raw reported value until a button change replaces it with the two-digit form.
     */
    private String eQModeValue;
    /**
     * Label of the selected preset, written under EQ_MODE_KEY on exit; only onCheckedChanged sets
     * it.
     */
    private String eQModeContent;

    @Override
    protected void initData() {
        super.initData();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        init();
        initLister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are reported in onResume and onPause, so each time the screen is visible
        // counts as one page view.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_EQ);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_EQ);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in init, so no reply is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void init() {
        // Registering before the query is sent means the reply has a subscriber when it comes
        // back.
        EventBus.getDefault().register(this);
        // Asks the headset for its current EQ preset; onBleEvent handles the reply under this same
        // string as the event type.
        SendCommand.getInstance().sendCommand("55aa41425500");
    }

    public void initLister() {
        mBinding.rgFunction.setOnCheckedChangeListener(this);
        // On disconnect the screen closes without sending the set command or saving the label.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                EQSettingActivity.this.finish();
            }
        });

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                endActivitySaveEqMode();
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    /**
     * 发送命令, 保存当前选中的模式
     */
    private void endActivitySaveEqMode() {
        // With no reply and no selection there is no code to send, so the set command is skipped;
        // the label below is still saved.
        if (eQModeValue != null) {
            // The set command is a fixed prefix followed by the two-digit code, for example rb_2
            // gives "55aa4142440102".
            SendCommand.getInstance().sendCommand("55aa41424401".concat(eQModeValue));
        }
        HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction(HeadPhoneConstants.EQ_MODE_KEY, eQModeContent);
        // Posts the same event type as the disconnect callback.
        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saves the selection on the back key just as the back arrow does.
        endActivitySaveEqMode();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to its two-digit code (rb_0 to "00" through rb_5 to "05"), logs a page
        // event and takes its label from string resources; any other id leaves both fields
        // unchanged.
        if (checkedId == R.id.rb_0) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_DEFAULT);
            eQModeValue = "00";
            eQModeContent = StringUtils.getString(R.string.headphone_default);
        } else if (checkedId == R.id.rb_1) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_POP);
            eQModeValue = "01";
            eQModeContent = StringUtils.getString(R.string.headphone_Popularity);
        } else if (checkedId == R.id.rb_2) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_ROCK);
            eQModeValue = "02";
            eQModeContent = StringUtils.getString(R.string.headphone_rock);
        } else if (checkedId == R.id.rb_3) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_JAZZ);
            eQModeValue = "03";
            eQModeContent = StringUtils.getString(R.string.headphone_jazz);
        } else if (checkedId == R.id.rb_4) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_CLASSIC);
            eQModeValue = "04";
            eQModeContent = StringUtils.getString(R.string.headphone_classic);
        } else if (checkedId == R.id.rb_5) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_MUSIC);
            eQModeValue = "05";
            eQModeContent = StringUtils.getString(R.string.headphone_musical_instrument);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 接收耳机返回的数据
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        switch (event.getType()) {
            case "55aa41425500":
                // The reported value is kept as sent, so a value outside "0" to "5" stays in
                // eQModeValue and checks no button.
                eQModeValue = event.getValue();
                LogUtils.d(TAG, "values:" + eQModeValue);
                // Checking a button fires onCheckedChanged when it changes the group's selection,
                // which turns a reply of "3" into the code "03" and the jazz label.
                switch (eQModeValue) {
                    case HeadPhoneConstants.EQ_MODE_DEFAULT:
                        mBinding.rb0.setChecked(true);
                        break;
                    case HeadPhoneConstants.EQ_MODE_POP:
                        mBinding.rb1.setChecked(true);
                        break;
                    case HeadPhoneConstants.EQ_MODE_ROCK:
                        mBinding.rb2.setChecked(true);
                        break;
                    case HeadPhoneConstants.EQ_MODE_JAZZ:
                        mBinding.rb3.setChecked(true);
                        break;
                    case HeadPhoneConstants.EQ_MODE_CLASSIC:
                        mBinding.rb4.setChecked(true);
                        break;
                    case HeadPhoneConstants.EQ_MODE_MUC_INSTRUMENT:
                        mBinding.rb5.setChecked(true);
                        break;

                }
                break;
        }
    }
}
