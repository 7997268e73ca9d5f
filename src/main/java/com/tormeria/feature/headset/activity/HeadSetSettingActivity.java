/*
 * Drives a headset settings screen. It observes headset info and update info, shows battery
 * levels, builds the feature tiles and the in-ear and upgrade blocks from the device's feature
 * string, and routes taps to sub-screens or to a reconnect prompt. Headset info arriving through
 * observerHeadSetDeviceInfo fills mHeadSetDeviceInfo and calls showState, which feeds showBattery
 * and upHeadPhoneFunctionTable. Most other methods dereference mHeadSetDeviceInfo, so they rely on
 * that observer having delivered a non-null value first. Device replies arrive as EventBus
 * BleOrderEvent posts handled by onBleEvent. EventBus and the observers are set up in initData and
 * released in onDestroy, while the connection callback is set again on every onResume.
 */
package com.tormeria.feature.headset.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.util.HeadSetOtaUtil;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.HeadPhoneConstants;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.adapter.BleHeadSetFunAdapter;
import com.tormeria.feature.headset.databinding.ActivityHeadsetSettingBinding;
import com.tormeria.feature.headset.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.feature.headset.dialog.ReconnectionBottomTipDialog;
import com.tormeria.feature.headset.model.HeadphoneFunctionBean;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;
import com.tormeria.feature.headset.utils.HeadPhoneSateDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙耳机设置界面
 */
public class HeadSetSettingActivity extends BaseActivity<BaseViewModel, ActivityHeadsetSettingBinding> implements View.OnClickListener {

    private static final String TAG = "HeadSetSettingActivity";
    private HeadSetDeviceInfo mHeadSetDeviceInfo;
    /**
     * Two button labels for the reconnect prompt built in checkIsConnect. Being static, the
     * strings are resolved once when the class is initialised, not per activity.
     */
    public static final String[] RE_CONNECT_ARR = {
            StringUtils.getString(R.string.qinyou_quxiao),
            StringUtils.getString(R.string.connect_the_device)
    };

    private String bluetoothName;
    private String mac;
    private String headsetSn;
    /**
     * Two button labels for the unbind confirmation built in unBindHeadset, resolved once at class
     * initialisation like RE_CONNECT_ARR.
     */
    public static final String[] UN_BIND_ARR = {
            StringUtils.getString(R.string.qinyou_quxiao),
            StringUtils.getString(R.string.qinyou_queding)
    };

    private BleHeadSetFunAdapter bleHeadSetFunAdapter;
    /**
     * Last TWS state string received in onBleEvent and passed on to showEars.
     */
    String twsType;

    HeadSetUpdateInfo mHeadSetUpdateInfo;
    /**
     * While true, the next in-ear switch change is absorbed without sending a command, and the
     * flag is cleared.
     */
    private boolean isFirstSwitch1;
    /**
     * Text shown in every battery slot that reads zero or whose device is not connected.
     */
    private final String disConnected_dl = "--";
    /**
     * Always 0. It is forwarded as the "showDownTime" extra when the sleep-mode tile opens
     * ShowDownTimeSettingActivity.
     */
    private final int showDownTime = 0;
    /**
     * Battery values that showBattery formats. A value of 0 is shown as disConnected_dl, not as a
     * percentage.
     */
    int leftEarBattery = 0;
    int rightEarBattery = 0;
    int headPhoneBoxBattery = 0;

