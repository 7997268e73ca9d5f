/*
 * Shows a paired headset's settings screen: left, right and case battery levels, a two-column grid
 * of feature entries built from the device's feature string, and rows that open gesture,
 * sleep-timer, find and other settings screens. Device data arrives through two LiveData observers
 * registered in initData and through BleOrderEvent messages that EventBus delivers on the main
 * thread. Each device-info update runs showState, which parses the battery strings, renders them
 * with showBattery and rebuilds the feature grid with upHeadPhoneFunctionTable. Most taps first
 * pass checkIsConnect, which offers a reconnect dialog when the device's MAC is not connected.
 * showBattery, checkIsConnect and the unbind path read mHeadSetDeviceInfo directly, so they expect
 * the device-info observer to have delivered a non-null value first.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityHeadsetSettingBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleNotifyResultEvent;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.adapter.BleHeadSetFunAdapter;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.dialog.ReconnectionBottomTipDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo;
import com.tormeria.howear.newframe.module.main.model.HeadphoneFunctionBean;
import com.tormeria.howear.newframe.module.main.utils.HeadPhoneConstants;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.howear.util.HeadPhoneSateDialogUtils;
import com.tormeria.howear.util.HeadSetOtaUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;
import com.tormeria.howear.view.discover.ad.GridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耳机设置/耳机首页
 */
