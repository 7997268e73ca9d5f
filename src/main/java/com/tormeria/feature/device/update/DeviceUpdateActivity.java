/*
 * Checks whether newer firmware exists for the device whose mac arrives in the launch extras,
 * downloads the package and sends it to the device through one of several transfer routes.
 * loadData asks the view model for an update, and the update observer switches the page between a
 * "latest version" view and a "new version" view. A click on the update button runs connection,
 * battery and network checks, then downloadFile fetches the package into the app OTA cache. When
 * the download ends, downloadCallback picks a transfer route from support flags, product id and
 * local type, and otaCallback drives the progress UI and the outcome. The fields
 * deviceUpdataModel, downloadPath and netFtpIp are shared by these callbacks and must be filled
 * before a transfer starts; for devices with support flag 260 the network transfer waits for an
 * access point whose IP comes back through the view model.
 */
package com.tormeria.feature.device.update;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.UriUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.SimpleCallback;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.DownloadMgr;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseCommonDialog;
import com.tormeria.commonui.dialog.DevApWifiTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck;
import com.tormeria.commponent.module.device.work.devNet.DevApMgr;
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr;
import com.tormeria.feature.device.databinding.ActivityDeviceUpdateBinding;

import kotlin.Pair;

/**
 * The generic parameters fix the view model and view binding types that BaseActivity exposes here
 * as mViewModel and mBinding.
 */
public class DeviceUpdateActivity extends BaseActivity<DeviceUpdateViewModel, ActivityDeviceUpdateBinding> {

    private static final String TAG = "DeviceUpdateActivity";

    /**
     * Opens the update page for the watch with this mac.
     */
    public static void open(Context context, String mac) {
        // The mac is stored under the key "mac", which initData reads back; no "isForced" extra is
        // set, so a page opened this way can be left with the back button.
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        Navigator.INSTANCE.start(context, DeviceUpdateActivity.class, bundle);
    }

    //设备mac
    private String mac = "";
    /**
     * Looked up by mac in initData and may be null when DeviceDao has no entry, which is why most
     * steps below check it first.
     */
    private DeviceModel deviceModel;
    /**
     * Null means no pending update is known. The update observer sets it, and a successful OTA
     * clears it so that initUpdateView then shows the latest-version view.
     */
    private DeviceUpdataModel deviceUpdataModel = null;
    /**
     * Set by downloadFile before the download begins and read when the download or the access
     * point finishes, so the transfer always uses the file from the most recent download.
     */
    private String downloadPath = "";
    /**
     * Device address for the network transfer routes; filled by checkNetCallback, by a P2P
     * connection or by the access point IP observer, and empty until one of them runs.
     */
    private String netFtpIp = "";

    /**
     * Closes the page when a device state event reports anything other than connected. Devices
     * with support flag 123, OTA type 2, or product id 11 or 23 are exempt and keep the page open.
     */
    private final OnEventListener mCallback = (type, state, data) -> {
        if (type == EventType.TYPE_DEVICE_STATE) {
            if (!DeviceDao.isSupport(deviceModel, 123) && DeviceLocalSupports.getOtaType(mac) != 2) {
                if (deviceModel != null && deviceModel.getProductId() != 11 && deviceModel.getProductId() != 23 && state != DeviceState.STATE_CONNECTED) {
                    LogUtils.i(TAG, "蓝牙断开 退出设备更新界面");
                    finish();
                }
            }
        }
    };

