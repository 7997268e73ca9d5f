/*
 * Runs a repeating check on a Handler that tries to reconnect the saved Bluetooth headset. Each
 * pass reads the device_type preference. If it is "0", the pass disconnects every BLE device and
 * stops the loop. Otherwise it loads the current headset model and, if needConnectBle passes every
 * gate, posts a BleEvent carrying the MAC on EventBus for a subscriber to act on. After that it
 * reschedules itself. timestamp throttles attempts to at least 5 s after the last value set. A
 * separate map records MACs reported through deviceFound, for hasSearchedDevice lookups.
 */
package com.tormeria.howear.newframe.module.blutooth;

import android.Manifest;
import android.os.Handler;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class HeadSetAutoConnectBleBiz {
    private static HeadSetAutoConnectBleBiz instance;
    private Long timestamp;
    /**
     * Minimum gap in milliseconds between timestamp and a reconnect attempt.
     */
    private static final int connectInterval = 5000;

    private Runnable runnable;
    private Handler handler;

    private final int FRONTDESK_CHECK_INTERVAL = 6000;//前台运行检测时间间隔
    private final int BACKGROUND_CHECK_INTERVAL = 6000;//后台运行检测时间间隔


    /**
     * Keys are MACs seen by deviceFound; the values are always empty strings. Created lazily by
     * whichever method touches it first.
     */
    private Map<String, String> searchedDevices;

    public synchronized void startAudoConnect() {

        // Backdates the timestamp by 35 s so the first pass is not throttled: after the 3 s delay,
        // waitTime is about 38000 ms, which is at least 5000.
        setTimestamp(System.currentTimeMillis() - 35 * 1000);

        startAudoConnect(3000L);
    }

    /**
     * Empty MACs are ignored, and a repeated MAC just overwrites the same key.
     */
    public synchronized void deviceFound(String deviceMac) {
        if (Is.isEmpty(deviceMac)) return;


        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        searchedDevices.put(deviceMac, "");
    }

    public synchronized void cleanSearchedDevices() {
        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        searchedDevices.clear();
    }


    /**
     * Every call posts the one shared Runnable again; earlier pending posts are not removed.
     */
    private synchronized void startAudoConnect(long delayTime) {

        getHandler().postDelayed(getRunnable(), delayTime);
    }

    //定时器
    private synchronized Handler getHandler() {
        if (null == handler) {
            handler = new Handler();
        }

        return handler;
    }

    //定时任务执行内容
    private synchronized Runnable getRunnable() {
        // Built once and reused, so every post schedules the same instance.
        if (null == runnable) {
            runnable = new Runnable() {

                @Override
                public void run() {
                    String deviceType = PreferencesUtils.getString(MyApp.getContext(), "device_type", "0");
                    if (deviceType.equals("0")) {
                        //如果已经切到手表了，断开耳机
                        LogUtils.d("切换为手表了，断开耳机的自动连接");
                        BleManager.getInstance().disconnectAllDevice();
                        return;
                    }

                    HeadSetDeviceModel headSetDeviceModel = HeadSetDeviceDao.getInstance().getCurrentHeadSetDevice();
                    // When no connection is needed the loop keeps polling. Both interval constants
                    // are 6000, so foreground and background wait the same time.
                    if (!needConnectBle(headSetDeviceModel)) {
                        startAudoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);

                        return;
                    }

                    // If setTimestamp was never called, getTimestamp returns now, so waitTime is 0
                    // and the pass waits the full 5 s.
                    long waitTime = System.currentTimeMillis() - getTimestamp();//距离上次连接的时间

                    //间隔太短了，等一等
                    if (waitTime < connectInterval) {
                        LogUtils.d("自动连接 ---- " + "连接间隔太短 稍候再来");
                        // Retries exactly when the gap expires; for example, a timestamp set 2000
                        // ms ago reschedules in 3000 ms.
                        startAudoConnect(connectInterval - waitTime);
                        return;
                    }

                    // Both branches post the same event. The model cannot be null here because
                    // needConnectBle rejected null.
                    if (MyApp.isRunInBackground()) {
                        LogUtils.d("自动连接 ---- " + "开始 “Mac” 回连");
                        EventBus.getDefault().post(new BleEvent("蓝牙耳机Mac自动连接连接", headSetDeviceModel.getDeviceMac()));

                    } else {
                        LogUtils.d("自动连接 ---- " + "开始 “Mac” 回连");
                        EventBus.getDefault().post(new BleEvent("蓝牙耳机Mac自动连接连接", headSetDeviceModel.getDeviceMac()));
                    }

                    // timestamp is not changed here, so the throttle only reacts to setTimestamp
                    // calls.
                    startAudoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                }
            };
        }

        return runnable;
    }

    /**
     * Returns false for any MAC not reported to deviceFound since the last cleanSearchedDevices.
     */
    public boolean hasSearchedDevice(String mac) {
        if (null == searchedDevices) {
            searchedDevices = new HashMap<>();
        }

        return searchedDevices.containsKey(mac);
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Lazily fills a null timestamp with the current time, so an unset timestamp counts as an
     * attempt just now.
     */
    private synchronized long getTimestamp() {
        if (null == timestamp) {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }


    /**
     * Checks run in a fixed order. The first one that fails logs its reason and returns false, so
     * only one reason is logged per pass. The result is true only with a model, no add dialog, no
     * custom dial screen, no connection, both location permissions, BLE supported and enabled, and
     * a status other than searching, connecting or connected.
     */
    public synchronized static boolean needConnectBle(HeadSetDeviceModel model) {

        if (null == model) {//当前没有要连接的设备
            LogUtils.d("自动连接 ---- " + "不需要连接：没有可以连接的设备");

            return false;
        }

        if (AddDeviceBizDialog.hasShowing()) {//添加弹窗显示时
            LogUtils.d("自动连接 ---- " + "不需要连接：打开了添加设备弹窗");

            return false;
        }

        if (MyApp.isShowCustomizeDialActivity) {//自定义屏保显示时
            LogUtils.d("自动连接 ---- " + "不需要连接：打开了自定义屏保");

            return false;
        }

        if (DeviceService.isConnected()) {//设备已连接
            LogUtils.d("自动连接 ---- " + "不需要连接：设备已连接");

            return false;
        }

        if (!PermissionsSupport.hasPermissions(
                MyApp.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )) {//是否有定位权限
            LogUtils.d("自动连接 ---- " + "不需要连接：没有定位权限");

            return false;
        }

        if (!BleManager.getInstance().isSupportBle()) {//不支持蓝牙功能
            LogUtils.d("自动连接 ---- " + "不需要连接：不支持蓝牙功能");

            return false;
        }

        if (!BleManager.getInstance().isBlueEnable()) {//没有打开蓝牙
            LogUtils.d("自动连接 ---- " + "不需要连接：没有打开蓝牙");

            return false;
        }

        String connectingStatus = DeviceService.getBleStatus();
        if (
                connectingStatus.equals("搜索中") ||
                        connectingStatus.equals("连接中") ||
                        connectingStatus.equals("已连接")
        ) {
            LogUtils.d("自动连接 ---- " + "不需要连接：连接状态不在预期    " + connectingStatus);

            return false;
        }

        return true;
    }


    /**
     * Lazy singleton; the class lock is taken only while the instance is still null.
     */
    public static HeadSetAutoConnectBleBiz getInstance() {
        if (null == instance) {
            synchronized (HeadSetAutoConnectBleBiz.class) {
                if (null == instance) {
                    instance = new HeadSetAutoConnectBleBiz();
                }
            }
        }

        return instance;
    }

}
