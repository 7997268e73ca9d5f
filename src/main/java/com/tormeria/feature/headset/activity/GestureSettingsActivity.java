/*
 * Shows the left and right earbud gesture settings of a connected headset and opens a per-gesture
 * editor when a row is tapped. On start it sends a query command, and the reply, delivered as a
 * BleOrderEvent whose type equals the sent command string, drives the rest of the flow. The
 * ear-layout reply picks which ear panels to show and which ear to query first. Each per-ear reply
 * fills six cached effect values and their labels. The cached values are later passed to
 * SettingItemActivity. The activity stays registered on EventBus from init until onDestroy, and it
 * closes itself when the headset manager reports a disconnect.
 */
package com.tormeria.feature.headset.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.model.GestureInfo;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityGestureSettingsBinding;
import com.tormeria.feature.headset.utils.AnalysisUtils;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the single click listener for all twelve gesture rows, so onClick has to tell rows
 * apart by view id.
 */
public class GestureSettingsActivity extends BaseActivity<BaseViewModel, ActivityGestureSettingsBinding> implements View.OnClickListener {
    private static final String TAG = "GestureSettingsActivity";
    /**
     * The twelve effect fields hold the last values reported by the headset for each gesture. They
     * stay 0 until the matching per-ear reply arrives, and that is the effectKey sent if a row is
     * tapped first.
     */
    private int left_short_press;
    private int left_double_click;
    private int left_three_click;
    private int left_four_click;
    private int left_five_click;
    private int left_long_press;
    private int right_short_press;
    private int right_double_click;
    private int right_three_click;
    private int right_four_click;
    private int right_five_click;
    private int right_long_press;
    private HeadSetDeviceInfo headSetDeviceInfo;
    /**
     * Ear-layout code taken from the reply to the initial query. It is null until that reply
     * arrives.
     */
    private String twsType;
    private GestureInfo gestureInfo;

    @Override
    protected void initData() {
        super.initData();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // init runs before initLister, so the status query may go out before the row listeners and
        // the disconnect callback are set.
        init();
        initLister();
    }

    /**
     * Stores the preference, subscribes to EventBus, then asks the headset for its ear layout if
     * the device from the intent is connected. Without the device extra, or with the device
     * disconnected, no query is sent, so no panel or gesture value gets filled in.
     */
    public void init() {
        // onBleEvent reads this stored value to decide whether to re-query one ear or to chain the
        // right-ear query after the left one.
        PreferencesUtils.putString("ears_type","2");
        // Must come before the command below, so that the reply event cannot arrive before this
        // activity is subscribed; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        headSetDeviceInfo = (HeadSetDeviceInfo) getIntent().getSerializableExtra("headset_device_info");
        if (headSetDeviceInfo != null){
            // The connection check uses the device's MAC address from the intent extra.
            if (ServiceManager.getDeviceService().isConnected(headSetDeviceInfo.getMac())){
                // The reply arrives in onBleEvent under this same string as its type, carrying the
                // layout code in its value.
                SendCommand.getInstance().sendCommand("55aa41425c00");
            } else {
                LogUtils.e("设备未连接");
                ToastUtils.showToast("设备连接异常，请重新连接");
            }
        } else {
            LogUtils.d("headSetDeviceInfo is null");
        }

        AnalysisUtils.intEffect();
    }