    /**
     * Result codes from every transfer route: -1 failure, 0 start, 1 progress with the percent in
     * the pair's first value, 2 success. The pair's second value carries the failure text sent
     * with the end-transfer point.
     */
    private final SimpleCallback<DeviceUpdateActivity, Pair<Integer, String>> otaCallback = new SimpleCallback<DeviceUpdateActivity, Pair<Integer, String>>(this) {
        @Override
        public void onCallback(int code, Pair<Integer, String> result) {
            // Events can arrive after the page starts closing, when the bound views must no longer
            // be updated.
            if (isDestroyed() || isFinishing()) return;
            switch (code) {
                case -1:
                    LogUtils.i(TAG, "OTA失败");
                    // Product ids 4 and 14 get no failure toast; the view is still reset below.
                    if (deviceModel != null && deviceModel.getProductId() != 4 && deviceModel.getProductId() != 14) {
                        ToastUtils.showToast(getString(R.string.glasses_ota_fail_tip));
                    }
                    // deviceUpdataModel is still set after a failure, so this restores the
                    // new-version view and re-enables the button for a retry.
                    initUpdateView();
                    DeviceBuryPointMgr.INSTANCE.sendDeviceEndTransPoint(deviceUpdataModel.getFileSize(), 1, result.getSecond());
                    if (DeviceDao.isSupport(260)) {
                        DevApMgr.stop();
                    }
                    break;
                case 0:
                    LogUtils.i(TAG, "开始OTA");
                    setOTAProgressUI(0);
                    break;
                case 1:
                    setOTAProgressUI(result.getFirst());
                    break;
                case 2:
                    // Both messaging reply services are logged out after a successful firmware
                    // install.
                    ServiceManager.getWechatReplyService().logout(false);
                    ServiceManager.getWhatsAppService().logout();
                    if (deviceUpdataModel != null) {
                        DeviceBuryPointMgr.INSTANCE.sendDeviceEndTransPoint(deviceUpdataModel.getFileSize(), 0, "");
                    }
                    LogUtils.i(TAG, "OTA成功");
                    if (DeviceDao.isSupport(260)) {
                        DevApMgr.stop();
                    }
                    // Flag-123 devices are asked for fresh device info and the page closes at
                    // once; the return skips the latest-version view and the tip dialog.
                    if (DeviceDao.isSupport(deviceModel, 123)) {
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getDeviceInfoData());
                        finish();
                        return;
                    }
                    // Clearing the model before redrawing makes any later initUpdateView call also
                    // show the latest-version view.
                    deviceUpdataModel = null;
                    noneUpdateView();
                    // Only product id 11 gets the success dialog, which then decides whether the
                    // page closes.
                    if (deviceModel != null && deviceModel.getProductId() == 11) {
                        showGlassesTipDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Registered in initData only for flag-260 devices. After the tip dialog starts DevApMgr, a
     * successful connection asks the view model to open the access point, and its IP later arrives
     * through the getWifiApIp observer.
     */
    private DevApMgr.OnApCallback apNetCallback = new DevApMgr.OnApCallback() {
        @Override
        public void onOpenSuccess() {
            LogUtils.i(TAG, "onOpenSuccess");
            LoadingDialog.dismissLoading();
        }

        @Override
        public void onConnectSuccess() {
            LogUtils.i(TAG, "onConnectSuccess");
            mViewModel.startWifiAp();
        }

        @Override
        public void onConnectFail() {
            LogUtils.i(TAG, "onConnectFail");
            LoadingDialog.dismissLoading();
            ToastUtils.showToast(getString(R.string.glasses_ota_fail_tip));
            // Restores the button so the user can try the access point setup again.
            initUpdateView();
        }

        @Override
        public void onClose() {

        }
    };

    //文件下载
    private SimpleCallback<DeviceUpdateActivity, Integer> downloadCallback = new SimpleCallback<DeviceUpdateActivity, Integer>(this) {
        @Override
        public void onCallback(int code, Integer progress) {
            // Download result codes: -1 failure, 0 progress in percent, 1 finished. The failure
            // branch re-enables the button that was made unclickable before the download started.
            switch (code) {
                case -1:
                    ToastUtils.showToast(StringUtils.getString(R.string.deviceupdata_xiazaishibai));
                    mBinding.btnUpdata.setClickable(true);
                    LoadingDialog.dismissLoading();
                    DeviceBuryPointMgr.INSTANCE.sendDeviceEndDownloadPoint(deviceUpdataModel.getFileSize(), 1, "下载失败");
                    break;
                case 0:
                    setDownloadProgressUI(progress);
                    break;
                case 1:
                    LoadingDialog.dismissLoading();
                    // If an install is already running, the new file is left unused and no
                    // transfer or start-transfer point is sent.
                    if (ServiceManager.getOtaService().isInstalling()) {
                        LogUtils.i(TAG, "正在OTA中 , 不进行升级");
                        ToastUtils.showToast(StringUtils.getString(R.string.tip75));
                        return;
                    }
                    DeviceBuryPointMgr.INSTANCE.sendDeviceEndDownloadPoint(deviceUpdataModel.getFileSize(), 0, "");
                    // Route order: flag 123 uses startSiChe; else OTA type 2 uses startFOta; else
                    // product id 11 or 25 uses the network route; product id 23 or local type 12
                    // uses startCustomFtp; Hs support uses startHsOtaFile; anything else uses
                    // startNordic. For example, product id 25 without flag 260 goes to startNetFfp
                    // with the stored netFtpIp.
                    if (deviceModel != null) {
                        String mac = deviceModel.getMac();
                        if (DeviceDao.isSupport(deviceModel, 123)) {
                            LogUtils.i(TAG, "思澈新固件机器 来OTA升级");
                            ServiceManager.getOtaService().startSiChe(context, mac, downloadPath, otaCallback);
                        } else {
                            if (DeviceLocalSupports.getOtaType(mac) == 2) {
                                ServiceManager.getOtaService().startFOta(downloadPath, otaCallback);
                            } else {
                                if (deviceModel.getProductId() == 11 || deviceModel.getProductId() == 25) {
                                    if (DeviceDao.isSupport(260)) {
                                        // With flag 260 the transfer is not started here. The
                                        // dialog's confirm shows loading and starts DevApMgr, and
                                        // the IP observer in addObserve later starts startNetFfp.
                                        // The return also skips the start-transfer point below,
                                        // which that observer sends instead.
                                        new DevApWifiTipDialog(context, () -> {
                                            LoadingDialog.showLoading(context);
                                            DevApMgr.start();
                                            return null;
                                        }).show();
                                        return;
                                    }
                                    ServiceManager.getOtaService().startNetFfp(mac, netFtpIp, downloadPath, deviceUpdataModel.getNextVersion(), otaCallback);
                                } else {
                                    if (deviceModel.getProductId() == 23 || DeviceLocalSupports.getType(mac) == 12) {
                                        ServiceManager.getOtaService().startCustomFtp(downloadPath, deviceUpdataModel.getNextVersion(), otaCallback);
                                    } else {
                                        if (DeviceDao.isSupportHs(mac)) {
                                            LogUtils.i(TAG, "海思新固件机器 来OTA升级");
                                            ServiceManager.getTransferService().startHsOtaFile(downloadPath, true, otaCallback);
                                        } else {
                                            if (DeviceLocalSupports.getType(mac) == 3) {
                                                // Local type 3 devices are sent two extra orders in
                                                // a single sendData call before the Nordic transfer
                                                // starts.
                                                ServiceManager.getDeviceService().sendData(new BleOrderModel[]{BleOrderManager.getWatchService().sendZkOtaFix1(), BleOrderManager.getWatchService().sendZkOtaFix2()});
                                            }
                                            ServiceManager.getOtaService().startNordic(mac, deviceModel.getBluetoothName(), downloadPath, otaCallback);
                                        }
                                    }
                                }
                            }
                        }
                        // The start-transfer point records 1 for glasses2 devices and 0 for all
                        // others.
                        int isGlasses2 = deviceModel.isGlasses2() ? 1 : 0;
                        DeviceBuryPointMgr.INSTANCE.sendDeviceStartTransPoint(isGlasses2);
                    }
                    break;
            }

        }
    };

    /**
     * Receives the GlassesNetCheck result used by product id 11 devices without flag 260 that are
     * not glasses2. Code 0 carries the device IP string and starts the download; -3 shows a toast;
     * other codes open the glasses dialog.
     */
    private SimpleCallback<DeviceUpdateActivity, Object> checkNetCallback = new SimpleCallback<DeviceUpdateActivity, Object>(this) {
        @Override
        public void onCallback(int code, Object result) {
            if (code == 0) {
                netFtpIp = (String) result;
                //下载OTA
                mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
                mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
                mBinding.btnUpdata.setClickable(false);
                downloadFile(deviceUpdataModel);
            } else {
                LoadingDialog.dismissLoading();
                // Codes -1, -2 and -4 map to dialog types 1, 2 and 3. Any other nonzero code opens
                // the dialog with an empty bundle.
                if (code == -3) {
                    ToastUtils.showToast(getString(R.string.glasses_common_tip2));
                } else {
                    Bundle bundle = new Bundle();
                    if (code == -1) {
                        bundle.putInt("type", 1);
                    } else if (code == -2) {
                        // Type 2 and the mac are only added when deviceModel exists; otherwise the
                        // bundle stays empty.
                        if (deviceModel != null) {
                            bundle.putInt("type", 2);
                            bundle.putString("mac", deviceModel.getMac());
                        }
                    } else if (code==-4) {
                        bundle.putInt("type", 3);
                    }

                    Navigator.start(context, "/glasses/dialog", bundle);
                }
            }
        }
    };

    /**
     * Registered in initData for glasses2 devices. A successful connection supplies the device IP
     * and starts the download, just as checkNetCallback code 0 does; a failed connection opens
     * dialog type 5.
     */
    private DevP2PMgr.OnP2PCallback p2pCallback = new DevP2PMgr.OnP2PCallback() {
        @Override
        public void onDisconnect() {
            LoadingDialog.dismissLoading();
            ToastUtils.showToast("P2P连接断开");
        }

        @Override
        public void onConnectFail() {
            LoadingDialog.dismissLoading();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            Navigator.start(context, "/glasses/dialog", bundle);
        }

        @Override
        public void onConnectSuccess(String ip) {
            netFtpIp = ip;
            //下载OTA
            mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
            mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
            mBinding.btnUpdata.setClickable(false);
            downloadFile(deviceUpdataModel);
        }
    };

    /**
     * Read from saved state, which onSaveInstanceState always writes as true, so it is true only
     * after the system has rebuilt the page; needUpdateView then keeps the button disabled.
     */
    private boolean mIsAberrant = false;            //是否是异常状态进入
    /**
     * Read from the launch intent; when true, onBackPressed ignores the back action.
     */
    private boolean isForced = false;               //是否强制更新
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (savedInstanceState != null) {
            mIsAberrant = savedInstanceState.getBoolean("isAberrant");
            LogUtils.i(TAG, "是否异常状态进入 - " + mIsAberrant);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each registration made here is undone in onDestroy: the device state listener always,
        // and the P2P and access point callbacks when their conditions held.
        isForced = getIntent().getBooleanExtra("isForced", false);
        mac = getIntent().getStringExtra("mac");
        deviceModel = DeviceDao.getDevice(mac);
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE);
        if (deviceModel != null && deviceModel.isGlasses2()) {
            DevP2PMgr.registerCallback(this, p2pCallback);
            // Puts the P2P manager into OTA mode; onDestroy calls stopOta to leave it.
            DevP2PMgr.setOta();
        }
        if (DeviceDao.isSupport(deviceModel, 260)) {
            DevApMgr.registerCallback(this, apNetCallback);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sets the fixed texts and attaches the click handlers once the binding exists.
        mBinding.titleBar.setStatusBarColor(getResources().getColor(R.color.white));
        mBinding.titleBar.setTitle(StringUtils.getString(R.string.deviceupdata_shebeibanbenshengji));
        mBinding.tvStatus.setText(StringUtils.getString(R.string.deviceupdata_zhengzaixiazai));
        mBinding.tv1.setText(StringUtils.getString(R.string.device_zhuyishixiang));
        mBinding.tv2.setText(StringUtils.getString(R.string.device_banbenxinxi));
        mBinding.tv3.setText(StringUtils.getString(R.string.device_xinzengjiyouhua));
        initListener();
    }

    /**
     * Requests file permission, then opens the system content picker for any file type with
     * request code 0, which onActivityResult handles. A denial does nothing.
     */
    private void openFilePicker(View view) {
        PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        LogUtils.d(TAG, "DeviceUpdate loadData()");
        if (deviceModel != null) {
            mViewModel.checkUpdate(deviceModel);
        }
    }

    @Override
    public void addObserve() {
        super.addObserve();

        //获取OTA更新数据
        mViewModel.getUpdateLiveData().observe(this, updataModel -> {
            // A null result means the device is current, so the latest-version view is shown and
            // the stored model is left as it was.
            if (updataModel == null) {
                noneUpdateView();
                return;
            }
            this.deviceUpdataModel = updataModel;
            needUpdateView();
        });

        // Starts the network transfer once the access point IP arrives. It relies on downloadPath
        // and deviceUpdataModel already being set by the download that opened the tip dialog, and
        // it sends start-transfer value 1.
        mViewModel.getWifiApIp().observe(this, ip -> {
            netFtpIp = ip;
            ServiceManager.getOtaService().startNetFfp(mac, netFtpIp, downloadPath, deviceUpdataModel.getNextVersion(), otaCallback);
            DeviceBuryPointMgr.INSTANCE.sendDeviceStartTransPoint(1);
        });
    }

    protected void initListener() {
        mBinding.titleBar.setCallBack(this::onBackPressed);

        // Click sequence: ignore while a download runs, debounce, check the connection, load the
        // update if it is missing, check the battery, prepare the network for product id 11, then
        // lock the button and download.
        mBinding.btnUpdata.setOnClickListener(v -> {
            //点击更新按钮
            if (DownloadMgr.isDownloading()) {
                return;
            }
            LogUtils.i(TAG, "点击更新按钮");
            if (!DebouncingUtils.isValid(mBinding.btnUpdata)) {
                return;
            }

            // Product id 23 is checked through the headset service; every other device is checked
            // through the device service.
            if (deviceModel != null && deviceModel.getProductId() == 23) {
                if (!ServiceManager.getHeadsetService().isConnected(mac)) {
                    LogUtils.i(TAG, "未连接设备");
                    ToastUtils.showToast(getString(R.string.headphone_reconnect_content));
                    return;
                }
            } else {
                if (!ServiceManager.getDeviceService().isConnected(mac)) {
                    LogUtils.i(TAG, "未连接设备");
                    ToastUtils.showToast(getString(R.string.headphone_reconnect_content));
                    return;
                }
            }

            // Without an update model the click repeats the update check instead of downloading.
            if (deviceUpdataModel == null) {
                loadData();
                return;
            }
            if (deviceModel != null) {
                DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);

                // The battery level is cached under "battery_" plus the mac. Glasses2 devices and
                // local type 11 need at least 50 here, whether or not device info is cached.
                int battery = CacheManager.INSTANCE.getInt("battery_" + deviceModel.getMac());
                if (deviceModel.isGlasses2() || DeviceLocalSupports.getType(mac) == 11) {
                    if (battery < 50) {
                        ToastUtils.showToast(getString(R.string.siche_ota_low_battery));
                        return;
                    }
                }
                // Product id 23 uses the lower of the two cached earbud levels; left 80 and right
                // 15 give 15, which fails the final check below 20.
                if (deviceModel.getProductId() == 23) {
                    int leftBattery = CacheManager.INSTANCE.getInt("battery_left_" + mac, 0);
                    int rightBattery = CacheManager.INSTANCE.getInt("battery_right_" + mac, 0);
                    battery = Math.min(leftBattery, rightBattery);
                }

                // These thresholds apply only when device info is cached and no install is
                // running. Flag 123 needs 50, local type 6 needs 40, and all others need 20,
                // checked in that order.
                if (infoModel != null && !ServiceManager.getOtaService().isInstalling()) {
                    if (DeviceDao.isSupport(deviceModel, 123) && battery < 50) {
                        ToastUtils.showToast(getString(R.string.siche_ota_low_battery));
                        return;
                    } else if (DeviceLocalSupports.getType(mac) == 6 && battery < 40) {
                        ToastUtils.showToast(getString(R.string.siche_ota_low_battery_2));
                        return;
                    } else if (battery < 20) {
                        ToastUtils.showToast(getString(R.string.siche_ota_low_battery_3));
                        return;
                    }
                }

                // Product id 11 paths: glasses2 requires Wi-Fi on, then connects over P2P after
                // the Wi-Fi permission, and the download starts from p2pCallback. Without flag
                // 260, GlassesNetCheck runs and the download starts from checkNetCallback. With
                // flag 260, only Wi-Fi is checked and execution falls through to the direct
                // download.
                if (deviceModel.getProductId() == 11
                ) {
                    if (deviceModel.isGlasses2()) {
                        if (!((WifiManager) getSystemService(WIFI_SERVICE)).isWifiEnabled()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 4);
                            Navigator.start(context, "/glasses/dialog", bundle);
                            return;
                        }
                        DevP2PMgr.queryWifiPermission(() -> {
                            LoadingDialog.showLoading(context);
                            DevP2PMgr.start();
                            return null;
                        });
                        return;
                    }
                    if (!DeviceDao.isSupport(260)) {
                        LoadingDialog.showLoading(context);
                        GlassesNetCheck.startCheckNet(checkNetCallback);
                        return;
                    } else {
                        if (DeviceDao.isSupport(260)) {
                            if (!((WifiManager) getSystemService(WIFI_SERVICE)).isWifiEnabled()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 4);
                                Navigator.start(context, "/glasses/dialog", bundle);
                                return;
                            }
                        }
                    }
                }
                // The button stays grey and unclickable until the download fails or a later view
                // refresh enables it again.
                mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
                mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
                mBinding.btnUpdata.setClickable(false);
                downloadFile(deviceUpdataModel);
            }
        });
    }

