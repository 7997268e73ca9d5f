/*
 * Installs a dial package on a device through the Nordic DFU library and reports progress as
 * DialEvent posts on the EventBus. The shared instance registers its progress listener when it is
 * built. start configures and launches NordicDfuService, and the listener callbacks then report
 * progress and the end result. The installing flag is set by start and cleared by completion,
 * abort or error, and it blocks a second start in between. Events carry 0 on start, 1 with a
 * percent, 2 on success and -1 on abort or error.
 */
package com.tormeria.module.device.dial;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.dfx.DialFeedbackLogHelper;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.event.DialEvent;
import com.tormeria.module.device.ota.NordicDfuService;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘工具类，用于操作表盘安装
 */
public class NordicDialUtil {
    private static final String TAG = "NordicDialUtil";
    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static NordicDialUtil instance;
    private boolean installing;

    public NordicDialUtil() {
        // Field initialisers run before the constructor body, so dfuProgressListener is already
        // set here even though it is declared further down.
        DfuServiceListenerHelper.registerProgressListener(BaseApplication.getContext(), dfuProgressListener);
    }

    public synchronized static NordicDialUtil getInstance() {
        if (instance == null) {
            instance = new NordicDialUtil();
        }
        return instance;
    }

    /**
     * 开始进行文件安装
     *
     * @param deviceAddress
     * @param deviceName
     * @param filePth
     */
    public void start(String deviceAddress, String deviceName, String filePth) {
        // A second start while one is running is logged and dropped, not queued.
        if (isInstalling()) {
            LogUtils.i(TAG, "正在OTA中请一个一个来");
            return;
        }
        DfuServiceInitiator starter = new DfuServiceInitiator(deviceAddress)
                .setDeviceName(deviceName)
                .setKeepBond(true)
                .setForceDfu(false)
                //是否开启PacketsReceipt
                .setPacketsReceiptNotificationsEnabled(true)
                //多少个包进行一次PacketReceipt回馈
                .setPacketsReceiptNotificationsValue(12)
                //连接完成后，延时发送OTA文件
                .setPrepareDataObjectDelay(400)
                //设置最大包大小512
                .setCurrentMtu(512)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        DfuServiceInitiator.createDfuNotificationChannel(BaseApplication.getContext());
        starter.setZip(Uri.fromFile(new File(filePth)), filePth);
        starter.start(BaseApplication.getContext(), NordicDfuService.class);
        // Set only after the service launch call returns; the flag is cleared by the listener
        // callbacks or by setInstalling.
        installing = true;
        EventBus.getDefault().post(new DialEvent(0));
        LogUtils.i( "开始OTA");
    }

    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            //percent 进度
            LogUtils.i(TAG, "percent = " + percent);
            EventBus.getDefault().post(new DialEvent(1, percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            //安装完成
            LogUtils.i(TAG, "安装成功    " + deviceAddress);
            EventBus.getDefault().post(new DialEvent(2));
            // Clearing the flag lets the next start proceed.
            installing = false;
            cancelNotification();

        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            //取消
            LogUtils.i(TAG, "安装中止    " + deviceAddress);
            DialFeedbackLogHelper.reportFailIfNeeded("dfu", "aborted", "dfu aborted", null, deviceAddress, true);
            EventBus.getDefault().post(new DialEvent(-1));
            installing = false;
            cancelNotification();

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            //失败
            LogUtils.e( TAG, "安装失败    " + deviceAddress + "    error = " + error
                    + "    errorType = " + errorType + "    message = " + message);
            DialFeedbackLogHelper.reportFailIfNeeded("dfu", String.valueOf(error), "errorType=" + errorType + " msg=" + message, null, deviceAddress, false);
            EventBus.getDefault().post(new DialEvent(-1));

            installing = false;
            cancelNotification();
        }
    };

    /**
     * Schedules the notification cancel 200 ms later on a Handler bound to the calling thread's
     * Looper, so callers need a thread that has one.
     */
    private void cancelNotification() {
        //延时200毫秒后取消DFU通知栏
    new Handler().postDelayed(() -> {
        ((NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
        LogUtils.e( TAG,"通知栏取消");
    },200);
    }

    public boolean isInstalling() {
        return installing;
    }

    /**
     * Lets callers force the flag, e.g. setting it to false so that start accepts a new job after
     * an interrupted one.
     */
    public void setInstalling(boolean installing) {
        this.installing = installing;
    }
}
