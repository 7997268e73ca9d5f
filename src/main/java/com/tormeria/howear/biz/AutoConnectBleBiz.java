/*
 * Drives automatic Bluetooth reconnection to the current device through one shared instance. A
 * Runnable reposts itself on a Handler. Each run may request a weather refresh, then checks
 * needConnectBle and enforces a minimum gap since the stored timestamp. It then posts a BleEvent
 * asking either for a direct connect by MAC or for a search-then-connect. In the foreground, the
 * MACs recorded by deviceFound decide between the two. The loop starts only when
 * startAudoConnect() is called, and every return path of a run schedules the next run.
 */
package com.tormeria.howear.Biz;

import android.Manifest;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class AutoConnectBleBiz {
    private static final String TAG = "AutoConnectBleBiz";
    private static AutoConnectBleBiz instance;
    /**
     * Minimum gap, in milliseconds, between the stored timestamp and a connect request (5000 ms).
     */
    private static final int connectInterval = 5*1000;
    private Handler handler;
    private Runnable runnable;
    /**
     * Both polling delays are 6 seconds, so foreground and background runs are rescheduled at the
     * same rate.
     */
    private final int FRONTDESK_CHECK_INTERVAL = 6 * 1000;
    private final int BACKGROUND_CHECK_INTERVAL = 6 * 1000;
    /**
     * Reference time for the minimum gap; it is boxed so getTimestamp can tell that it was never
     * set.
     */
    private Long timestamp;
    /**
     * MACs seen by scanning; only the keys are ever read.
     */
    private Map<String, String> searchedDevices;
    /**
     * Time of the last weather request; a run posts WeatherEvent when at least one hour (3,600,000
     * ms) has passed since it, and nothing in this class updates it.
     */
    public static long lastWeatherTimestamp;

    public static synchronized AutoConnectBleBiz getInstance() {
        if (instance == null) {
            instance = new AutoConnectBleBiz();
        }
        return instance;
    }

    /**
     * 重新计时
     */
    public synchronized void startAudoConnect() {
        // Backdates the timestamp by 35 s so the first run, 3 s later, sees about 38 s elapsed,
        // well past the 5 s gap, and may connect at once.
        setTimestamp(System.currentTimeMillis()-35*1000);
        startAudoConnect(3*1000);
    }

    /**
     * Records a MAC found by scanning; empty input is ignored and a duplicate just overwrites the
     * same key.
     */
    public synchronized void deviceFound(String Mac) {
        if(Is.isEmpty(Mac)){
            return;
        }
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.put(Mac, "");
    }

    public synchronized void cleanSearchedDevices() {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.clear();
    }

    /**
     * 开始计时
     * @param delay
     */
    private synchronized void startAudoConnect(long delay) {
        getHandler().postDelayed(getRunnable(), delay);
    }
    private synchronized Handler getHandler() {
        if (handler == null) {
            // The no-argument constructor binds the Handler to the Looper of the thread that first
            // calls this, so that thread must have a Looper and callbacks run there.
            handler = new Handler();
        }
        return handler;
    }

    private synchronized Runnable getRunnable() {
        // Builds the polling task once and reuses the same instance for every post.
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {

                    if (System.currentTimeMillis() - lastWeatherTimestamp >= 60 * 60 *1000) {
                        EventBus.getDefault().post(new WeatherEvent());
                    }

                    DeviceModel deviceModel = DeviceDao.getCurrentDevice();
                    if (!needConnectBle(deviceModel)) {
                        // No connection is needed, so the next poll is scheduled without touching
                        // the timestamp.
                        startAudoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                        return;
                    }
                    // Elapsed ms since the stored timestamp; for example, a timestamp set 2000 ms
                    // ago gives 2000, which is below 5000, so the next run is delayed by the
                    // remaining 3000 ms.
                    long curTimestamp = System.currentTimeMillis() - getTimestamp();
                    if (curTimestamp < connectInterval) {
                        LogUtil.e(TAG, "自动连接 ---- 连接间隔太短 稍候再来");
                        startAudoConnect(connectInterval-curTimestamp);
                        return;
                    }
                    // In the background a direct connect by MAC is requested without consulting
                    // scan results. In the foreground a direct connect is used only if a scan
                    // already found this MAC; otherwise a search-then-connect is requested.
                    if (MyApp.isRunInBackground()) {
                        LogUtil.e(TAG, "自动连接 ---- 开始 “Mac” 回连");
                        EventBus.getDefault().post(new BleEvent("Mac连接", deviceModel.getMac()));
                    } else {
                        if (hasSearchedDevice(deviceModel.getMac())) {
                            LogUtil.e(TAG, "自动连接 ---- 开始 “Mac” 回连");
                            EventBus.getDefault().post(new BleEvent("Mac连接", deviceModel.getMac()));
                        } else {
                            LogUtil.e(TAG, "自动连接 ---- 开始 “搜索并连接” 回连");
                            EventBus.getDefault().post(new BleEvent("Mac搜连", deviceModel.getMac()));
                        }
                    }
                    startAudoConnect(MyApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                }
            };
        }
        return runnable;
    }

    /**
     * True only if deviceFound recorded this exact MAC since the last cleanSearchedDevices; the
     * map is created if it is still absent.
     */
    public boolean hasSearchedDevice(String Mac) {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        if (searchedDevices != null && searchedDevices.containsKey(Mac)) {
            return true;
        }
        return false;
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private synchronized long getTimestamp() {
        // If never set, the gap starts now, so the first check waits the full 5 s.
        if(timestamp == null){
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }


    /**
     * Runs the checks in order and returns false at the first that fails, logging the reason. The
     * checks are: no current device, add-device dialog showing, custom dial screen open, already
     * connected, missing location permission, no Bluetooth support, Bluetooth off, or a status of
     * searching, connecting or connected. It returns true only when all of them pass.
     */
    public synchronized static boolean needConnectBle(DeviceModel deviceModel) {
        if (deviceModel == null) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：没有可以连接的设备");
            return false;
        }
        if (AddDeviceBizDialog.hasShowing()) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：打开了添加设备弹窗");
            return false;
        }

        if (MyApp.isShowCustomizeDialActivity) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：打开了自定义屏保");
            return false;
        }

        if (DeviceService.isConnected()) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：设备已连接");
            return false;
        }

        if (!PermissionsSupport.hasPermissions(MyApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：没有定位权限");
            return false;
        }

        if (!BleManager.getInstance().isSupportBle()) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：不支持蓝牙功能");
            return false;
        }

        if (!BleManager.getInstance().isBlueEnable()) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：没有打开蓝牙");
            return false;
        }
        String state = DeviceService.getBleStatus();
        if (state.equals("搜索中") || state.equals("连接中") || state.equals("已连接")) {
            LogUtil.e(TAG, "自动连接 ---- 不需要连接：连接状态不在预期" + "    "+ state);
            return false;
        }
        return true;
    }
}
