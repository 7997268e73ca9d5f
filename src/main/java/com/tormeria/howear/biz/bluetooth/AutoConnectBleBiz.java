/*
 * Keeps a stored BLE device reconnected by posting one Runnable on a Handler that reschedules
 * itself on every path; the class offers no way to stop it. Each tick may post a WeatherEvent,
 * then asks needConnectBle whether the current stored device needs connecting. It allows at most
 * one attempt per connectInterval, measured from the timestamp field, and then posts a BleEvent
 * asking for either a direct MAC connect or a search-and-connect. In the foreground, scan results
 * fed in through deviceFound and cleanSearchedDevices decide which one. The loop starts only when
 * startAudoConnect() is called on the singleton.
 */
package com.tormeria.howear.biz.bluetooth;

import android.Manifest;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动重连
 */
public class AutoConnectBleBiz {
    private static final String TAG = "AutoConnectBleBiz";
    /**
     * Nothing in this class assigns it, so while it stays 0 every tick posts a WeatherEvent,
     * because the current time is far more than an hour past 0.
     */
    public static long lastWeatherTimestamp;
    private static final int connectInterval = 5 * 1000;//连接间隔
    private Handler handler;
    private Runnable runnable;
    private Map<String, String> searchedDevices;
    /**
     * Boxed so that null can mean never set; getTimestamp then takes the first read as now, which
     * holds back the first attempt for the full 5 s.
     */
    private Long timestamp;//上次发起连接的时间

    public AutoConnectBleBiz() {
    }

    private static AutoConnectBleBiz instance;

    public synchronized static AutoConnectBleBiz getInstance() {
        if (instance == null) {
            instance = new AutoConnectBleBiz();
        }
        return instance;
    }

    /**
     * Each call posts another copy of the same Runnable, and every run reschedules itself, so
     * calling this twice leaves two loops running.
     */
    public synchronized void startAudoConnect() {
        // Backdating by 35 s puts the last attempt well past connectInterval, so the first tick 3
        // s later sees about 38000 ms elapsed and connects at once instead of waiting.
        setTimestamp(System.currentTimeMillis() - 35 * 1000);
        startAudoConnect(3000);
    }

    /**
     * The map serves as a set: a repeated MAC overwrites the same empty value, and an empty MAC is
     * ignored.
     */
    public synchronized void deviceFound(String mac) {
        if (Is.isEmpty(mac)) {
            return;
        }
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.put(mac, "");
    }

    public synchronized void cleanSearchedDevices() {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.clear();
    }