    /**
     * Holds whichever bottom dialog was built last, either the unbind confirmation or the
     * reconnect prompt, so checkIsConnect and the connect-success callback can dismiss it.
     */
    private ReconnectionBottomTipDialog reConnectionTipDialog;
    /**
     * One list reused across rebuilds: upHeadPhoneFunctionTable clears and refills it, and the
     * adapter and its click callback receive this same instance.
     */
    List<HeadphoneFunctionBean> headphoneFunctionBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // Two-column grid for the feature tiles. The decoration is built with the same span count
        // of 2.
        mBinding.rcHeadsetFun.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.rcHeadsetFun.addItemDecoration(new GridLayoutItemDecoration(2, 30, true));
        initLister();

    }

    /**
     * Caches the latest update info, so the upgrade block's red dot and the upgrade screen's extra
     * use the most recent value. The parameter shadows the field, hence the qualified assignment.
     */
    private final Observer<HeadSetUpdateInfo> observer = new Observer<HeadSetUpdateInfo>() {
        @Override
        public void onChanged(HeadSetUpdateInfo mHeadSetUpdateInfo) {
            HeadSetSettingActivity.this.mHeadSetUpdateInfo = mHeadSetUpdateInfo;
        }
    };
    /**
     * Last battery strings taken from a "更新耳机电量" event. showEars parses them again when the TWS
     * state changes, so they must stay decimal integers.
     */
    private String left_dl = "0";
    private String right_dl = "0";

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME_DETAIL);//埋点

        // Set on every resume, so the manager's callback points at this screen while it is in
        // front. Each callback first closes any state dialog, so only one shows at a time.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), HeadSetSettingActivity.this,
                        1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo info) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // Rebuilds the tiles now that the device is connected, since
                // upHeadPhoneFunctionTable returns early while disconnected.
                upHeadPhoneFunctionTable();
                HeadPhoneModuleUtils.getInstance().dismissReConnectDialog(reConnectionTipDialog);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);

                new ConnectHeadSetSuccessDialog(getContext(), info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both events are posted only when the success dialog's button is clicked,
                        // not when the connection itself succeeds.
                        EventBus.getDefault().post(new BleResultEvent("通知刷新设备连接状态"));
                        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页连接成功"));
                    }
                }).showDialog();
            }

            @Override
            public void onHeadPhoneConnectFail(String bleMac) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // The failing MAC is handed to the dialog helper before the dialog is shown.
                HeadPhoneSateDialogUtils.getInstance().setBleMac(bleMac);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), HeadSetSettingActivity.this,
                        3);
            }

            @Override
            public void onHeadPhoneDisConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                Log.d(TAG, "onDisConnect: 设置页面断开连接>>>>>>>>>>>");
                // No battery values are reset here. showBattery relies on its own connection check
                // to print disConnected_dl in all three slots.
                showBattery();//显示电量为空
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_HOME_DETAIL);//埋点
    }

    /**
     * Recomputes what is shown from mHeadSetDeviceInfo. It parses the battery strings, zeroes them
     * when no device is connected, passes each through limitBatteryContent, then redraws
     * batteries, tiles and images. When the info is null the previous battery values are kept, but
     * later lines still read from the info.
     */
    public void showState() {

        if (mHeadSetDeviceInfo != null) {
            // The getters must return decimal integer strings. Integer.parseInt throws
            // NumberFormatException on anything else, for example an empty string.
            leftEarBattery = Integer.parseInt(mHeadSetDeviceInfo.getLeft_dl());
            rightEarBattery = Integer.parseInt(mHeadSetDeviceInfo.getRight_dl());
            headPhoneBoxBattery = Integer.parseInt(mHeadSetDeviceInfo.getBox_dl());
        }


        // Zeroing here makes showBattery print disConnected_dl in all three slots even if the
        // stored info holds old readings.
        if (!ServiceManager.getDeviceService().isConnected()) {
            leftEarBattery = rightEarBattery = headPhoneBoxBattery = 0;
        }

        // Each value is replaced by what limitBatteryContent returns for it and its TextView, so
        // showBattery formats the adjusted numbers.
        leftEarBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(leftEarBattery, mBinding.tvLeftBattery);
        rightEarBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(rightEarBattery, mBinding.tvRightBattery);
        headPhoneBoxBattery = HeadPhoneModuleUtils.getInstance().limitBatteryContent(headPhoneBoxBattery, mBinding.tvBoxBattery);

        LogUtils.i(TAG, "左耳电量: " + leftEarBattery + "右耳电量: " + rightEarBattery +
                "机盒电量：" + headPhoneBoxBattery + "耳机功能列表：" + mHeadSetDeviceInfo.getFunc());

        showBattery();
        upHeadPhoneFunctionTable();

        //设置对应耳机图片(耳机整体，耳机盒)
        ImageUtil.load(this, mHeadSetDeviceInfo.getEntiretyImg(), mBinding.ivHeadphoneBattery);
        ImageUtil.load(this, mHeadSetDeviceInfo.getBoxImg(), mBinding.ivHeadphoneBoxBattery);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the observers are added, so onBleEvent can receive events triggered by
        // the first info delivery. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //顶部标题栏背景颜色
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitleDrawableLeftImg(R.drawable.ic_ed_headphone_name);

        // Only obtains the manager instance, so it exists before addObserver runs and before
        // onResume sets its callback.
        HeadPhoneBleManager.getInstance();
        addObserver();//耳机信息及升级信息监听

        LogUtils.i(TAG, "onCreate");
    }

    /**
     * 加载耳机功能设备列表
     */
    public void loadFunDevice(List<HeadphoneFunctionBean> headphoneFunctionBeans) {

        // Builds a new adapter around the given list; the caller still has to set it on the
        // RecyclerView, as upHeadPhoneFunctionTable does right after. The screen to open comes
        // from each tile's functionNum, not from its position, so reordering the list does not
        // change which screen opens.
        bleHeadSetFunAdapter = new BleHeadSetFunAdapter(context, this, headphoneFunctionBeans, new BleHeadSetFunAdapter.OnHeadFunAdapterCallBack() {
            @Override
            public void onClickItem(int position) {

                // Every tap is gated by checkIsConnect, which also shows the reconnect prompt when
                // the device is offline.
                if (!checkIsConnect()) {
                    return;
                }

                if (headphoneFunctionBeans.size() <= 0)
                    return;
                // functionNum values 1 to 4 are assigned in upHeadPhoneFunctionTable. Any other
                // value matches no case, and nothing opens.
                switch (headphoneFunctionBeans.get(position).getFunctionNum()) {
                    case 1:
                        //降噪
                        if (!checkIsConnect()) {
                            return;
                        }
                        Navigator.start(context, NoiseReductionModeActivity.class);
                        break;
                    case 2:
                        //EQ模式
                        if (!checkIsConnect()) {
                            return;
                        }

                        Navigator.start(context, EQSettingActivity.class);
                        break;
                    case 3:
                        //找耳机
                        if (!checkIsConnect()) {
                            return;
                        }

                        // The find screen receives the whole device info object as a Serializable
                        // extra.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                        Navigator.start(context, LookupHeadsetActivity.class, bundle);
                        break;
                    case 4:
                        //睡眠模式(息屏)
                        if (!checkIsConnect()) return;

                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("showDownTime", showDownTime);
                        Navigator.start(context, ShowDownTimeSettingActivity.class, bundle1);

                        break;
                }
            }
        });
    }

    /**
     * Formats each battery int as the number followed by the percent_sign string; for example,
     * leftEarBattery 85 becomes "85" plus that sign. A value of 0, or a disconnected device,
     * prints disConnected_dl instead.
     */
    public void showBattery() {


        String percentSign = StringUtils.getString(R.string.percent_sign);//百分号
        // The local left_dl, right_dl and box_dl shadow the fields of the same names. The fields
        // keep the raw strings from events and are not touched here.
        String format = String.format("%d", leftEarBattery).concat(percentSign);
        String left_dl = format;
        format = String.format("%d", rightEarBattery).concat(percentSign);
        String right_dl = format;
        format = String.format("%d", headPhoneBoxBattery).concat(percentSign);
        String box_dl = format;

        // Uses the MAC-specific connection check, while showState uses the global one. Both must
        // report connected for real values to appear.
        if (ServiceManager.getDeviceService().isConnected(mHeadSetDeviceInfo.getMac())) {

            if (leftEarBattery != 0) {
                mBinding.tvLeftBattery.setText(left_dl);
            } else {
                mBinding.tvLeftBattery.setText(disConnected_dl);
            }

            if (rightEarBattery != 0) {
                mBinding.tvRightBattery.setText(right_dl);
            } else {
                mBinding.tvRightBattery.setText(disConnected_dl);
            }

            if (headPhoneBoxBattery != 0) {
                mBinding.tvBoxBattery.setText(box_dl);
            } else {
                mBinding.tvBoxBattery.setText(disConnected_dl);
            }
        } else {
            //未连接
            mBinding.tvLeftBattery.setText(disConnected_dl);
            mBinding.tvRightBattery.setText(disConnected_dl);
            mBinding.tvBoxBattery.setText(disConnected_dl);
        }


    }

    /**
     * 查看功能表更新页面
     */
    private void upHeadPhoneFunctionTable() {
        // The list is cleared first, so an early return below leaves it empty while the
        // RecyclerView keeps whatever adapter it had before.
        headphoneFunctionBeans.clear();
        if (!ServiceManager.getDeviceService().isConnected()) {
            return;
        }

        // func is a string of feature digits matched with String.contains, so each check is per
        // character. For "04", the in-ear row and the upgrade block show, the upgrade block gets
        // new margins because "3" is absent, and no noise-reduction or EQ tile is added.
        String func = mHeadSetDeviceInfo.getFunc();
        if (TextUtils.isEmpty(func)) {
            return;
        }

        if (func.contains("0")) {
            //支持入耳检测时显示
            mBinding.llInEar.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            mBinding.llInEar.setVisibility(View.GONE);
        }

        if (func.contains("4")) {
            mBinding.clHeadphoneUpgrade.setVisibility(View.VISIBLE);
            // Margins are adjusted only when the noise-reduction digit is absent.
            if (!func.contains("3")) {
                HeadPhoneModuleUtils.getInstance().setMargins(mBinding.clHeadphoneUpgrade, 30, 20, 30, 0);
            }
            // With no update info yet, the red dot and the go-OTA label keep their current
            // visibility.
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

        // Noise-reduction and EQ tiles are restored from JSON saved in SPUtils. Without a saved
        // entry, no tile appears even if the feature digit is present.
        if (func.contains("3")) {
            String spiltStr = SPUtils.getInstance().getString("noiseReductionModeKey");

            if (!TextUtils.isEmpty(spiltStr)) {
                HeadphoneFunctionBean noiseReductionModeBean = GsonUtils.fromJson(spiltStr, HeadphoneFunctionBean.class);
                ServiceManager.getDeviceService().isConnected(noiseReductionModeBean.getFunctionMac());
                //降噪模式
                noiseReductionModeBean.setFunctionName(StringUtils.getString(R.string.headphone_noise_reduction_mode));
                // The name and number are overwritten after parsing, so the tile text comes from
                // resources and the click switch sees 1, whatever was stored.
                noiseReductionModeBean.setFunctionNum(1);
                headphoneFunctionBeans.add(noiseReductionModeBean);

            }
        }

        if (func.contains("5")) {
            String spiltStr = SPUtils.getInstance().getString("eQModeKey");
            if (!TextUtils.isEmpty(spiltStr)) {
                //EQ模式
                HeadphoneFunctionBean eQModeBean = GsonUtils.fromJson(spiltStr, HeadphoneFunctionBean.class);
                // Unlike the noise-reduction tile, the EQ name is replaced only when the stored
                // MAC is connected. The tile is added either way, keeping its stored name
                // otherwise.
                if (ServiceManager.getDeviceService().isConnected(eQModeBean.getFunctionMac())) {//对应设备连接时
                    eQModeBean.setFunctionName(StringUtils.getString(R.string.headphone_eq_mode));
                }

                eQModeBean.setFunctionNum(2);
                headphoneFunctionBeans.add(eQModeBean);
            }

        }

        // The find tile is added on every rebuild that gets this far, with no feature digit or
        // stored JSON required.
        HeadphoneFunctionBean lookupHeadsetBean = new HeadphoneFunctionBean();
        //寻找耳机
        lookupHeadsetBean.setFunctionName(StringUtils.getString(R.string.headphone_find_headphones));
        lookupHeadsetBean.setFunctionNum(3);
        headphoneFunctionBeans.add(lookupHeadsetBean);

        //睡眠模式
        String json = SPUtils.getInstance().getString("showDownTimeSetKey");
        if (!TextUtils.isEmpty(json)) {

            HeadphoneFunctionBean sleepBean = GsonUtils.fromJson(json, HeadphoneFunctionBean.class);
            // The sleep tile is added only when its stored MAC is connected; otherwise it is
            // skipped entirely.
            if (ServiceManager.getDeviceService().isConnected(sleepBean.getFunctionMac())) {
                sleepBean.setFunctionName(StringUtils.getString(R.string.headphone_sleep_mode));
                sleepBean.setFunctionNum(4);

                headphoneFunctionBeans.add(sleepBean);
            }
        }


        // A new adapter is built on each rebuild and attached in place of the old one.
        loadFunDevice(headphoneFunctionBeans);
        mBinding.rcHeadsetFun.setAdapter(bleHeadSetFunAdapter);
        // Shared flag derived from the feature string. It is written only on rebuilds that pass
        // both early returns.
        HeadPhoneConstants.isVoiceBroadcast = func.contains("2");//语音播报
    }

    public void initLister() {

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                unBindHeadset();
            }
        });


        mBinding.mTopBar.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkIsConnect()) {
                    // Renaming is offered only while connected, and it uses the service's current
                    // device MAC rather than mHeadSetDeviceInfo's.
                    HeadPhoneModuleUtils.getInstance().showEditBleNameDialog(HeadSetSettingActivity.this, ServiceManager.getDeviceService().getCurrentDeviceMac());
                }

            }
        });

        mBinding.switchInEar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 在这里处理开关状态改变的事件
                LogUtils.d(TAG, "isChecked:" + isChecked);

                // Sends one of two fixed command strings matching the new state and logs the
                // matching page event. setChecked in onBleEvent also fires this listener when it
                // changes the state, so a device-reported change is sent back unless
                // isFirstSwitch1 absorbs it.
                if (!isFirstSwitch1) {
                    if (isChecked) {
                        SendCommand.getInstance().sendCommand("55aa4142430001");
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_IN_EAR_OPEN);//埋点
                    } else {
                        SendCommand.getInstance().sendCommand("55aa4142430000");
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_IN_EAR_CLOSE);//埋点
                    }

                } else {
                    isFirstSwitch1 = false;
                }
            }
        });


        mBinding.tvBtnCustom.setOnClickListener(this);
        mBinding.llEqModule.setOnClickListener(this);
        mBinding.llCloseNoiseMode.setOnClickListener(this);
        mBinding.llFindHeadphones.setOnClickListener(this);
        mBinding.llSleepModel.setOnClickListener(this);
        mBinding.llOtherSettings.setOnClickListener(this);
        mBinding.clHeadphoneUpgrade.setOnClickListener(this);


    }

    /**
     * 解绑
     */
    public void unBindHeadset() {
        // Replaces reConnectionTipDialog, so a reconnect prompt built earlier is no longer
        // reachable through the field.
        reConnectionTipDialog = new ReconnectionBottomTipDialog(this, "", StringUtils.getString(R.string.headphone_find_unbind_dev), UN_BIND_ARR, 1);
        reConnectionTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                //解绑设备
                String headset_sn = mHeadSetDeviceInfo.getSn();
                String mac = mHeadSetDeviceInfo.getMac();
                LogUtils.i(TAG, "headset_sn:" + headset_sn);
                LogUtils.i(TAG, "mac:" + mac);

                // Cancel (onFail) does nothing; only confirmation starts the unbind request.
                unBind(headset_sn, mac);
            }

            @Override
            public void onFail() {

            }
        });
        //如果已经关闭了就不要弹框
        if (!HeadSetSettingActivity.this.isFinishing()) {
            // The dialog is shown only while the activity is not finishing, the same guard
            // checkIsConnect uses.
            reConnectionTipDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Each branch checks the connection first, so tapping while offline opens the reconnect
        // prompt instead.
        int id = v.getId();
        if (id == R.id.tv_btn_custom) {
            if (checkIsConnect()) {
                bundle = new Bundle();
                bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                Navigator.start(context, GestureSettingsActivity.class, bundle);
            }
        } else if (id == R.id.ll_other_settings) {
            if (checkIsConnect()) {
                Navigator.start(context, MoreSettingActivity.class);
            }
        } else if (id == R.id.cl_headphone_upgrade) {
            if (checkIsConnect()) {
                bundle = new Bundle();
                // mHeadSetUpdateInfo is still null here if no update info has arrived yet, and it
                // is passed as it is.
                bundle.putSerializable("headset_device_ota_info", mHeadSetUpdateInfo);
                bundle.putSerializable("headset_device_info", mHeadSetDeviceInfo);
                Navigator.start(context, HeadPhoneUpDataUIActivity.class, bundle);
            }
        }
    }

    /**
     * Entry point for device info: it stores the info, caches name, MAC and SN, updates the title
     * and calls showState. A null value is only logged, and the field then holds null.
     */
    private final Observer<HeadSetDeviceInfo> observerHeadSetDeviceInfo = new Observer<HeadSetDeviceInfo>() {
        @Override
        public void onChanged(HeadSetDeviceInfo headSetDeviceInfo) {
            mHeadSetDeviceInfo = headSetDeviceInfo;
            if (mHeadSetDeviceInfo != null) {
                //耳机标题
                bluetoothName = mHeadSetDeviceInfo.getBluetoothName();
                mac = mHeadSetDeviceInfo.getMac();
                headsetSn = mHeadSetDeviceInfo.getSn();
                HeadPhoneModuleUtils.getInstance().showEdBleName(mBinding.mTopBar.getTvTitle(), bluetoothName, mHeadSetDeviceInfo.getMac());
                //耳机功能列表\蓝牙名称
                showState();
            } else {
                LogUtils.d(TAG, "headSetDeviceInfo =null");
            }
        }
    };

    /**
     * 添加耳机升级信息及耳机信息的观察者
     */
    private void addObserver() {

        // Both observe with this activity as lifecycle owner, so values are delivered only while
        // the screen is at least started.
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.observe(this, observer);
        //数据发生改变就会通知观察者
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.observe(this, observerHeadSetDeviceInfo);
    }

    /**
     * 移除观察者
     */
    private void removerObserve() {
        // Called from onDestroy, after the superclass teardown.
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.removeObserver(observer);
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.removeObserver(observerHeadSetDeviceInfo);
    }

    /**
     * Returns whether mHeadSetDeviceInfo's MAC is connected. When it is not, it also replaces any
     * open bottom dialog with a reconnect prompt, and the caller stops on the false result.
     * Requires mHeadSetDeviceInfo to be non-null.
     */
    private boolean checkIsConnect() {

        boolean b = ServiceManager.getDeviceService().isConnected(mHeadSetDeviceInfo.getMac());
        if (!b) {

            // The previous dialog is dismissed before the field is overwritten, so repeated taps
            // do not stack prompts.
            if (reConnectionTipDialog != null && !HeadSetSettingActivity.this.isFinishing()) {
                reConnectionTipDialog.dismiss();
            }


            //设备未在线弹框
            reConnectionTipDialog = new ReconnectionBottomTipDialog(HeadSetSettingActivity.this, "", StringUtils.getString(R.string.headphone_reconnect_content), RE_CONNECT_ARR, 1);
            reConnectionTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {

                    if (mHeadSetDeviceInfo == null) {
                        LogUtils.i(TAG, "headSetDeviceInfo==null");
                        return;
                    }

                    // Checks run in order: BLE support, BLE permissions, then Bluetooth enabled.
                    // Each failure shows a toast, or tries to turn Bluetooth on, and ends the tap
                    // without connecting.
                    if (!BleUtils.isSupportBle()) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip14));
                        return;
                    }
                    if (PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {

                        if (!BleUtils.isBlueEnable()) {
                            if (!BleUtils.openBle(context)) {
                                ToastUtils.showToast(context.getString(R.string.device_not_open_tip));
                            }
                            // Returns even when openBle succeeds, so the user has to confirm again
                            // once Bluetooth is on before connectDevice runs.
                            return;
                        }

                        String mac = mHeadSetDeviceInfo.getMac();

                        // Only requests the connection; no result is checked here.
                        ServiceManager.getDeviceService().connectDevice(mac);

                    } else {
                        ToastUtils.showToast("permission denied");
                    }
                }

                @Override
                public void onFail() {

                }
            });
            if (!HeadSetSettingActivity.this.isFinishing()) {
                reConnectionTipDialog.show();
            }

        }

        return b;
    }


    /**
     * Only sn goes to the server, and mac is used for the local cleanup. On success, the saved MAC
     * data and the cached record are removed, a list-refresh event is posted and the screen
     * finishes. On error, a toast is shown and nothing local changes.
     */
    public void unBind(String sn, String mac) {
        new HeadSetBleNet().unBoundHeadSetDevice(sn, new BaseObserver<Object>() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                LogUtils.i("onSuccess");
                //删除用户保存的mac地址
                HeadPhoneModuleUtils.getInstance().clearBle(mac);

                //通知连接记录列表更新
                EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));

                //删除缓存内的历史记录
                HeadSetDeviceDao.getInstance().removeDevice(mac);

                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.i(TAG, "onFail");
                Toast.makeText(HeadSetSettingActivity.this, "解除绑定失败", Toast.LENGTH_SHORT).show();
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers and the EventBus registration are released together, so neither source calls
        // into the destroyed activity.
        removerObserve();
        EventBus.getDefault().unregister(this);

    }


    /**
     * Event types mix descriptive strings and command strings. Types matching no case are only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode确定在哪个线程接收事件
    public void onBleEvent(BleOrderEvent event) {
        LogUtils.i(TAG, "设置页面收到指令：" + event.getType());

        switch (event.getType()) {
            case "蓝牙耳机设置页面断开连接":
                showState();

                break;

            case "55aa41425200":
                //55aa41425200  蓝牙名称改变
                String value1 = event.getValue();

                LogUtils.i(TAG, "蓝牙名称获取成功能回调:>>>>>>>" + value1);
                HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(value1);// 保存蓝牙名称

                //55aa41425c00  [tws]连接状态获取
                SendCommand.getInstance().sendCommand("55aa41425c00");

                break;

            case "修改蓝牙名称成功更新页面":
                HeadPhoneModuleUtils.getInstance().showEdBleName(mBinding.mTopBar.getTvTitle(), bluetoothName, mHeadSetDeviceInfo.getMac());
                break;

            case "55aa41425900":
                String value = event.getValue();
                // Any value other than "1" turns the switch off, and the value must not be null.
                mBinding.switchInEar.setChecked(value.equals("1"));
                break;


            case "55aa41425c00":
                twsType = event.getValue();
                showEars(twsType);
                LogUtils.i(TAG, "TWS 连接状态>>>>" + twsType);
                break;

            case "更新耳机电量":

                // Stores the raw strings in the fields so showEars can reuse them, and parses them
                // into the ints that showBattery prints. The event's info must be non-null, with
                // numeric battery strings.
                HeadSetDeviceInfo headSetDeviceInfo = event.getHeadSetDeviceInfo();
                left_dl = headSetDeviceInfo.getLeft_dl();
                leftEarBattery = Integer.parseInt(left_dl);
                right_dl = headSetDeviceInfo.getRight_dl();
                rightEarBattery = Integer.parseInt(right_dl);
                box_dl = headSetDeviceInfo.getBox_dl();
                headPhoneBoxBattery = Integer.parseInt(box_dl);

                showBattery();

                break;


        }


    }

    /**
     * Raw box battery string from the last battery event; showEars does not read it.
     */
    private String box_dl = "0";

    /**
     * 根据TWS连接状态更新左右耳电量
     */
    protected void showEars(String str) {

        // Maps the four known TWS strings onto the cached battery strings. For example, "0000"
        // zeroes the left value and re-parses right_dl, "0001" does the reverse, and "0100" and
        // "0101" both restore the two values. Any other string leaves both values as they were
        // before showBattery redraws, and the box value is never changed here.
        switch (str) {

            case "0000":
                leftEarBattery = 0;
                rightEarBattery = Integer.parseInt(right_dl);
                break;
            case "0001":
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = 0;
                break;
            case "0100":
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = Integer.parseInt(right_dl);
                break;
            case "0101":
                leftEarBattery = Integer.parseInt(left_dl);
                rightEarBattery = Integer.parseInt(right_dl);
                break;
        }

        showBattery();

    }
}
