/*
 * Shows the touch-gesture assignments for the left and right earbuds and opens an editor for any
 * one of them. On start it registers for EventBus replies and, if the passed headset is connected,
 * sends a channel-mode query. The reply's value picks which ear panels are visible and which
 * gesture query goes out first, and a left-ear reply in both-ear mode then chains a right-ear
 * query. Each gesture reply fills the six effect-key fields for its ear and their labels. A click
 * forwards the tapped gesture's type number and current key to SettingItemActivity. Status events
 * that come back later trigger a fresh query.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityGestureSettingsBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.model.GestureInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.utils.AnalysisUtils;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.ToastUtils;
import com.tormeria.howear.view.base.BaseActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GestureSettingsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityGestureSettingsBinding mBinding;
    private static final String TAG = "GestureSettingsActivity";

    /**
     * Effect keys for the left-ear gestures stay 0 until a left-gesture reply overwrites them;
     * each one is passed as effectKey when its row is tapped.
     */
    private int left_short_press =0;
    private int left_double_click =0;
    private int left_three_click =0;
    private int left_four_click =0;
    private int left_five_click =0;
    private int left_long_press =0;

    /**
     * Effect keys for the right-ear gestures, filled only by a right-gesture reply and 0 before
     * that.
     */
    private int right_short_press =0;
    private int right_double_click =0;
    private int right_three_click =0;
    private int right_four_click =0;
    private int right_five_click =0;
    private int right_long_press =0;

    private HeadSetDeviceInfo headSetDeviceInfo;

    /**
     * Channel-mode value from the device reply; it stays null until that reply arrives, and the
     * left-gesture branch of onBleEvent reads it.
     */
    private String twsType;

    /**
     * Both the left and right reply branches overwrite this, so it only holds whichever gesture
     * reply arrived most recently.
     */
    private GestureInfo gestureInfo;

    @Override
    protected View setLayoutView() {
        mBinding = ActivityGestureSettingsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        LeoSupport.fullScreen(this,true);
        init();
        initLister();
    }

    public void init(){
        //首先设置为默认左右耳模式
        PreferencesUtils.putString("ears_type","2");

        //第一步先注册EventBus
        EventBus.getDefault().register(this);
        //第二步查询耳机通道模式
        Intent intent = getIntent();
        // The headset arrives as a Serializable extra; when it is missing or not connected no
        // query goes out, so no channel-mode reply comes back and the ear panels keep the
        // visibility set by the layout.
        headSetDeviceInfo = (HeadSetDeviceInfo) intent.getSerializableExtra("headset_device_info");
        if (headSetDeviceInfo!=null){
            boolean isConnect = DeviceService.isConnected(headSetDeviceInfo.getMac());
            if (isConnect){
                // The reply to this is handled in onBleEvent under this same string as its event
                // type, where its value is handed to showEars.
                SendCommand.getInstance().sendCommand("55aa41425c00");
            }else{
                LogUtils.e(TAG,"设备未连接");
                ToastUtils.showToast("设备连接异常，请重新连接");
            }
        }else {
            LogUtils.d("headSetDeviceInfo is null");
        }

        AnalysisUtils.intEffect();
    }


    public void initLister(){
        // Top-bar back just finishes the page; the menu action does nothing.
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        // Installs this page's callback on the shared HeadPhoneBleManager instance; only
        // disconnection is acted on, and the other three callbacks are empty.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {

            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {

            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {

            }

            @Override
            public void onHeadPhoneDisConnect() {
                // Announces the disconnect to other subscribers before closing; this page's own
                // onBleEvent also receives it, but the text matches no case and falls to default.
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }
        });

        // All twelve rows share this activity as listener and are told apart by view id in
        // onClick.
        mBinding.clShortPress.setOnClickListener(this);
        mBinding.clDoubleClick.setOnClickListener(this);
        mBinding.clThreeStrikes.setOnClickListener(this);
        mBinding.clFourStrikes.setOnClickListener(this);
        mBinding.clFiveStrikes.setOnClickListener(this);
        mBinding.clLeftLongPress.setOnClickListener(this);

        mBinding.clRightShortPress.setOnClickListener(this);
        mBinding.clRightDoubleClick.setOnClickListener(this);
        mBinding.clRightThreeStrikes.setOnClickListener(this);
        mBinding.clRightFourStrikes.setOnClickListener(this);
        mBinding.clRightFiveStrikes.setOnClickListener(this);
        mBinding.clRightLongPress.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Page start and end are reported in matching onResume/onPause calls, so the tracked span
        // covers only the time this page is in front.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_GESTURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_GESTURE);
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click carries gestureType and the cached effectKey. Types 1 to 6 are
        // left and 7 to 12 are right, each in the order short press, double, triple, four, five
        // clicks, long press. For example, tapping the right double-click row sends gestureType 8
        // with right_double_click.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.cl_short_press:
                bundle.putInt("gestureType",1);
                // If no gesture reply has arrived yet, the editor receives the initial 0 here.
                bundle.putInt("effectKey",left_short_press);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_DOG);
                break;
            case R.id.cl_double_click:
                bundle.putInt("gestureType",2);
                bundle.putInt("effectKey",left_double_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_DOUBLE_CLICK);
                break;
            case R.id.cl_three_strikes:
                bundle.putInt("gestureType",3);
                bundle.putInt("effectKey",left_three_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_THIRD_CLICK);
                break;
            case R.id.cl_four_strikes:
                bundle.putInt("gestureType",4);
                bundle.putInt("effectKey",left_four_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_FOUR_CLICK);
                break;
            case R.id.cl_five_strikes:
                bundle.putInt("gestureType",5);
                bundle.putInt("effectKey",left_five_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_FIVE_CLICK);
                break;
            case R.id.cl_left_longPress:
                bundle.putInt("gestureType",6);
                bundle.putInt("effectKey",left_long_press);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_LONG_CLICK);
                break;

            case R.id.cl_right_short_press:
                bundle.putInt("gestureType",7);
                bundle.putInt("effectKey",right_short_press);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_DOG);
                break;
            case R.id.cl_right_double_click:
                bundle.putInt("gestureType",8);
                bundle.putInt("effectKey",right_double_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_DOUBLE_CLICK);
                break;
            case R.id.cl_right_three_strikes:
                bundle.putInt("gestureType",9);
                bundle.putInt("effectKey",right_three_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_THIRD_CLICK);
                break;
            case R.id.cl_right_four_strikes:
                bundle.putInt("gestureType",10);
                bundle.putInt("effectKey",right_four_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_FOUR_CLICK);
                break;
            case R.id.cl_right_five_strikes:
                bundle.putInt("gestureType",11);
                bundle.putInt("effectKey",right_five_click);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_FIVE_CLICK);
                break;
            case R.id.cl_right_longPress:
                bundle.putInt("gestureType",12);
                bundle.putInt("effectKey",right_long_press);
                JumpUtil.go(this, SettingItemActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_LONG_CLICK);
                break;
            default:
                break;
        }
    }


    /**
     * Picks which ear panels show and which gesture query goes first from the channel-mode value.
     * A value outside the four listed cases leaves both panels untouched and sends nothing.
     */
    protected void showEars(String value) {
        switch (value) {
            // 表示左右通道都是正常的 获取当前手势设置
            case "0100":
            case "0101":
                mBinding.clLeftEar.setVisibility(View.VISIBLE);
                mBinding.clRightEar.setVisibility(View.VISIBLE);
                // Only the left query goes out here even when both ears are shown; the right query
                // is chained from the left reply in onBleEvent.
                SendCommand.getInstance().sendCommand("55aa41425300");
                break;
            case "0000":
                // 仅右通道
                mBinding.clLeftEar.setVisibility(View.GONE);
                mBinding.clRightEar.setVisibility(View.VISIBLE);
                SendCommand.getInstance().sendCommand("55aa41425400");
                break;
            case "0001": {
                // 仅左通道
                mBinding.clLeftEar.setVisibility(View.VISIBLE);
                mBinding.clRightEar.setVisibility(View.GONE);
                SendCommand.getInstance().sendCommand("55aa41425300");
                break;
            }
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so each branch can update views directly. The event type is either
     * one of the query strings this page sends or a status text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        LogUtils.i("收到返回的EventBus类型："+event.getType());
        switch (event.getType()) {
            case "55aa41425300": // 左耳手势功能返回
                // This branch reads only the left getters of gestureInfo, so a left reply updates
                // just the six left fields and labels.
                gestureInfo = event.getGestureInfo();

                left_short_press = gestureInfo.getLeft_short_press();
                left_double_click = gestureInfo.getLeft_double_click();
                left_three_click = gestureInfo.getLeft_three_click();
                left_four_click = gestureInfo.getLeft_four_click();
                left_five_click = gestureInfo.getLeft_five_click();
                left_long_press = gestureInfo.getLeft_long_press();

                mBinding.tvLeftShortPress.setText(AnalysisUtils.getValue(left_short_press));
                mBinding.tvLeftDoubleClick.setText(AnalysisUtils.getValue(left_double_click));
                mBinding.tvLeftThreeClick.setText(AnalysisUtils.getValue(left_three_click));
                mBinding.tvLeftFourClick.setText(AnalysisUtils.getValue(left_four_click));
                mBinding.tvLeftFiveClick.setText(AnalysisUtils.getValue(left_five_click));
                mBinding.tvLeftLongPress.setText(AnalysisUtils.getValue(left_long_press));

                // Chains the right-ear query only when the channel mode covers both ears and the
                // stored ears_type is still the "2" written by init. It needs twsType already set,
                // which holds when this reply answers the query sent from showEars.
                if ((twsType.equals("0100") || twsType.equals("0101") )&& PreferencesUtils.getString("ears_type").equals("2")) {
                    //左右模式 发送右耳的指令获取
                    SendCommand.getInstance().sendCommand("55aa41425400");
                }
                break;
            // After a successful change, the stored ears_type picks the ear to re-query: "0" sends
            // the left query and "1" sends the right. With the "2" that init stores, this branch
            // only logs unless ears_type is written elsewhere.
            case "当前手势功能设置成功": {
                //手势动作修改成功后，按本地ears_type重新查询对应耳机的手势
                if(PreferencesUtils.getString("ears_type").equals("0")) {
                    SendCommand.getInstance().sendCommand("55aa41425300");
                }else if(PreferencesUtils.getString("ears_type").equals("1")){
                    SendCommand.getInstance().sendCommand("55aa41425400");
                }else {
                    LogUtils.d("异常");
                }

                break;
            }
            case "当前手势功能设置失败":
                // The failure is only reported; the fields and labels keep their previous values.
                Toast.makeText(this,"设置失败，请检查耳机是否连接",Toast.LENGTH_SHORT).show();
                break;

            //通道模式返回: 用于展示左右耳的信息
            case "55aa41425c00": {
                // Kept so the later left-gesture reply can decide whether to chain the right-ear
                // query.
                twsType = event.getValue();
                LogUtils.i("value = " + twsType);
                showEars(twsType);
                break;
            }
            case "55aa41425400":{
                // Reads only the right getters, so a right reply leaves the left fields as they
                // were.
                gestureInfo = event.getGestureInfo();

                right_short_press = gestureInfo.getRight_short_press();
                right_double_click = gestureInfo.getRight_double_click();
                right_three_click = gestureInfo.getRight_three_click();
                right_four_click = gestureInfo.getRight_four_click();
                right_five_click = gestureInfo.getRight_five_click();
                right_long_press = gestureInfo.getRight_long_press();

                mBinding.tvRightShortPress.setText(AnalysisUtils.getValue(right_short_press));
                mBinding.tvRightDoubleClick.setText(AnalysisUtils.getValue(right_double_click));
                mBinding.tvRightThreeClick.setText(AnalysisUtils.getValue(right_three_click));
                mBinding.tvRightFourClick.setText(AnalysisUtils.getValue(right_four_click));
                mBinding.tvRightFiveClick.setText(AnalysisUtils.getValue(right_five_click));
                mBinding.tvRightLongPress.setText(AnalysisUtils.getValue(right_long_press));
                break;
            }
            default:
                break;
        }
    }
}