    private synchronized void startAudoConnect(long delayMillis) {
        // The Handler runs posts on the Looper of whichever thread first called getHandler,
        // because the no-arg Handler constructor binds to the calling thread's Looper.
        getHandler().postDelayed(getRunnable(), delayMillis);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    private synchronized Runnable getRunnable() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    //每一个小时，去更新一次天气数据
                    if (System.currentTimeMillis() - lastWeatherTimestamp >= 1000 * 60 * 60) {
                        WeatherEvent weatherEvent = new WeatherEvent();
                        EventBus.getDefault().post(weatherEvent);
                    }
                    //自动连接
                    DeviceModel rememberDeviceModel = DeviceDao.getCurrentDevice();
                    if (!needConnectBle(rememberDeviceModel)) {
                        //不需要连接
                        startAudoConnect(MyApp.isRunInBackground() ? FRONTDESK_CHECK_INTERVAL : BACKGROUND_CHECK_INTERVAL);
                        return;
                    }
                    // Milliseconds since the last recorded attempt. Only setTimestamp moves it, so
                    // the limit counts from the last setTimestamp call, not from each BleEvent
                    // posted below.
                    long timestamp = System.currentTimeMillis() - AutoConnectBleBiz.this.getTimestamp();
                    if (timestamp < connectInterval) {
                        Log.i(TAG, "自动连接 ---- 连接间隔太短 稍候再来");
                        // Waits only the remainder: with 2000 ms elapsed, the next tick comes 3000
                        // ms later, just as the 5 s gap ends.
                        startAudoConnect(connectInterval - timestamp);
                    } else {
                        // In the background the scan list is not consulted and a direct MAC
                        // connect is posted. In the foreground, a MAC seen since the last
                        // cleanSearchedDevices gets a direct connect, and an unseen one gets
                        // search-and-connect.
                        if (MyApp.isRunInBackground()) {
                            //进后台了，直接尝试Mac连接
                            Log.i(TAG, "自动连接 ---- 开始 “Mac” 回连");
                            EventBus.getDefault().post(new BleEvent("Mac连接", rememberDeviceModel.getMac()));
                        } else if (hasSearchedDevice(rememberDeviceModel.getMac())) {
                            Log.i(TAG, "自动连接 ---- 开始 “Mac” 回连");
                            EventBus.getDefault().post(new BleEvent("Mac连接", rememberDeviceModel.getMac()));
                        } else {
                            Log.i(TAG, "自动连接 ---- 开始 “搜索并连接” 回连");
                            EventBus.getDefault().post(new BleEvent("Mac搜连", rememberDeviceModel.getMac()));
                        }
                        startAudoConnect(MyApp.isRunInBackground() ? FRONTDESK_CHECK_INTERVAL : BACKGROUND_CHECK_INTERVAL);
                    }
                }
            };
        }
        return runnable;
    }

    /**
     * Unlike the other accessors this is not synchronized; it creates the map lazily, so a null
     * map simply yields false.
     */
    public boolean hasSearchedDevice(String mac) {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        return searchedDevices.containsKey(mac);
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private synchronized long getTimestamp() {
        if (timestamp == null) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    private final int FRONTDESK_CHECK_INTERVAL = 1000 * 6;//前台检查连接的间隔
    private final int BACKGROUND_CHECK_INTERVAL = 1000 * 6;//后台检查连接的间隔

    /**
     * 判断是否需要去连接蓝牙
     */
    public synchronized static boolean needConnectBle(DeviceModel rememberDeviceModel) {
        // Checks run in this order, and the first failing one logs its reason and returns false.
        // The result is true only when a device is stored, neither blocking screen is open, it is
        // not connected, both location permissions are granted, BLE is supported and on, and the
        // status is not searching, connecting or connected.
        if (rememberDeviceModel == null) {
            Log.i(TAG, "自动连接 ---- 不需要连接：没有可以连接的设备");
            return false;
        }
        if (AddDeviceBizDialog.hasShowing()) {
            Log.i(TAG, "自动连接 ---- 不需要连接：打开了添加设备弹窗");
            return false;
        }
        if (MyApp.isShowCustomizeDialActivity) {
            Log.i(TAG, "自动连接 ---- 不需要连接：打开了自定义屏保");
            return false;
        }
        if (DeviceService.isConnected()) {
            Log.i(TAG, "自动连接 ---- 不需要连接：设备已连接");
            return false;
        }
        if (!PermissionsSupport.hasPermissions(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.i(TAG, "自动连接 ---- 不需要连接：没有定位权限");
            return false;
        }
        if (!BleManager.getInstance().isSupportBle()) {
            Log.i(TAG, "自动连接 ---- 不需要连接：不支持蓝牙功能");
            return false;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            Log.i(TAG, "自动连接 ---- 不需要连接：没有打开蓝牙");
            return false;
        }
        // The status is dereferenced directly, so getBleStatus must return a non-null string here.
        String bleStatus = DeviceService.getBleStatus();
        if (bleStatus.equals("搜索中")
                || bleStatus.equals("连接中")
                || bleStatus.equals("已连接")
        ) {
            Log.i(TAG, "自动连接 ---- 不需要连接：连接状态不在预期    " + bleStatus);
            return false;
        }
        return true;
    }
}
