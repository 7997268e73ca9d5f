/*
 * Handles clicks on the device home page by dispatching on view id and opening device pages
 * through the fragment's context. Keep-alive, device info, delete, network share and key operation
 * run without a connection check. Dial, reset and update run only when the last device is
 * connected, as checked by checkDevice. The public open methods can also be called directly. The
 * market-style pages refuse a temporary device with a toast. Network share either turns the share
 * off by sending a BLE command or starts the enable flow through a dialog or an H5 page.
 */
package com.tormeria.howear.view.device.home;

import android.os.Bundle;
import android.view.View;

import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.DeviceWatchThemeExtendInfo;
import com.tormeria.common.network.host.H5Host;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.commponent.module.h5.KeepAliveUtils;
import com.tormeria.commponent.module.h5.api.NetworkShareApi;
import com.tormeria.feature.device.DeviceInfoActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.DeviceFeaturesActivity;
import com.tormeria.module.ai.dialog.NetWorkShareTipDialog;
import com.tormeria.module.jacket.KeyOperationActivity;

public class DeviceHomeClickListener implements View.OnClickListener {

    private final DeviceHomeFragment mFragment;

    /**
     * The fragment supplies the context, view binding, device model and the delete, reset and
     * update actions.
     */
    protected DeviceHomeClickListener(DeviceHomeFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The ids handled before checkDevice must stay above it, or they would stop working while
        // the device is offline.
        int viewId = view.getId();
        if (viewId == R.id.device_keep_alive_layout) {
            openKeepAlivePage();
            return;
        }
        if (viewId == R.id.device_info_layout) {
            openDeviceInfo();
            return;
        }
        if (viewId == R.id.tv_del_device) {
            mFragment.deleteDevice();
            return;
        }
        if (viewId == R.id.network_share_layout) {
            openNetworkShare();
            return;
        }
        if (viewId == R.id.key_operation_layout) {
            Navigator.start(mFragment.mContext, KeyOperationActivity.class);
            return;
        }

        // The remaining actions need a connected device
        if (checkDevice()) return;

        // When the device is offline, any id not matched above also shows the disconnect toast,
        // because checkDevice runs before these branches.
        if (viewId == R.id.total_dial_layout) {
            openDialPage();
            return;
        }

        if (viewId == R.id.device_reset_layout) {
            mFragment.resetDevice();
            return;
        }

        if (viewId == R.id.device_update_layout) {
            mFragment.updateDevice();
            return;
        }

    }

    public void openDeviceFeature() {
        Navigator.start(mFragment.mContext, DeviceFeaturesActivity.class);
    }

    public void openDeviceInfo() {
        // Reads the stored record for the last MAC rather than the fragment's model, and needs no
        // live connection.
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(com.tormeria.commonui.R.string.tip_21_0204_01));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, DeviceInfoActivity.class, bundle);
    }

    public void openDialPage() {
        DeviceModel device = mFragment.getDeviceModel();
        if (device == null) return;
        // The click is reported before the temp and device-info checks, so it is logged even when
        // the page does not open.
        reportWatchClickData(device);
        if (device.isTemp()) {
            ToastUtils.showToast("您当前网络环境不好，请检查网络后使用。");
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(device.getMac());
        // Without a device info record, the method returns silently after the report.
        if (deviceInfoModel == null) {
            return;
        }
        Navigator.start(mFragment.mContext, "/devicePage/dialMarket");
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_DIAL);

        // This second event is sent only for product ids 0 and 6 and only after navigation; the
        // first event is sent for every product.
        if (device != null && (device.getProductId() == 0 || device.getProductId() == 6)) {
            BuryPointManager.INSTANCE.postEvent("click",
                    "deviceModule_watch_more_click",
                    "deviceModule_watch",
                    BuryPointManager.INSTANCE.getSourcePageId(),
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(
                            BuryPointManager.INSTANCE.getBaseExtendInfo()
                    ));
        }
    }

    public void openKeepAlivePage() {
        KeepAliveUtils.jumpPage(mFragment.mContext);
    }

    /**
     * Returns true (and shows a toast) when the last device is not connected.
     */
    private boolean checkDevice() {
        if (!ServiceManager.getDeviceService().isConnected(DeviceDao.getLastDeviceMac())) {
            ToastUtils.showToast(BaseApplication.getContext().getString(com.tormeria.commonui.R.string.tip_21_0204_01));
            return true;
        }
        return false;
    }

    /**
     * Opens the same route as openDialPage with an initPage argument, and skips the device-info
     * check and analytics.
     */
    public void openMenuWallpaperPage() {
        DeviceModel device = mFragment.getDeviceModel();
        if (device == null) return;

        if (device.isTemp()) {
            ToastUtils.showToast(mFragment.getString(com.tormeria.commonui.R.string.tip_1026_1));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("initPage", "157");
        Navigator.start(mFragment.mContext, "/devicePage/dialMarket", bundle);
    }

    public void openMusicLibraryPage() {
        DeviceModel device = mFragment.getDeviceModel();
        if (device == null) return;

        if (device.isTemp()) {
            ToastUtils.showToast(mFragment.getString(com.tormeria.commonui.R.string.tip_1026_1));
            return;
        }

        Navigator.start(mFragment.mContext, "/devicePage/musicLibrary");
    }

    public void openAppMarket() {
        DeviceModel device = mFragment.getDeviceModel();
        if (device == null) return;

        if (device.isTemp()) {
            ToastUtils.showToast(mFragment.getString(com.tormeria.commonui.R.string.tip_1026_1));
            return;
        }
        Navigator.start(mFragment.mContext, "/devicePage/appMarket");
    }

    public void openNetworkShare() {
        // The switch decides the direction. If it is checked, it is unchecked at once and a state
        // command with argument 1 is sent. If it is unchecked, the enable flow starts and the
        // switch is left unchanged.
        if (mFragment.mBinding.networkShareSwitch.isChecked()) {
            mFragment.mBinding.networkShareSwitch.setChecked(false);
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getNetworkShareState(1));
        } else {
            DeviceModel deviceModel = mFragment.getDeviceModel();
            if (deviceModel == null) return;
            // Product id 15 gets a tip dialog; other products open the network-share H5 page with
            // NetworkShareApi attached.
            if (deviceModel.getProductId() == 15) {
                NetWorkShareTipDialog shareTipDialog = new NetWorkShareTipDialog(mFragment.mContext);
                shareTipDialog.show();
            } else {
                ServiceManager.getH5Service().open(mFragment.mContext, new H5Config.Builder()
                        .setTitle(mFragment.getString(com.tormeria.commonui.R.string.string_network_share))
                        .setUrl(H5Host.getNetworkShareUrl())
                        .addApi(new NetworkShareApi())
                        .build());
            }
        }
    }

    private void reportWatchClickData(DeviceModel deviceModel) {
        // No single dial is involved, so rank 0 and fixed market labels fill the id, name and page
        // fields.
        BuryPointManager.INSTANCE.postEvent("click",
                "equipmentPage_watch_click",
                "deviceModule_watch",
                BuryPointManager.INSTANCE.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                        new DeviceWatchThemeExtendInfo("watchDialRecommend",
                                0,
                                "表盘市场",
                                "表盘市场",
                                "表盘市场",
                                deviceModel.getBluetoothName(),
                                deviceModel.getMac(),
                                BuryPointManager.INSTANCE.getLaunchId(),
                                BuryPointManager.INSTANCE.getSessionId())));
    }
}
