/*
 * Shows the headset's extra settings page. On open it reads the voice-broadcast language from the
 * headset, and it lets the user open the language page or confirm a factory reset. It updates
 * itself from replies that arrive as BleOrderEvent posts on the main thread. Commands go out
 * through SendCommand as hex strings and answers come back through onBleEvent, matched by event
 * type. The last language value read is kept in a field and handed to the language page when that
 * page is opened. EventBus registration starts in init and ends in onDestroy, and a headset
 * disconnect closes the page.
 */
package com.tormeria.feature.headset.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.HeadPhoneConstants;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityMoreSettingBinding;
import com.tormeria.feature.headset.dialog.ReconnectionBottomTipDialog;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 更多设置
 */
public class MoreSettingActivity extends BaseActivity<BaseViewModel, ActivityMoreSettingBinding> implements View.OnClickListener {


    private static final String TAG = "MoreSettingActivity";
    /**
     * Factory-reset confirmation, kept so that a repeat tap or onDestroy can dismiss the one
     * already on screen.
     */
    private ReconnectionBottomTipDialog commonBottomTipDialog;
    private Bundle mBundle;
    boolean isFirstSwitch1;
    boolean isFirstSwitch2;
    /**
     * Last language value reported by the headset, "0" until the first reply; onClick passes it
     * unchanged to the language page, so a tap before any reply sends "0".
     */
    private String language = "0";


    @Override
    protected void initData() {
        super.initData();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Listeners are set first, then init registers with EventBus and sends the read command.
        initLister();
        init();
    }


    public void init() {
        // Registers before the read command below is sent, so the reply posted as a BleOrderEvent
        // reaches onBleEvent.
        EventBus.getDefault().register(this);
        isShowVoiceBroadcast();
        //读取播报语言
        SendCommand.getInstance().sendCommand("55aa41425a00");

        isFirstSwitch1 = true;
        isFirstSwitch2 = true;

    }

    /**
     * Hides the language row cl2 when HeadPhoneConstants.isVoiceBroadcast is false. Only in that
     * case is cl5's background replaced, so while cl2 is shown cl5 keeps the background from the
     * layout.
     */
    private void isShowVoiceBroadcast() {
        if (HeadPhoneConstants.isVoiceBroadcast) {
            mBinding.cl2.setVisibility(View.VISIBLE);
        } else {
            mBinding.cl2.setVisibility(View.GONE);
            mBinding.cl5.setBackground(getResources().getDrawable(R.drawable.shape_white_r20));
        }
    }


    public void initLister() {
        mBinding.cl2.setOnClickListener(this);
        mBinding.cl5.setOnClickListener(this);
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        //监听蓝牙连接状态
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneDisConnect() {
                //断开连接,关闭页面
                EventBus.getDefault().post(new BleOrderEvent("\u84dd\u7259\u8033\u673a\u8bbe\u7f6e\u9875\u9762\u65ad\u5f00\u8fde\u63a5"));
                finish();

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page constant, so each visible span
        // is reported as a pair.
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
        // Unregistering pairs with the register in init, and the reset dialog is closed if one was
        // ever created.
        EventBus.getDefault().unregister(this);
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Row cl_2 opens the language page with the current value in the Bundle under "language",
        // and row cl_5 asks for confirmation before any reset command is sent.
        if (id == R.id.cl_2) {
            mBundle = new Bundle();
            mBundle.putString("language", language);
            Navigator.start(context, HeadSetLanguageSettingActivity.class, mBundle);
        } else if (id == R.id.cl_5) {
            //展示恢复出厂设置指示按钮
            showOkToShowFactoryReset();
        }
    }

    /**
     * 是否允许恢复出厂设置
     */
    private void showOkToShowFactoryReset() {
        // A previous dialog is dismissed first, so repeated taps leave only the new one on screen;
        // the isFinishing checks keep a dialog from being shown once the activity is closing.
        if (commonBottomTipDialog != null && !isFinishing()) {
            commonBottomTipDialog.dismiss();
        }

        // The two button labels, in the order the dialog takes them.
        String[] values = new String[]{StringUtils.getString(R.string.help_quxiao), StringUtils.getString(R.string.qinyou_queding)};
        commonBottomTipDialog = new ReconnectionBottomTipDialog(this, "",
                StringUtils.getString(R.string.headphone_ok_to_factory_reset), values, 1);
        // The reset command goes out only from onSuccess; onFail does nothing, so backing out of
        // the dialog sends nothing.
        commonBottomTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                //恢复出厂设置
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


    //监听蓝牙的状态,是信息变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent bleOrderEvent) {
        // Replies are told apart by type. The language-read reply uses its hex command as the type
        // and carries the value, while the other cases match fixed text types and only log, show a
        // toast, resend a read or resend functions.
        switch (bleOrderEvent.getType()) {

            case "55aa41425a00":
                LogUtils.i(TAG, "value = " + bleOrderEvent.getValue());
                //播报语言的值
                language = bleOrderEvent.getValue();
                switch (language) {
                    case "0":
                        mBinding.tvLanguage.setText(StringUtils.getString(R.string.headphone_chinese_language));
                        break;

                    case "1":
                        mBinding.tvLanguage.setText(StringUtils.getString(R.string.headphone_english_language));
                        break;

                }
                break;

            case "\u64ad\u62a5\u8bed\u8a00\u8bbe\u7f6e\u6210\u529f":
                LogUtils.i(TAG, "BB_LANGUAGE_SUCCESS");
                // After the case logged as a language success, the language is read again, so the
                // label is refreshed by the 55aa41425a00 reply rather than set here.
                SendCommand.getInstance().sendCommand("55aa41425a00");
                break;

            case "\u64ad\u62a5\u8bed\u8a00\u8bbe\u7f6e\u5931\u8d25":
                LogUtils.i(TAG, "BB_LANGUAGE_FAIL");
                Toast.makeText(this, "\u64ad\u62a5\u8bed\u8a00\u8bbe\u7f6e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;

            case "\u5173\u673a\u65f6\u95f4\u8bbe\u7f6e\u5931\u8d25":
                LogUtils.i(TAG, "SHOW_DOWN_TIME_FAIL");
                Toast.makeText(this, "\u5173\u673a\u65f6\u95f4\u8bbe\u7f6e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;

            case "\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u6210\u529f":
                // After a successful reset, HeadPhoneModuleUtils sends all headphone functions
                // again before the toast is shown.
                HeadPhoneModuleUtils.getInstance().sendAllHeadPhoneFunctions();
                Toast.makeText(this, "\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                break;

            case "\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u5931\u8d25":
                LogUtils.i(TAG, "RECOVERY_SET_FAIL");
                Toast.makeText(this, "\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
