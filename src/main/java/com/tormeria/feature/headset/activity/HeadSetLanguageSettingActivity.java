/*
 * Lets the user pick the headset language with the rb_zh and rb_en buttons, and writes the choice
 * to the headset over Bluetooth when the page is left. On setup it registers on EventBus and sends
 * a query command. The reply comes back to onBleEvent as a BleOrderEvent whose type equals that
 * query string, and its value checks the matching radio button. languageModeValue is the shared
 * state: the reply or onCheckedChanged sets it, and both back paths append it to the write
 * command.
 */
package com.tormeria.feature.headset.activity;

import android.widget.RadioGroup;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityHeadSetLanguageSettingBinding;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耳机语言设置
 */
public class HeadSetLanguageSettingActivity extends BaseActivity<BaseViewModel, ActivityHeadSetLanguageSettingBinding> implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "HeadSetLanguageSettingActivity";

    /**
     * Two-character code appended to the write prefix. It stays null until a reply or a selection
     * arrives, and while it is null nothing is written on exit.
     */
    private String languageModeValue;


    @Override
    protected void initData() {
        super.initData();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        init();
        initLister();
    }

    public void init() {
        //注册EventBus并查询当前语言
        EventBus.getDefault().register(this);
        // onBleEvent matches the reply by this exact string as its event type, so the two strings
        // must stay identical.
        SendCommand.getInstance().sendCommand("55aa41425a00");
    }

    public void initLister() {
        mBinding.rgFunction.setOnCheckedChangeListener(this);
        // On disconnect this posts an event for other subscribers and closes the page without
        // sending the language write.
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
                finish();
                // finish() only schedules the close, so the write below still runs.
                if (languageModeValue != null) {
                    SendCommand.getInstance().sendCommand("55aa41424500" + languageModeValue);
                }
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the page, but the write after it still runs. For example,
        // a selection of rb_en sends the prefix followed by "01".
        if (languageModeValue != null) {
            SendCommand.getInstance().sendCommand("55aa41424500" + languageModeValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so onDestroy works even if the page is destroyed before init
        // registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_zh or rb_en leaves the stored value unchanged.
        if (checkedId == R.id.rb_zh) {
            languageModeValue = "00";
        } else if (checkedId == R.id.rb_en) {
            languageModeValue = "01";
        }

    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        // Runs on the main thread, so views can be touched directly. Event types other than the
        // query string are ignored.
        switch (event.getType()) {
            case "55aa41425a00":
                languageModeValue = event.getValue();
                LogUtils.i(TAG, "value:" + languageModeValue);
                // The reply value is matched as "0" or "1", and any other value is stored without
                // checking a button. The listener from initLister is already set, so checking a
                // button that was not already checked also runs onCheckedChanged. For example, a
                // reply of "1" ends with languageModeValue set to "01".
                switch (languageModeValue) {
                    case "0":
                        mBinding.rbZh.setChecked(true);
                        break;
                    case "1":
                        mBinding.rbEn.setChecked(true);
                        break;
                }
                break;
        }
    }
}