    public void initLister() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        // On disconnect it posts an event for other subscribers and finishes, so the settings page
        // never stays open for a dropped headset.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneDisConnect() {
                EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页面断开连接"));
                finish();
            }
        });

        // All twelve rows share this activity as their listener; the first six are the left ear
        // rows, the last six the right.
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
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_GESTURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_GESTURE);
    }

    /**
     * A new Bundle is built per tap, carrying gestureType and the cached effect of that row. Types
     * 1 to 6 are the left ear's short press, double, triple, four and five clicks and long press;
     * 7 to 12 are the right ear's in the same order. For example, tapping the right double-click
     * row sends gestureType 8 with right_double_click, and the matching analytics event is logged
     * after navigation starts. Ids that match no row do nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        if(v.getId()==R.id.cl_short_press){
            b.putInt("gestureType", 1);
            b.putInt("effectKey",left_short_press);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_DOG);
        }else if(v.getId()==R.id.cl_double_click){
            b.putInt("gestureType", 2);
            b.putInt("effectKey",left_double_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_DOUBLE_CLICK);
        }else if(v.getId()==R.id.cl_three_strikes){
            b.putInt("gestureType", 3);
            b.putInt("effectKey",left_three_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_THIRD_CLICK);
        }else if(v.getId()==R.id.cl_four_strikes){
            b.putInt("gestureType", 4);
            b.putInt("effectKey",left_four_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_FOUR_CLICK);
        }else if(v.getId()==R.id.cl_five_strikes){
            b.putInt("gestureType", 5);
            b.putInt("effectKey",left_five_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_FIVE_CLICK);
        }else if(v.getId()==R.id.cl_left_longPress){
            b.putInt("gestureType", 6);
            b.putInt("effectKey",left_long_press);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_LEFT_LONG_CLICK);
        }else if(v.getId()==R.id.cl_right_short_press){
            b.putInt("gestureType", 7);
            b.putInt("effectKey",right_short_press);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_DOG);
        }else if(v.getId()==R.id.cl_right_double_click){
            b.putInt("gestureType", 8);
            b.putInt("effectKey",right_double_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_DOUBLE_CLICK);
        }else if(v.getId()==R.id.cl_right_three_strikes){
            b.putInt("gestureType", 9);
            b.putInt("effectKey",right_three_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_THIRD_CLICK);
        }else if(v.getId()==R.id.cl_right_four_strikes){
            b.putInt("gestureType", 10);
            b.putInt("effectKey",right_four_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_FOUR_CLICK);
        }else if(v.getId()==R.id.cl_right_five_strikes){
            b.putInt("gestureType", 11);
            b.putInt("effectKey",right_five_click);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_FIVE_CLICK);
        }else if(v.getId()==R.id.cl_right_longPress){
            b.putInt("gestureType", 12);
            b.putInt("effectKey",right_long_press);
            Navigator.INSTANCE.start(this, SettingItemActivity.class, b);
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_RIGHT_LONG_CLICK);
        }

    }

    /**
     * Maps the layout code to panel visibility and asks for the first ear's gestures. "0101" and
     * "0100" show both panels and query the left ear first. "0001" shows only the left panel, and
     * "0000" only the right panel with the right-ear query. Any other code changes nothing and
     * sends no query.
     */
    protected void showEars(String value) {
        switch (value) {
            case "0101":
            case "0100":
                mBinding.clLeftEar.setVisibility(View.VISIBLE);
                mBinding.clRightEar.setVisibility(View.VISIBLE);
                // Only the left ear is queried here; the right ear is requested later from the
                // left-ear reply handler.
                SendCommand.getInstance().sendCommand("55aa41425300");
                break;
            case "0001":
                mBinding.clLeftEar.setVisibility(View.VISIBLE);
                mBinding.clRightEar.setVisibility(View.GONE);
                SendCommand.getInstance().sendCommand("55aa41425300");
                break;
            case "0000":
                mBinding.clLeftEar.setVisibility(View.GONE);
                mBinding.clRightEar.setVisibility(View.VISIBLE);
                SendCommand.getInstance().sendCommand("55aa41425400");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed activity no longer receives headset
        // replies.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets every branch touch views directly, even when the event is posted from
     * a Bluetooth callback thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        LogUtils.i("收到返回的EventBus类型："+event.getType());
        switch (event.getType()) {
            // After a gesture is saved, the stored ears_type chooses which ear to re-query: "0"
            // refreshes the left ear, "1" the right, and any other value is only logged.
            case "当前手势功能设置成功":
                if (PreferencesUtils.getString("ears_type").equals("0")) {
                    SendCommand.getInstance().sendCommand("55aa41425300");
                } else if(PreferencesUtils.getString("ears_type").equals("1")) {
                    SendCommand.getInstance().sendCommand("55aa41425400");
                } else {
                    LogUtils.d("异常");
                }
                break;
            case "当前手势功能设置失败":
                Toast.makeText(this, "设置失败，请检查耳机是否连接", Toast.LENGTH_SHORT).show();
                break;
            // The value is stored before showEars runs, because the left-ear reply handler later
            // checks twsType to decide whether to fetch the right ear.
            case "55aa41425c00":
                twsType = event.getValue();
                LogUtils.i("value = "+twsType);
                showEars(twsType);
                break;
            // Right-ear reply: copies the six right values from the event's GestureInfo into the
            // fields used by onClick, then shows their display text from AnalysisUtils.getValue.
            case "55aa41425400":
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
            // Left-ear reply: fills the six left fields and labels in the same way as the
            // right-ear branch.
            case "55aa41425300":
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
                // With both ears present, fetch the right ear's gestures after the left ones
                if ((twsType.equals("0100") || twsType.equals("0101")) && PreferencesUtils.getString("ears_type").equals("2")) {
                    SendCommand.getInstance().sendCommand("55aa41425400");
                }
                break;
        }
    }

}
