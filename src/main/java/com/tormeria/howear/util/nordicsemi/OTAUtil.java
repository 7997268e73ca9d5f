/*
 * Runs Nordic DFU firmware updates from a zip file, one at a time, and reports each update's
 * lifecycle as OTAEvent posts on EventBus. The singleton's constructor registers a progress
 * listener with DfuServiceListenerHelper. start configures a DfuServiceInitiator, launches
 * NordicDfuService and sets installing. The listener records progress; on completion, abort or
 * error it clears installing, sets progress to -1 and cancels a notification after a short delay.
 * The caller-supplied object travels with every event so subscribers can tell which item is
 * updating, and isInstalling(int) matches it against a DialModel id.
 */
package com.tormeria.howear.util.nordicsemi;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.module.device.ota.NordicDfuService;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.remote.MyApp;

import java.io.File;

import leo.work.support.support.common.LogUtil;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class OTAUtil {
    private static OTAUtil instance;
    private boolean installing;
    private int progress;
    /**
     * Set by start and attached to every OTAEvent. It is not cleared when an update ends, so
     * getObject keeps returning the last one.
     */
    private Object object;

    public static synchronized OTAUtil getInstance() {
        if (instance == null) {
            instance = new OTAUtil();
        }
        return instance;
    }

    /**
     * Each construction registers its own listener, so getInstance is the path that keeps a single
     * registration.
     */
    public OTAUtil() {
        DfuServiceListenerHelper.registerProgressListener(MyApp.getContext(), dfuProgressListener);
    }


    private String TAG = OTAUtil.class.getSimpleName();
    /**
     * The DFU service calls back here. Each terminal callback clears installing and sets progress
     * to -1, meaning no update is running.
     */
    private DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogUtil.e(TAG, "percent = " + percent);
            // Holds the last reported percent until a terminal callback sets -1; a 42% callback
            // leaves 42 here.
            progress = percent;
            EventBus.getDefault().post(new OTAEvent(object, "正在OTA", progress));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtil.e(TAG, "OTA成功    " + deviceAddress);
            EventBus.getDefault().post(new OTAEvent(object, "OTA成功"));
            installing = false;
            progress = -1;
            cancelNotification();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtil.e(TAG, "OTA中止    " + deviceAddress);
            // An abort posts the same failure text as onError, so subscribers cannot tell the two
            // apart from the event alone.
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            installing = false;
            progress = -1;
            cancelNotification();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtil.e(TAG, "OTA失败    " + deviceAddress + "    error = " + error + "    errorType = " + errorType + "    message = " + message);
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            installing = false;
            progress = -1;
            cancelNotification();
        }
    };

    /**
     * OTA
     *
     * @param address    设备地址
     * @param name       蓝牙名称
     * @param path       升级文件路径 zip
     * @param object 可任意对象
     */
    public void start(String address, String name, String path,Object object) {
        // A call made while an update is running is logged and ignored, and its object is not
        // stored.
        if (isInstalling()) {
            LogUtil.e(TAG, "正在OTA中请一个一个来");
            return;
        }
        // Stored before launch so that every event posted by the listener carries this object.
        this.object = object;
        // Keeps the bond and does not force DFU. It passes 12 as the packet receipt notification
        // value and 400 ms as the prepare-data-object delay, and enables buttonless DFU under
        // secure DFU.
        DfuServiceInitiator dfuServiceInitiator =
                new DfuServiceInitiator(address)
                        .setDeviceName(name)
                        .setKeepBond(true)
                        .setForceDfu(false)
                        .setPacketsReceiptNotificationsEnabled(true)
                        .setPacketsReceiptNotificationsValue(12)
                        .setPrepareDataObjectDelay(400)
                        .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Android 8.0 and above need a notification channel before the service can post its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(MyApp.getContext());
        }
        // The same path is passed both as the file Uri and as the path argument.
        dfuServiceInitiator.setZip(Uri.fromFile(new File(path)), path);
        dfuServiceInitiator.start(MyApp.getContext(), NordicDfuService.class);
        // installing becomes true only after the service start call returns, and the start event
        // is posted after that.
        installing = true;
        EventBus.getDefault().post(new OTAEvent(this.object, "开始OTA"));
        LogUtil.e(TAG, "开始OTA");
    }

    /**
     * After 200 ms, cancels notification id 283. The no-argument Handler binds to the calling
     * thread's Looper, so this must be called on a thread that has one.
     */
    private void cancelNotification() {
        new Handler().postDelayed(() -> {
            ((NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
            LogUtil.e(TAG, "通知栏取消");
        }, 200);
    }

    public Object getObject() {
        return object;
    }

    public boolean isInstalling() {
        return installing;
    }

    /**
     * Returns true only if the stored object is a DialModel whose id equals modelId and an update
     * is running. Any other object type returns false.
     */
    public boolean isInstalling(int modelId) {
        if (object instanceof DialModel) {
            return ((DialModel) object).getId() == modelId && isInstalling();
        }
        return false;
    }

    /**
     * Reads 0 before the first callback ever arrives, since the field starts at its default. It
     * reads -1 after any finished, aborted or failed update.
     */
    public int getProgress() {
        return progress;
    }
}
