/*
 * Lets the user pick which function a headset gesture triggers, then sends that choice to the
 * headset when the page is left. init reads the gesture slot (gestureType) and the current
 * function (effectKey) from the launching intent. It shows the slot's label, checks the matching
 * radio button and sets wOrder to that function's two-character code. Radio changes update wOrder
 * and report analytics events. Leaving by the title-bar back button or the system back key calls
 * backSendCommand, which stores which ear the slot belongs to and sends a slot-specific command
 * ending in wOrder.
 */
package com.tormeria.feature.headset.activity;

import android.widget.RadioGroup;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivitySettingItemBinding;

/**
 * 耳机点击设置功能设置页面
 */
public class SettingItemActivity extends BaseActivity<BaseViewModel, ActivitySettingItemBinding>
        implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "SettingItemActivity";
    /**
     * Labels from R.array.headphone_sets, looked up by gestureType minus one.
     */
    private String[] setTypeStrArray;
    /**
     * Gesture slot taken from the intent; backSendCommand acts on 1 to 12, and it is -1 when the
     * extra is absent.
     */
    private int settingType;

    /* 功能类型 */
    private int effectKey = 0;

    /**
     * Function code appended to the outgoing command: effectKey as two lowercase hex digits, so 11
     * gives "0b" and 13 gives "0d". It starts as "00" and is rewritten by init and by every radio
     * change.
     */
    private String wOrder = "00";

    @Override
    protected void initData() {
        super.initData();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        init();
    }

    public void init() {
        String strPostion = StringUtils.getString(R.string.headphone_left_ear_short_press);
        settingType = getIntent().getIntExtra("gestureType", -1);//左右耳
        effectKey = getIntent().getIntExtra("effectKey", 0);
        LogUtils.i(TAG, "---settingType:" + settingType);
        setTypeStrArray = getResources().getStringArray(R.array.headphone_sets);

        // This local shadows the field: this.settingType keeps the numeric slot used by
        // backSendCommand, while the local holds only its display label.
        String settingType = getSetTypeByIndex(this.settingType);
        mBinding.tvEarsType.setText(settingType);//设置左右耳显示
        // An effectKey other than the nine listed values checks no button and leaves wOrder at
        // "00".
        switch (effectKey) {
            case 0://无
                mBinding.rb0.setChecked(true);
                wOrder = "00";
                break;
            case 1:
                mBinding.rb1.setChecked(true);
                wOrder = "01";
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
            case 11:
                mBinding.rb11.setChecked(true);
                wOrder = "0b";
                break;
            case 13:
                mBinding.rb13.setChecked(true);
                wOrder = "0d";
                break;
        }
        // The listener is attached only after the initial button is checked, so the setChecked
        // calls above do not run onCheckedChanged or fire analytics events for a value the user
        // did not pick.
        mBinding.rgFunction.setOnCheckedChangeListener(this);

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finish only schedules the page to close, so the log and the command below still
                // run.
                SettingItemActivity.this.finish();
                LogUtils.i(TAG, "-------wOrder = " + wOrder);
                backSendCommand();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    /**
     * gestureType is 1-based, so index 1 gives the first label; the index must lie between 1 and
     * the array length.
     */
    private String getSetTypeByIndex(int index) {
        return setTypeStrArray[index - 1];
    }

    @Override
    public void onBackPressed() {
        // The superclass handles closing; the command is then sent with whatever wOrder the user
        // last chose.
        super.onBackPressed();
        backSendCommand();
    }

    public void backSendCommand() {

        // Slots 1 to 6 store ears_type "0" and slots 7 to 12 store "1". Each slot has its own
        // fixed prefix, and all of them append wOrder: slot 1 with wOrder "02" sends
        // "55aa4142300102". Any other settingType, including -1, stores and sends nothing.
        switch (settingType) {
            case 1: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423001" + wOrder);
                break;
            }
            case 2: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423101" + wOrder);
                break;
            }
            case 3: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423201" + wOrder);
                break;
            }
            case 4: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423301" + wOrder);
                break;
            }
            case 5: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423401" + wOrder);
                break;
            }
            case 6: {
                PreferencesUtils.putString("ears_type", "0");
                SendCommand.getInstance().sendCommand("55aa41423501" + wOrder);
                break;
            }
            case 7: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423601" + wOrder);
                break;
            }
            case 8: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423701" + wOrder);
                break;
            }
            case 9: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423801" + wOrder);
                break;
            }
            case 10: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423901" + wOrder);
                break;
            }
            case 11: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423a01" + wOrder);
                break;
            }
            case 12: {
                PreferencesUtils.putString("ears_type", "1");
                SendCommand.getInstance().sendCommand("55aa41423b01" + wOrder);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to the same code that init uses for it. Most buttons also report an
        // analytics event; rb_11 reports two, and rb_0 and rb_2 report none.
        if (checkedId == R.id.rb_0) {
            wOrder = "00";
        } else if (checkedId == R.id.rb_1) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_CALL);
            wOrder = "01";
        } else if (checkedId == R.id.rb_2) {
            wOrder = "02";
        } else if (checkedId == R.id.rb_3) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PREVIOUS);
            wOrder = "03";
        } else if (checkedId == R.id.rb_4) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_NEXT);
            wOrder = "04";
        } else if (checkedId == R.id.rb_5) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_VOLUME_UP);
            wOrder = "05";
        } else if (checkedId == R.id.rb_6) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_VOLUME_DOWN);
            wOrder = "06";
        } else if (checkedId == R.id.rb_11) {
            wOrder = "0b";
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_START);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAUSE);
        } else if (checkedId == R.id.rb_13) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_GAME_MODE);
            wOrder = "0d";
        }
    }
}