    /**
     * Chooses between the two page states based only on whether an update model is held.
     */
    public void initUpdateView() {
        if (deviceUpdataModel == null) {
            noneUpdateView();
            return;
        }
        needUpdateView();
    }

    /**
     * Shows the current version from the cached device info's OTA version code, or else from the
     * device model's version, and disables the button.
     */
    private void noneUpdateView() {
        if (isDestroyed() || isFinishing()) return;
        if (deviceModel == null) return;
        DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        mBinding.llProgress.setVisibility(View.GONE);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        ImageUtil.load(this, deviceModel.getUrl(), mBinding.ivDeviceImage);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.VERTICAL);
        mBinding.line.setVisibility(View.INVISIBLE);
        mBinding.tvTip.setText(StringUtils.getString(R.string.device_dangqianyishizuixinbanben));
        if (infoModel != null) {
            mBinding.tvValue.setText(infoModel.getOtaVersionCode());
        } else {
            if (deviceModel.getVersion() != null) {
                mBinding.tvValue.setText(deviceModel.getVersion());
            }
        }
        mBinding.llMessage.setVisibility(View.INVISIBLE);
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
        mBinding.btnUpdata.setClickable(false);
        mBinding.llCurrentVersion.setVisibility(View.GONE);
    }

    /**
     * Fills the release details from deviceUpdataModel, so it must only run while that model is
     * non-null.
     */
    private void needUpdateView() {
        if (isDestroyed() || isFinishing()) return;
        if (deviceModel == null) return;
        DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        mBinding.llProgress.setVisibility(View.GONE);
        ImageUtil.load(this, deviceModel.getUrl(), mBinding.ivDeviceImage);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.HORIZONTAL);
        mBinding.tvTip.setText(StringUtils.getString(R.string.deviceupdata_faxianxinbanben));
        mBinding.tvValue.setText(deviceUpdataModel.getNextVersion());
        mBinding.line.setVisibility(View.VISIBLE);
        mBinding.llMessage.setVisibility(View.VISIBLE);
        mBinding.tvNote.setText(deviceUpdataModel.getNoteMsg());
        // The size shown is the sum of the file, user data, config and patch sizes passed through
        // Kb2Mb; for example 2048 + 0 + 0 + 0 gives Kb2Mb(2048). The release time is multiplied by
        // 1000, turning seconds into the milliseconds DateUtil expects.
        String fileMessage = StringUtils.getString(R.string.device_banbenhao) + deviceUpdataModel.getNextVersion()
                + "\n" + StringUtils.getString(R.string.device_wenjiandaxiao) + CommonUtil.Kb2Mb(deviceUpdataModel.getFileSize() + deviceUpdataModel.getUserDataSize() + deviceUpdataModel.getConfgFileSize() + deviceUpdataModel.getPatchFileSize())
                + "\n" + StringUtils.getString(R.string.device_fabushijian) + DateUtil.toString(deviceUpdataModel.getReleaseTime() * 1000L, "yyyy.MM.dd");
        mBinding.tvFileMessage.setText(fileMessage);
        mBinding.tvNewMessage.setText(deviceUpdataModel.getUpdateMsg());
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_00bbff_r12);
        mBinding.btnUpdata.setClickable(true);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));

        mBinding.llCurrentVersion.setVisibility(View.VISIBLE);
        if (infoModel != null) {
            mBinding.tvCurrentVersion.setText(infoModel.getOtaVersionCode());
        }

        deviceModel.getProductId();
        // After a system rebuild, or while an install is running, the button is drawn enabled
        // above but then disabled again here.
        if (mIsAberrant || ServiceManager.getOtaService().isInstalling()) {
            mBinding.btnUpdata.setClickable(false);
            mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        }
    }

    //设置下载的进度
    public void setDownloadProgressUI(int progress) {
        mBinding.ivDeviceImage.setVisibility(View.INVISIBLE);
        mBinding.llProgress.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(progress);
        mBinding.tvProgress.setText(progress + "%");
        mBinding.tvStatus.setText(StringUtils.getString(R.string.deviceupdata_zhengzaixiazai));
    }

    //设置OTA更新的进度
    public void setOTAProgressUI(int progress) {
        mBinding.ivDeviceImage.setVisibility(View.INVISIBLE);
        mBinding.llProgress.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(progress);
        mBinding.tvProgress.setText(progress + "%");
        mBinding.tvStatus.setText(StringUtils.getString(R.string.tip_1123_1));
    }

    protected void downloadFile(DeviceUpdataModel deviceUpdataModel) {
        // A timestamped name gives each download its own file, and downloadPath is stored before
        // the download starts so the completion branch and the access point observer use this
        // file.
        String mFileName = System.currentTimeMillis() + "_ota.zip";
        LoadingDialog.showLoading(context);
        downloadPath = AppPath.getAppOTACache() + mFileName;
        DownloadMgr.download(deviceUpdataModel.getFileUrl(), downloadPath, downloadCallback);
        DeviceBuryPointMgr.INSTANCE.sendDeviceStartDownloadPoint(deviceUpdataModel.getFileSize());
    }

    /**
     * The dialog has no touch-out cancel and no cancel button. Both close and confirm dismiss it,
     * and they also close the page unless the device has flag 260.
     */
    private void showGlassesTipDialog() {
        BaseCommonDialog dialog = new BaseCommonDialog.Builder(context)
                .addContentViewRoot(R.layout.dialog_common_tip2)
                .setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE)
                .setTextContentTitle(R.id.tv_title, getString(R.string.tip89))
                .setTextContentTitle(R.id.tv_tips, getString(R.string.glasses_ota_success_tip))
                .builder();

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            if (!DeviceDao.isSupport(deviceModel, 260)) {
                finish();
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (!DeviceDao.isSupport(deviceModel, 260)) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * The title bar's back action is routed here too, so both are blocked while an install runs or
     * when the page was opened as forced.
     */
    @Override
    public void onBackPressed() {
        // don't close while installing
        if (ServiceManager.getOtaService().isInstalling()) {
            LogUtils.i(TAG, "OTA中 不准退出");
            ToastUtils.showToast(getString(R.string.device_update_tips));
            return;
        }

        if (isForced) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The access point is stopped whenever the page leaves the foreground, not only when it is
        // destroyed.
        if (DeviceDao.isSupport(deviceModel, 260)) {
            DevApMgr.stop();
        }
    }

    /**
     * Resets the OTA service's installing flag, clears its listeners and undoes the registrations
     * and P2P OTA mode set up in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        ServiceManager.getOtaService().setInstalling(false);
        ServiceManager.getOtaService().clearListener();
        DevP2PMgr.unregister(this);
        DevP2PMgr.stopOta();
        if (DeviceDao.isSupport(deviceModel, 260)) {
            DevApMgr.unregister(this);
            DevApMgr.stop();
        }
    }

    /**
     * 页面被系统重建时标记 isAberrant，重新进入后按异常状态处理（禁用更新按钮）
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.w(TAG, "onSaveInstanceState 异常");
        outState.putBoolean("isAberrant", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && deviceModel != null) {
            String path = UriUtils.uri2File(data.getData()).getPath();
            Log.i(TAG, "本地OTA =: " + path);
            String mac = deviceModel.getMac();
            if (DeviceDao.isSupport(deviceModel, 123)) {
                LogUtils.i(TAG, "思澈新固件机器 来OTA升级");
                ServiceManager.getOtaService().startSiChe(context, mac, path, otaCallback);
            } else if (DeviceLocalSupports.getOtaType(mac) == 2) {
                ServiceManager.getOtaService().startFOta(path, otaCallback);
            } else {
                if (deviceModel.getProductId() == 11) {
                    // netFtpIp is passed as it stands, so it is empty unless an earlier network
                    // check or connection filled it.
                    ServiceManager.getOtaService().startNetFfp(mac, netFtpIp, path, "99.99", otaCallback);
                } else if (DeviceDao.isSupportHs(mac)) {
                    LogUtils.i(TAG, "海思新固件机器 来OTA升级");
                    ServiceManager.getTransferService().startHsOtaFile(path, false, otaCallback);
                } else {
                    ServiceManager.getOtaService().startNordic(mac, deviceModel.getBluetoothName(), path, otaCallback);

                }
            }
        }
    }
}