public class HeadSetSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "HeadSetSettingActivity";
    private ActivityHeadsetSettingBinding mBinding;
    /**
     * When true, the next checked-change of the in-ear switch sends no command and only clears the
     * flag; it starts false, so by default every change sends a command.
     */
    private boolean isFirstSwitch1;
    private BleHeadSetFunAdapter bleHeadSetFunAdapter;
    /**
     * Shared by the unbind prompt and the reconnect prompt; each builder replaces the field, and
     * checkIsConnect dismisses the previous dialog before making a new one.
     */
    private ReconnectionBottomTipDialog commonBottomTipDialog;
    /**
     * Latest value from the OTA LiveData observer; upHeadPhoneFunctionTable reads it to show or
     * hide the update badge.
     */
    HeadSetUpdateInfo mHeadSetUpdateInfo;
    /**
     * Assigned only by observerHeadSetDeviceInfo, so it stays null until that LiveData emits.
     */
    private HeadSetDeviceInfo mHeadSetDeviceInfo;
    String twsType;
    private String bluetoothName;
    private String mac;
    private String headsetSn;
    /**
     * Text shown in place of a percentage when a level is zero or the device is not connected.
     */
    private final String disConnected_dl = "--";
    /**
     * Always 0; passed as the "showDownTime" extra to the sleep-timer screen.
     */
    private final int showDownTime = 0;
    /**
     * Parsed battery percentages. showBattery shows a zero value as the "--" placeholder, not as
     * "0%".
     */
    int leftEarBattery = 0;
    int rightEarBattery = 0; //右耳通道电量
    int headPhoneBoxBattery = 0; //机盒电量
    /**
     * Reused list: cleared and refilled on every rebuild, then handed to a new adapter.
     */
    List<HeadphoneFunctionBean> headphoneFunctionBeans = new ArrayList<>();
    public static final String IN_EAR_MODE_CLOSE = "0";//入耳模式关闭
    public static final String IN_EAR_MODE_OPEN = "1";//入耳模式开启
    /**
     * Cancel and connect labels for the reconnect dialog, resolved once when the class is
     * initialised.
     */
    public static final String[] RE_CONNECT_ARR = {StringUtils.getString(R.string.qinyou_quxiao), StringUtils.getString(R.string.connect_the_device)};
    public static final String[] UN_BIND_ARR = {StringUtils.getString(R.string.qinyou_quxiao), StringUtils.getString(R.string.qinyou_queding)};

    @Override
    protected View setLayoutView() {
        mBinding = ActivityHeadsetSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Two-column grid; the decoration gets the same span count of 2 and a spacing of 30.
        mBinding.rcHeadsetFun.setLayoutManager(new GridLayoutManager(activity, 2));
        mBinding.rcHeadsetFun.addItemDecoration(new GridLayoutItemDecoration(2, 30, true));
        initLister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // Posted on every resume so a search page that is still open can close itself.
        EventBus.getDefault().post(new BleNotifyResultEvent("关闭搜索页面"));
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME_DETAIL);
        // Re-registered on every resume, so connection callbacks from the shared manager reach the
        // instance that resumed most recently.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                // Every callback closes any state dialog before showing another, so only one is
                // visible; mode 1 is used on connect start, 2 on success and 3 on failure.
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo mHeadSetDeviceInfo) {
                // The parameter shadows the field: only the dialog utility receives it, while
                // upHeadPhoneFunctionTable works from the field the observer set.
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                //页面初始化
                upHeadPhoneFunctionTable();
                HeadPhoneModuleUtils.getInstance().dismissReConnectDialog(commonBottomTipDialog);
                HeadPhoneSateDialogUtils.getInstance().setSuccessDialog(0);
                HeadPhoneSateDialogUtils.getInstance().setHeadSetDeviceInfo(mHeadSetDeviceInfo);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 2);

            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().setBleDevice(bleDevice);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 3);

            }

            @Override
            public void onHeadPhoneDisConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                Log.d(TAG, "onDisConnect: 设置页面断开连接>>>>>>>>>>>");
                // After a disconnect, isConnected(mac) is false, so all three battery labels
                // become "--".
                showBattery();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_HOME_DETAIL);
    }

    /**
     * Parses the three battery strings from the device info (Integer.parseInt throws on
     * non-numeric text), forces them to 0 when no device is connected, and stores back whatever
     * limitBatteryContent returns for each label. It then renders the text, rebuilds the feature
     * grid and loads the earbud and case images. Example: left "85" while connected gives
     * leftEarBattery 85, which showBattery shows as 85 followed by the percent-sign string.
     */
    public void showState() {
        if (mHeadSetDeviceInfo != null) {
            leftEarBattery = Integer.parseInt(mHeadSetDeviceInfo.getLeft_dl());
            rightEarBattery = Integer.parseInt(mHeadSetDeviceInfo.getRight_dl());
            headPhoneBoxBattery = Integer.parseInt(mHeadSetDeviceInfo.getBox_dl());
        }
        // Uses the MAC-less connection check, whereas showBattery checks this device's MAC.
        if (!DeviceService.isConnected()) {
            leftEarBattery = 0;
            rightEarBattery = 0;
            headPhoneBoxBattery = 0;
        }
        leftEarBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(leftEarBattery, mBinding.tvLeftBattery);
        rightEarBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(rightEarBattery, mBinding.tvRightBattery);
        headPhoneBoxBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(headPhoneBoxBattery, mBinding.tvBoxBattery);
        LogUtils.i(TAG, "左耳电量: " + leftEarBattery + "右耳电量: " + rightEarBattery + "机盒电量：" + headPhoneBoxBattery + "耳机功能列表：" + mHeadSetDeviceInfo.getFunc());
        showBattery();
        upHeadPhoneFunctionTable();
        ImageUtil.load(this, mHeadSetDeviceInfo.getEntiretyImg(), mBinding.ivHeadphoneBattery);
        ImageUtil.load(this, mHeadSetDeviceInfo.getBoxImg(), mBinding.ivHeadphoneBoxBattery);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with unregister in onDestroy; onBleEvent receives events only between these two
        // calls.
        EventBus.getDefault().register(this);
        //允许状态栏上覆盖布局
        LeoSupport.fullScreen(this, true);
        //状态栏颜色
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        //TopBar相关设置
        mBinding.mTopBar.setTitleDrawableLeftImg(R.mipmap.ic_ed_headphone_name);
        // Right padding of 24 on the top-bar menu text.
        mBinding.mTopBar.getTvMenu().setPadding(0, 0, 24, 0);
        HeadPhoneBleManager.getInstance();
        // Both observers are bound to this activity's lifecycle. LiveData hands an active observer
        // its latest value, so data emitted before this screen opened still reaches it.
        addObserver();
        LogUtils.i(TAG, "onCreate");
    }

    /**
     * Creates a new adapter each call around the given list. Its item-click callback checks the
     * connection, ignores an empty list, and opens a screen chosen by the item's functionNum.
     * Example: an item with functionNum 2 opens EQSettingActivity.
     */
    public void loadFunDevice(List<HeadphoneFunctionBean> headphoneFunctionBeans) {
        bleHeadSetFunAdapter = new BleHeadSetFunAdapter(context, activity, headphoneFunctionBeans, new BleHeadSetFunAdapter.OnHeadFunAdapterCallBack() {
            @Override
            public void onClickItem(int position) {
                // When disconnected, checkIsConnect has already shown the reconnect dialog, so the
                // click just stops.
                if (!checkIsConnect()) {
                    return;
                }
                if (headphoneFunctionBeans.size() <= 0) {
                    return;
                }
                // Numbers come from upHeadPhoneFunctionTable: 1 noise reduction, 2 EQ, 3 find
                // headset, 4 sleep timer.
                int functionNum = headphoneFunctionBeans.get(position).getFunctionNum();
                switch (functionNum) {
                    case 1:
                        if (checkIsConnect()) {
                            JumpUtil.go(HeadSetSettingActivity.this, NoiseReductionModeActivity.class);
                        }
                        break;
                    case 2:
                        if (checkIsConnect()) {
                            JumpUtil.go(HeadSetSettingActivity.this, EQSettingActivity.class);
                        }
                        break;
                    case 3:
                        if (checkIsConnect()) {
                            Bundle bundle = new Bundle();
                            // The find-headset screen gets the whole device info as a Serializable
                            // under "headset_device_info".
                            bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                            JumpUtil.go(HeadSetSettingActivity.this, LookupHeadsetActivity.class, bundle);
                        }
                        break;
                    case 4:
                        if (checkIsConnect()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("showDownTime", showDownTime);
                            JumpUtil.go(HeadSetSettingActivity.this, ShowDownTimeSettingActivity.class, bundle);
                        }
                        break;

                }
            }
        });
    }

    /**
     * Formats each level with "%d" and appends the percent-sign string. Real text appears only
     * when this device's MAC is connected and the level is non-zero; otherwise "--" appears.
     * Example: connected with left 0 and right 70 shows "--" and "70%"; disconnected shows "--"
     * for all three.
     */
    public void showBattery() {
        // String.format without a locale uses the default locale's digits.
        String left_dl_text = String.format("%d", leftEarBattery).concat(StringUtils.getString(R.string.percent_sign));
        String right_dl_text = String.format("%d", rightEarBattery).concat(StringUtils.getString(R.string.percent_sign));
        String box_dl_text = String.format("%d", headPhoneBoxBattery).concat(StringUtils.getString(R.string.percent_sign));
        if (DeviceService.isConnected(mHeadSetDeviceInfo.getMac())) {
            //左侧有值
            if (leftEarBattery != 0) {
                mBinding.tvLeftBattery.setText(left_dl_text);
            } else {
                mBinding.tvLeftBattery.setText(disConnected_dl);
            }
            //右侧有值
            if (rightEarBattery != 0) {
                mBinding.tvRightBattery.setText(right_dl_text);
            } else {
                mBinding.tvRightBattery.setText(disConnected_dl);
            }
            //机盒有值
            if (headPhoneBoxBattery != 0) {
                mBinding.tvBoxBattery.setText(box_dl_text);
            } else {
                mBinding.tvBoxBattery.setText(disConnected_dl);
            }
        } else {
            mBinding.tvLeftBattery.setText(disConnected_dl);
            mBinding.tvRightBattery.setText(disConnected_dl);
            mBinding.tvBoxBattery.setText(disConnected_dl);
        }
    }

    /**
     * Rebuilds the feature grid and toggles the in-ear and upgrade rows from the device's feature
     * string. Each test uses contains(), so digit order and repeats do not matter. Example: "0345"
     * shows the in-ear row and the upgrade row and adds the noise-reduction and EQ entries, then
     * find-headset and, if stored, the sleep entry.
     */
    private void upHeadPhoneFunctionTable() {
        // Cleared before the checks, so an early return leaves the list empty and installs no new
        // adapter.
        headphoneFunctionBeans.clear();
        if (!DeviceService.isConnected()) {
            return;
        }
        String func = mHeadSetDeviceInfo.getFunc();
        if (TextUtils.isEmpty(func)) {
            return;
        }

        // Digit "0" controls the in-ear switch row.
        if (func.contains("0")) {
            mBinding.llInEar.setVisibility(View.VISIBLE);
        } else {
            mBinding.llInEar.setVisibility(View.GONE);
        }

        //是否支持固件升级
        if (func.contains("4")) {
            mBinding.clHeadphoneUpgrade.setVisibility(View.VISIBLE);
            //不支持降噪模式时的关联样式
            if (!func.contains("3")) {
                // Without digit "3", the upgrade row gets explicit margins of 30, 20, 30 and 0.
                HeadPhoneModuleUtils.getInstance().setMargins(mBinding.clHeadphoneUpgrade, 30, 20, 30, 0);
            }
            // A null update info leaves the badge and the OTA label as they were; otherwise both
            // follow hasNewVersion.
            if (mHeadSetUpdateInfo != null) {
                if (mHeadSetUpdateInfo.hasNewVersion) {
                    mBinding.viewRedPoint.setVisibility(View.VISIBLE);
                    mBinding.tvGoOta.setVisibility(View.VISIBLE);
                } else {
                    mBinding.viewRedPoint.setVisibility(View.GONE);
                    mBinding.tvGoOta.setVisibility(View.GONE);
                }
            }
        } else {
            mBinding.clHeadphoneUpgrade.setVisibility(View.GONE);
        }

        //降噪模式
        if (func.contains("3")) {
            // The noise-reduction entry is rebuilt from JSON saved in SPUtils; if nothing is
            // stored, no entry is added even when digit "3" is present.
            String noiseReductionModeJson = SPUtils.getInstance().getString("noiseReductionModeKey");
            if (!TextUtils.isEmpty(noiseReductionModeJson)) {
                HeadphoneFunctionBean headphoneFunctionBean = GsonUtils.fromJson(noiseReductionModeJson, HeadphoneFunctionBean.class);
                DeviceService.isConnected(headphoneFunctionBean.getFunctionMac());
                headphoneFunctionBean.setFunctionName(StringUtils.getString(R.string.headphone_noise_reduction_mode));
                headphoneFunctionBean.setFunctionNum(1);
                headphoneFunctionBeans.add(headphoneFunctionBean);
            }
        }
        //eq模式
        if (func.contains("5")) {
            String eQModeJson = SPUtils.getInstance().getString("eQModeKey");
            if (!TextUtils.isEmpty(eQModeJson)) {
                HeadphoneFunctionBean eQModeBean = GsonUtils.fromJson(eQModeJson, HeadphoneFunctionBean.class);
                // The EQ label is replaced only when the stored MAC is connected; otherwise the
                // saved name stays, and the entry is still added with number 2.
                if (DeviceService.isConnected(eQModeBean.getFunctionMac())) {
                    eQModeBean.setFunctionName(StringUtils.getString(R.string.headphone_eq_mode));
                }
                eQModeBean.setFunctionNum(2);
                headphoneFunctionBeans.add(eQModeBean);
            }
        }
        //查找耳机
        HeadphoneFunctionBean findHeadsetFunctionBen = new HeadphoneFunctionBean();
        findHeadsetFunctionBen.setFunctionName(StringUtils.getString(R.string.headphone_find_headphones));
        findHeadsetFunctionBen.setFunctionNum(3);
        headphoneFunctionBeans.add(findHeadsetFunctionBen);

        //睡觉模式
        String showDownTimeSetJson = SPUtils.getInstance().getString("showDownTimeSetKey");
        if (!TextUtils.isEmpty(showDownTimeSetJson)) {
            HeadphoneFunctionBean showDownTimeSetBen = GsonUtils.fromJson(showDownTimeSetJson, HeadphoneFunctionBean.class);
            if (DeviceService.isConnected(showDownTimeSetBen.getFunctionMac())) {
                showDownTimeSetBen.setFunctionName(StringUtils.getString(R.string.headphone_sleep_mode));
                showDownTimeSetBen.setFunctionNum(4);
                headphoneFunctionBeans.add(showDownTimeSetBen);
            }
        }

        // A new adapter is built and set on every rebuild.
        loadFunDevice(headphoneFunctionBeans);
        mBinding.rcHeadsetFun.setAdapter(bleHeadSetFunAdapter);
        // Global flag read elsewhere; true only when the feature string contains "2".
        HeadPhoneConstants.isVoiceBroadcast = func.contains("2");
    }

    public void initLister() {
        // Back closes the screen; the menu item starts the unbind confirmation.
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                unBindHeadset();
            }
        });
        // Tapping the title opens the rename dialog for the current device MAC, but only while
        // connected.
        mBinding.mTopBar.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIsConnect()) {
                    HeadPhoneModuleUtils.getInstance().showEditBleNameDialog(getActivity(), DeviceService.getCurrentDeviceMac());
                }
            }
        });

        mBinding.switchInEar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "isChecked:" + isChecked);
                // Sends one of two fixed command strings by switch state and logs a matching page
                // event.
                if (!isFirstSwitch1) {
                    if (isChecked) {
                        SendCommand.getInstance().sendCommand("55aa4142430001");
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_IN_EAR_OPEN);
                    } else {
                        SendCommand.getInstance().sendCommand("55aa4142430000");
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_IN_EAR_CLOSE);
                    }

                } else {
                    isFirstSwitch1 = false;
                }
            }
        });

        // onClick acts on the gesture button, the upgrade row and the other-settings row.
        mBinding.tvBtnCustom.setOnClickListener(this);
        mBinding.llEqModule.setOnClickListener(this);
        mBinding.llCloseNoiseMode.setOnClickListener(this);
        mBinding.llFindHeadphones.setOnClickListener(this);
        mBinding.llSleepModel.setOnClickListener(this);
        mBinding.llOtherSettings.setOnClickListener(this);
        mBinding.clHeadphoneUpgrade.setOnClickListener(this);
    }

    /**
     * Shows a confirm dialog and stores it in commonBottomTipDialog. On confirm, it reads the
     * serial number and MAC from the current device info and passes them to unBind; cancel does
     * nothing.
     */
    public void unBindHeadset() {
        commonBottomTipDialog = new ReconnectionBottomTipDialog(HeadSetSettingActivity.this
                , ""
                , StringUtils.getString(R.string.headphone_find_unbind_dev)
                , UN_BIND_ARR
                , 1);
        commonBottomTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                String headset_sn = mHeadSetDeviceInfo.getSn();
                String mac = mHeadSetDeviceInfo.getMac();
                LogUtils.i(TAG, "headset_sn:" + headset_sn);
                LogUtils.i(TAG, "mac:" + mac);
                unBind(headset_sn, mac);
            }

            @Override
            public void onFail() {

            }
        });
        // Showing a dialog on a finishing activity can fail on its window token, so it is skipped
        // then.
        if (!isFinishing()) {
            commonBottomTipDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_custom:
                if (checkIsConnect()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                    // Gesture settings also receive the device info under "headset_device_info".
                    JumpUtil.go(HeadSetSettingActivity.this, GestureSettingsActivity.class, bundle); //手势设置
                }
                break;
            case R.id.cl_headphone_upgrade: //版本升级
                if (checkIsConnect()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("headset_device_ota_info", mHeadSetUpdateInfo);
                    bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                }
                break;
            case R.id.ll_other_settings:
                if (checkIsConnect()) {
                    JumpUtil.go(HeadSetSettingActivity.this, MoreSettingActivity.class);
                }
                break;
        }
    }

    /**
     * Besides the lifecycle binding, removerObserve detaches both observers in onDestroy.
     */
    private void addObserver() {
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.observe(this, observer);
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.observe(this, observerHeadSetDeviceInfo);
    }

    private void removerObserve() {
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.removeObserver(observer);
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.removeObserver(observerHeadSetDeviceInfo);
    }

    /**
     * Returns whether this device's MAC is connected; callers must stop when it returns false.
     * When disconnected, it replaces any open tip dialog with a reconnect prompt. Confirming
     * either asks the system to enable Bluetooth (request code 10012) or stores connect_type "6"
     * and posts a BleEvent carrying the MAC, which starts a normal connection elsewhere.
     */
    private boolean checkIsConnect() {
        boolean connected = DeviceService.isConnected(mHeadSetDeviceInfo.getMac());
        if (!connected) {
            // The old dialog is dismissed before the field is overwritten, so two tip dialogs
            // never stack.
            if (commonBottomTipDialog != null && !isFinishing()) {
                commonBottomTipDialog.dismiss();
            }
            commonBottomTipDialog = new ReconnectionBottomTipDialog(HeadSetSettingActivity.this
                    , ""
                    , StringUtils.getString(R.string.headphone_reconnect_content)
                    , RE_CONNECT_ARR
                    , 1);
            commonBottomTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // Guards the dialog callback, which can run after the device info was set to
                    // null.
                    if (mHeadSetDeviceInfo == null) {
                        LogUtils.i(TAG, "headSetDeviceInfo==null");
                        return;
                    }
                    // With Bluetooth off, it returns after the enable request, so the user must
                    // confirm again to connect.
                    if (!BleManager.getInstance().isBlueEnable()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, 10012);
                        return;
                    }
                    String mac = mHeadSetDeviceInfo.getMac();
                    PreferencesUtils.putString("connect_type", "6");
                    EventBus.getDefault().post(new BleEvent("蓝牙耳机MAC普通连接", mac));

                }

                @Override
                public void onFail() {

                }
            });
            if (!isFinishing()) {
                commonBottomTipDialog.show();
            }

        }
        return connected;
    }

    /**
     * Calls the unbind endpoint with the serial number. On success it clears the saved
     * last-connected MAC, posts an event to refresh the connection-record list, deletes the local
     * record for this MAC and closes the screen. On failure it only shows a toast.
     */
    public void unBind(String sn, String mac) {
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.unBoundHeadSetDevice(sn, new HeadSetBleNet.OnUnBoundCallBack() {
            @Override
            public void onFail(int err_code, String message) {
                LogUtils.d(TAG, "onFail");
                Toast.makeText(HeadSetSettingActivity.this, "解除绑定失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                LogUtils.d("onSuccess");
                PreferencesUtils.putString("last_connection_headset_mac", "");
                EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));
                HeadPhoneModuleUtils.getInstance().delHeadPhoneDevByMac(mac);
                finish();
            }
        });
    }

    /**
     * Only stores the value; the upgrade badge reflects it the next time the grid is rebuilt.
     */
    private final Observer<HeadSetUpdateInfo> observer = new Observer<HeadSetUpdateInfo>() {
        @Override
        public void onChanged(HeadSetUpdateInfo mHeadSetUpdateInfo) {
            HeadSetSettingActivity.this.mHeadSetUpdateInfo = mHeadSetUpdateInfo;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers and the EventBus subscription are removed together in onDestroy.
        removerObserve();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last raw battery strings from the battery-update event. showEars parses them again, so they
     * start as "0" to keep parseInt valid before any update.
     */
    private String left_dl = "0", right_dl = "0", box_dl = "0";
    /**
     * A non-null value copies the name, MAC and serial number, refreshes the title and runs
     * showState; a null value is only logged.
     */
    private final Observer<HeadSetDeviceInfo> observerHeadSetDeviceInfo = new Observer<HeadSetDeviceInfo>() {
        @Override
        public void onChanged(HeadSetDeviceInfo headSetDeviceInfo) {
            mHeadSetDeviceInfo = headSetDeviceInfo;
            if (mHeadSetDeviceInfo != null) {
                bluetoothName = mHeadSetDeviceInfo.getBluetoothName();
                mac = mHeadSetDeviceInfo.getMac();
                headsetSn = mHeadSetDeviceInfo.getSn();
                HeadPhoneModuleUtils.getInstance().showEdBleName(mBinding.mTopBar.getTvTitle(), bluetoothName, mHeadSetDeviceInfo.getMac());
                showState();
            } else {
                LogUtils.d(TAG, "headSetDeviceInfo =null");
            }
        }
    };

    /**
     * Runs on the main thread and dispatches on the event's type string, which is either a command
     * code or a fixed text message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        LogUtils.i(TAG, "设置页面收到指令：" + event.getType());
        switch (event.getType()) {
            case "55aa41425200": //获取蓝牙名称
                String value = event.getValue();
                LogUtils.i(TAG, "蓝牙名称获取成功能回调:>>>>>>>" + value);
                // Saves the reported name and then sends the next query, so a name response chains
                // into a TWS status query.
                HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(value);
                SendCommand.getInstance().sendCommand("55aa41425c00"); //发送同步查询TWS的连接指令
                break;
            case "修改蓝牙名称成功更新页面": //修改名称成功
                HeadPhoneModuleUtils.getInstance().showEdBleName(mBinding.mTopBar.getTvTitle(), bluetoothName, mHeadSetDeviceInfo.getMac());
                break;
            // Stores the raw strings for showEars, parses them, and redraws only the labels,
            // without rebuilding the grid.
            case "更新耳机电量": //更新耳机电量
                HeadSetDeviceInfo headSetDeviceInfo = event.getHeadSetDeviceInfo();
                left_dl = headSetDeviceInfo.getLeft_dl();
                right_dl = headSetDeviceInfo.getRight_dl();
                box_dl = headSetDeviceInfo.getBox_dl();
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = Integer.parseInt(right_dl);
                headPhoneBoxBattery = Integer.parseInt(box_dl);
                showBattery();
                break;
            case "蓝牙耳机设置页面断开连接": //蓝牙耳机设置页面断开连接
                showState();
                break;
            case "55aa41425c00": //TWS 连接结果回调
                twsType = event.getValue();
                showEars(twsType);
                LogUtils.i(TAG, "TWS 连接状态>>>>" + twsType);
                break;
            // setChecked fires the switch listener when the state changes, and that sends the
            // in-ear command unless isFirstSwitch1 is set.
            case "55aa41425900":
                mBinding.switchInEar.setChecked(event.getValue().equals("1"));
                break;
            default:
                break;
        }
    }

    /**
     * Chooses which earbud's level to zero from the TWS status, then redraws through showState.
     * Example: "0001" keeps left from left_dl and sets right to 0; "0100" and "0101" parse both.
     * Any other value leaves both levels unchanged.
     */
    protected void showEars(String value) {
        switch (value) {
            case "0000":
                leftEarBattery = 0;
                rightEarBattery = Integer.parseInt(right_dl);
                break;
            case "0001":
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = 0;
                break;
            case "0100":
            case "0101":
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = Integer.parseInt(right_dl);
                break;

        }
        showState();
    }

}
