/*
 * Lets the user choose one of six equalizer presets for the connected headphone. On start it
 * registers with EventBus and sends a read command. The reply arrives in onBleEvent as a
 * BleOrderEvent whose type is that same command, and its one-digit value checks the matching radio
 * button. Checking a button runs onCheckedChanged, which records a two-digit code and a display
 * label. Leaving through the back key or the top bar sends the write command with that code, saves
 * the label on the phone and posts a BleOrderEvent announcing that the page is closing.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityEQSettingBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 均衡器设置页面
 */
public class EQSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ActivityEQSettingBinding mBinding;
    private final String TAG = "EQSettingActivity";

    /**
     * Mode code: after a read it holds the one-digit reply value, and once a button is checked it
     * holds a two-digit code such as "03". It is appended to the write command on exit. It stays
     * null until one of these happens, in which case no write is sent.
     */
    private String eQModeValue;
    /**
     * Localized preset name saved on the phone under "eQModeKey"; it is still null if no button
     * was ever checked.
     */
    private String eQModeContent;

    /**
     * 默认模式
     */
    public static final String EQ_MODE_DEFAULT = "0";
    /**
     * 流行模式
     */
    public static final String EQ_MODE_POP = "1";
    /**
     * 摇滚模式
     */
    public static final String EQ_MODE_ROCK = "2";
    /**
     * 爵士模式
     */
    public static final String EQ_MODE_JAZZ = "3";
    /**
     * 古典模式
     */
    public static final String EQ_MODE_CLASSIC = "4";
    /**
     * 乐器模式
     */
    public static final String EQ_MODE_MUC_INSTRUMENT = "5";

    @Override
    protected View setLayoutView() {
        mBinding = ActivityEQSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LeoSupport.fullScreen(this, true);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_e_q_setting);
        //header
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        // init registers with EventBus before it sends the read command, so the BleOrderEvent
        // carrying the reply has a subscriber to reach.
        init();
        initLister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_EQ);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_EQ);
    }

    @Override
    protected void onDestroy() {
        // Drops the subscription taken in init; without this, EventBus would keep delivering
        // events to the destroyed activity and keep holding it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void init(){
        EventBus.getDefault().register(this);
        //读取均衡器模式
        SendCommand.getInstance().sendCommand("55aa41425500");
    }

    public void initLister() {
        mBinding.rgFunction.setOnCheckedChangeListener(this);

        // The callback is installed on a shared singleton. On disconnect it posts the closing
        // event and finishes this page without writing the preset.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {

            }

            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {

            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {

            }
        });

        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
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
     * Writes the chosen preset to the headphone by appending eQModeValue to the write command,
     * e.g. checking rb_3 gives "55aa41424401" + "03" = "55aa4142440103". It then saves the label
     * on the phone and posts the closing event. It is reached from both the top-bar back button
     * and the back key.
     */
    private void endActivitySaveEqMode(){
        //保存均衡器模式 至耳机
        if (eQModeValue != null) {
            SendCommand.getInstance().sendCommand("55aa41424401".concat(eQModeValue));
        }
        //保存均衡器模式 至手机
        HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("eQModeKey", eQModeContent);
        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        endActivitySaveEqMode();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case logs an analytics event, stores a two-digit code for the write command and
        // stores the preset's display string; an unknown id leaves both fields unchanged.
        switch (checkedId) {
            case R.id.rb_0:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_DEFAULT);
                eQModeValue = "00";
                eQModeContent =  StringUtils.getString(R.string.headphone_default);
                break;
            case R.id.rb_1:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_POP);
                eQModeValue = "01";
                eQModeContent =StringUtils.getString(R.string.headphone_Popularity);
                break;
            case R.id.rb_2:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_ROCK);
                eQModeValue = "02";
                eQModeContent = StringUtils.getString(R.string.headphone_rock);
                break;
            case R.id.rb_3:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_JAZZ);
                eQModeValue = "03";
                eQModeContent = StringUtils.getString(R.string.headphone_jazz);
                break;
            case R.id.rb_4:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_CLASSIC);
                eQModeValue = "04";
                eQModeContent = StringUtils.getString(R.string.headphone_classic);
                break;
            case R.id.rb_5:
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_EQ_MUSIC);
                eQModeValue = "05";
                eQModeContent = StringUtils.getString(R.string.headphone_musical_instrument);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the radio buttons can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent bleOrderEvent) {
        String type = bleOrderEvent.getType();
        switch (type) {
            // Reply to the read command sent in init; events of any other type are ignored.
            case "55aa41425500":
                //读取均衡器模式
                eQModeValue = bleOrderEvent.getValue();
                LogUtils.d(TAG, "value:" + eQModeValue);
                // Maps the one-digit reply, e.g. "3", to rb3. When this changes the checked
                // button, setChecked fires onCheckedChanged, which turns eQModeValue into "03". A
                // value outside "0" to "5" checks nothing and is kept as received.
                switch (eQModeValue) {
                    case EQ_MODE_DEFAULT:
                        mBinding.rb0.setChecked(true);
                        break;
                    case EQ_MODE_POP:
                        mBinding.rb1.setChecked(true);
                        break;
                    case EQ_MODE_ROCK:
                        mBinding.rb2.setChecked(true);
                        break;
                    case EQ_MODE_JAZZ:
                        mBinding.rb3.setChecked(true);
                        break;
                    case EQ_MODE_CLASSIC:
                        mBinding.rb4.setChecked(true);
                        break;
                    case EQ_MODE_MUC_INSTRUMENT:
                        mBinding.rb5.setChecked(true);
                        break;
                }
                break;
        }
    }
}
