/*
 * Shows the firmware update screen for a stored device and runs the update. Data flows from
 * download to install: the package is downloaded into the app OTA cache, then the same path is
 * passed to OTAUtil. The screen follows progress through BLE and OTA events posted on EventBus.
 * The open methods launch it only when the device number and both stored records are present.
 * initData registers for events after the parent has read the extras, and onDestroy unregisters.
 * The isOTA flag, driven by OTA events, blocks back navigation while an install runs.
 */
package com.tormeria.howear.view.user.device.deviceUpdata;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.util.dial.DialUtil;
import com.tormeria.howear.util.nordicsemi.OTAUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.download.DownloadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 继承自界面，增加交互
public class DeviceUpdataActivity extends DeviceUpdataUIActivity {

    /**
     * Set true on "开始OTA" and back to false on "OTA成功" or "OTA失败"; while true, onBackPressed does
     * nothing.
     */
    private boolean isOTA = false;


    /**
     * Passes no update model, so the screen must find one itself through the network query in
     * loadData.
     */
    public static void open(Activity activity, String deviceNo) {
        open(activity, deviceNo, null);
    }

    /**
     * Returns without launching if the number is empty or either stored record is missing, so the
     * screen always starts with both models; the bundle keys must match those read in
     * DeviceUpdataUIActivity.initData.
     */
    public static void open(Activity activity, String deviceNo, DeviceUpdataModel deviceUpdataModel) {
        if (Is.isEmpty(deviceNo)) {
            return;
        }
        DeviceModel deviceModel = DeviceDao.getDevice(deviceNo);
        if (deviceModel == null) {
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceNo);
        if (deviceInfoModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        // Without this extra the parent's deviceUpdataModel stays null, which makes loadData query
        // BleNet instead of showing the given update.
        if (deviceUpdataModel != null) {
            bundle.putSerializable("deviceUpdataModel", deviceUpdataModel);
        }
        JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Paired with the unregister in onDestroy; the handlers below read deviceModel, which
        // super.initData has just filled from the extras.
        EventBus.getDefault().register(this);
    }


    /**
     * 下载文件
     */
    @Override
    protected void downloadFile(DeviceUpdataModel deviceUpdataModel) {
        // The millisecond prefix gives each download its own name, e.g. "<millis>_dial.zip"; the
        // success callback rebuilds the full path from this same name.
        String fileName = System.currentTimeMillis() + "_dial.zip";
        LoadingDialog.showLoading(context);
        DownloadSupport downloadSupport = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LoadingDialog.dismissLoading();
                // If an OTA install or dial transfer is already running, only a toast is shown;
                // the button stays unclickable because the click handler disabled it.
                if (OTAUtil.getInstance().isInstalling() || DialUtil.getInstance().isStart()) {
                    Talk.showToast(StringDao.getString("tip75"));
                    return;
                }
                // The path is the cache directory plus fileName, matching the directory and name
                // given to download below.
                OTAUtil.getInstance().start(deviceModel.getMac(), deviceModel.getBluetoothName(), AppPath.getAppOTACache() + fileName, "");
            }

            @Override
            public void onDownloading(int progress) {
                setDownloadProgressUI(progress);
            }

            @Override
            public void onDownloadFail() {
                Talk.showToast(StringDao.getString("deviceupdata_xiazaishibai"));
                // Re-enables the button that the click handler disabled, so the user can retry the
                // download.
                btnUpdata.setClickable(true);
                LoadingDialog.dismissLoading();
            }
        });
        downloadSupport.download(deviceUpdataModel.getFileUrl(), fileName, AppPath.getAppOTACache());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        switch (event.getType()) {
            // Only "连接断开" is handled, by jumping to MainActivity; other connection types are
            // ignored.
            case "连接断开":
                JumpUtil.go(activity, MainActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the progress and layout setters can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        switch (event.getType()) {
            case "开始OTA":
                isOTA = true;
                LogUtil.e(TAG, "开始OTA");
                setOTAProgressUI(0);
                break;
            case "正在OTA":
                LogUtil.e(TAG, "OTA进度：" + event.getProgress());
                setOTAProgressUI(event.getProgress());
                break;
            case "OTA成功":
                isOTA = false;
                LogUtil.e(TAG, "OTA成功");
                Toast.makeText(context, "升级成功", Toast.LENGTH_SHORT).show();
                // Only the flag, a toast and this removal happen on success; the progress layout
                // stays as the last OTA update left it.
                MyApp.removeUpData(deviceModel.getMac());
                break;
            case "OTA失败":
                isOTA = false;
                LogUtil.e(TAG, "OTA失败");
                // deviceUpdataModel is set by this point, because downloadFile received it, so
                // this restores the update-available layout and re-enables the button.
                initUpdateView();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The top bar's back button also routes here, so both ways back are blocked during OTA.
        if (isOTA) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
