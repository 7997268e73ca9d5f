/*
 * Lets the user pick the action bound to one headphone gesture, and sends it to the headphone when
 * the page is left. The gesture slot comes from the "gestureType" extra and the current action
 * from the "effectKey" extra. init labels the slot from the headphone_sets string array and checks
 * the radio button for the current action, seeding wOrder with its two-character code. Radio
 * changes overwrite wOrder and log analytics events. The top-bar back and the system back button
 * both call backSendCommand, which writes "0" or "1" under "ears_type" and sends a command built
 * from the slot and wOrder.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivitySettingItemBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SettingItemActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private ActivitySettingItemBinding mBinding;

    private String[] setTypeStrArray;
    /**
     * The default of 0 selects rb0.
     */
    private int effectKey = 0;
    /**
     * Values 1 to 12 produce a command; the value is -1 when the extra is missing.
     */
    private int settingType;
    /**
     * Two-character code sent as the last field of the command. Its "00" default also covers an
     * effectKey that is not listed in init.
     */
    private String wOrder = "00";


    @Override
    protected View setLayoutView() {
        mBinding = ActivitySettingItemBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        LeoSupport.fullScreen(this, true);
        init();
    }

    public void init() {
        StringUtils.getString(R.string.headphone_left_ear_short_press);
        settingType = getIntent().getIntExtra("gestureType", -1);
        effectKey = getIntent().getIntExtra("effectKey", 0);
        LogUtils.d("---settingType:" + settingType);
        setTypeStrArray = getResources().getStringArray(R.array.headphone_sets);
        // Expects a slot from 1 up to the array length; slot 1 reads element 0.
        String setTypeByIndex = getSetTypeByIndex(settingType);
        mBinding.tvEarsType.setText(setTypeByIndex);

        // wOrder is the key written as two-digit lowercase hex, so 11 gives "0b" and 13 gives
        // "0d". The buttons are checked before the listener is attached, so onCheckedChanged does
        // not run here, and each case must set wOrder itself. An unlisted key checks nothing and
        // keeps "00".
        switch (effectKey) {
            case 0:
                mBinding.rb0.setChecked(true);
                wOrder = "00";
                break;
            case 1:
                mBinding.rb1.setChecked(true);
                wOrder = "01";
                break;
            case 11:
                mBinding.rb11.setChecked(true);
                wOrder = "0b";
                break;
            case 13:
                mBinding.rb13.setChecked(true);
                wOrder = "0d";
                break;
            case 2:
                mBinding.rb2.setChecked(true);
                wOrder = "02";
                break;
            case 3:
                mBinding.rb3.setChecked(true);
                wOrder = "03";
                break;
            case 4:
                mBinding.rb4.setChecked(true);
                wOrder = "04";
                break;
            case 5:
                mBinding.rb5.setChecked(true);
                wOrder = "05";
                break;
            case 6:
                mBinding.rb6.setChecked(true);
                wOrder = "06";
                break;
        }
        // The listener is attached after the preset check, so opening the page logs no analytics
        // event.
        mBinding.rgFunction.setOnCheckedChangeListener(this);
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finish only schedules the close, so the log and the send below still run.
                finish();
                LogUtils.e("-------wOrder = " + wOrder);
                backSendCommand();
            }

            @Override
            public void onClickMenu() {

            }
        });

    }


    private String getSetTypeByIndex(int type) {
        return setTypeStrArray[type - 1];
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity, but the send still runs. The top-bar back bypasses this
        // method and sends on its own.
        super.onBackPressed();
        backSendCommand();
    }

    public void backSendCommand() {
        // Slots 1 to 6 use "30" to "35" and write "0" under "ears_type"; slots 7 to 12 use "36" to
        // "3b" and write "1". The piece is the slot plus 0x2f in hex: slot 11 gives 0x3a, which
        // sends "55aa4142" + "3a" + "01" + wOrder. Any other slot sends nothing and writes
        // nothing.
        switch (settingType) {
            case 1:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "30" + "01" + wOrder);
                break;

            case 2:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "31" + "01" + wOrder);
                break;

            case 3:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "32" + "01" + wOrder);
                break;
            case 4:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "33" + "01" + wOrder);
                break;
            case 5:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "34" + "01" + wOrder);
                break;
            case 6:
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "35" + "01" + wOrder);
                break;
            case 7:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "36" + "01" + wOrder);
                break;
            case 8:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "37" + "01" + wOrder);
                break;

            case 9:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "38" + "01" + wOrder);
                break;
            case 10:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "39" + "01" + wOrder);
                break;
            case 11:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "3a" + "01" + wOrder);
                break;
            case 12:
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa" + "4142" + "3b" + "01" + wOrder);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Uses the same codes as init. rb_11 logs both the start and the pause event, and rb_0 and
        // rb_2 log none. An unlisted id keeps the current wOrder.
        switch (checkedId) {
            case R.id.rb_0:
                LogUtils.d("0000:");
                wOrder = "00";
                break;
            case R.id.rb_1:
                LogUtils.d("1111:");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_CALL);
                wOrder = "01";
                break;
            case R.id.rb_11:
                wOrder = "0b";
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_START);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAUSE);
                break;
            case R.id.rb_13:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_GAME_MODE);
                wOrder = "0d";
                break;
            case R.id.rb_2:
                LogUtils.d("222:");
                wOrder = "02";
                break;
            case R.id.rb_3:
                LogUtils.d("333:");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PREVIOUS);
                wOrder = "03";
                break;
            case R.id.rb_4:
                LogUtils.d("444:");
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NEXT);
                wOrder = "04";
                break;
            case R.id.rb_5:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_VOLUME_UP);
                wOrder = "05";
                break;
            case R.id.rb_6:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_VOLUME_DOWN);
                wOrder = "06";
                break;
        }
    }
}
