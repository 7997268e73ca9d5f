/*
 * Keeps a single background loop that periodically tries to reconnect the current stored device.
 * Each run of the loop checks the device, its product id, the pause flag, the stack state,
 * permissions and Bluetooth, and a strategy gate, then asks the device service to connect. Every
 * path ends by reposting the same runnable, so once started the loop keeps running. Callers can
 * queue connect attempts that also scan through a shared counter, which each attempt that passes
 * the checks uses up one at a time.
 */
package com.tormeria.module.device.work.auto;

import android.os.Handler;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.module.device.stack.BleStackFactory;

/**
 * 设备重连服务
 */
public class AutoConnect {

    private static final String TAG = "AutoConnect";
    /**
     * Set once through the double-checked lock in getInstance; volatile so other threads see a
     * fully built object.
     */
    private static volatile AutoConnect instance;
    private final AutoStrategy mStrategy = new AutoStrategy();
    /**
     * The no-argument constructor binds to the Looper of the thread that first calls getInstance,
     * so the runnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private static final int INTERVAL = 6000;
    private Boolean isPause = false;
    /**
     * Number of upcoming attempts that should connect with scanning; each attempt that passes the
     * checks and sees a positive value uses up one.
     */
    private volatile int scanCount = 0;

    private AutoConnect() {

    }

    public static AutoConnect getInstance() {
        if (instance == null) {
            synchronized (AutoConnect.class) {
                if (instance == null) {
                    instance = new AutoConnect();
                }
            }
        }
        return instance;
    }

    private boolean canConnect() {
        if (isPause) {
            LogUtils.i(TAG, "autoConnect return cause pause");
            return false;
        }
        //检查底层自动连接状态
        int autoConnectState = BleStackFactory.get().getAutoConnectState();
        // States 1, 2 or 3 reported by the stack block a new attempt here, so the app never starts
        // a second connect while the stack's state is one of these.
        if (autoConnectState == 1 || autoConnectState == 2 || autoConnectState == 3) {
            LogUtils.i(TAG, "autoConnect return cause state: " + BleStackFactory.get().analysisAutoState(autoConnectState));
            return false;
        }

        //检查下权限
        try {
            if (!PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {
                LogUtils.i(TAG, "autoConnect return cause is not permissions");
                return false;
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "autoConnect permissions check error");
            return false;
        }

        //检查手机是否支持ble
        if (!BleUtils.isSupportBle()) {
            LogUtils.i(TAG, "autoConnect return cause not supported ble");
            return false;
        }
        //检查是否有开启ble
        if (!BleUtils.isBlueEnable()) {
            LogUtils.i(TAG, "autoConnect return cause no open ble");
            return false;
        }
        return true;
    }

    public void startAutoConnect() {
        // The first run comes after half the interval, 3000 ms, instead of the usual 6000 ms.
        startAutoConnect(INTERVAL / 2);
    }

    private void startAutoConnect(long delay) {
        // Removing the pending runnable first keeps at most one copy queued; without it, each call
        // would start another parallel loop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    //开启策略
    public void setOpenStrategy(boolean isOpen) {
        mStrategy.setOpenStrategy(isOpen);
    }

    //需要设置暂停
    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * 请求至少一轮扫描+连接
     */
    public synchronized void requestScanReconnect() {
        // Raises the counter to at least one without lowering it: 0 becomes 1, while 3 stays 3.
        if (scanCount < 1) scanCount = 1;
        LogUtils.i(TAG, "request scan reconnect");
        startAutoConnect(getIntervalTime());
    }

    public synchronized void addScanCount() {
        scanCount++;
        // Both counter methods restart the wait, so the next attempt comes a full 6000 ms after
        // the latest request.
        startAutoConnect(getIntervalTime());
    }

    private final Runnable runnable = () -> {
        DeviceModel mDeviceModel = DeviceDao.getCurrentDevice();
        if (mDeviceModel == null) {
            LogUtils.i(TAG, "autoConnect return cause device is empty");
            startAutoConnect(getIntervalTime());
            return;
        }

        //产品类型 7、17、23 不自动连接
        int productId = mDeviceModel.getProductId();
        if (productId == 7 || productId == 17 || productId == 23) {
            startAutoConnect(getIntervalTime());
            return;
        }

        String mac = mDeviceModel.getMac();
        //判断是否可连接
        if (!canConnect() || !mStrategy.canStartConnect()) {
            startAutoConnect(getIntervalTime());
            return;
        }

        LogUtils.i(TAG, "autoConnect start mac: " + mac);
        DeviceManagerService mDeviceService = ServiceManager.getDeviceService();
        // scanCount>0 时带扫描连接，并消耗一次计数
        if (scanCount > 0) {
            mDeviceService.autoConnect(mac, true);
            scanCount--;
        } else {
            mDeviceService.autoConnect(mac, false);
        }
        startAutoConnect(getIntervalTime());
    };

    private long getIntervalTime() {
        return INTERVAL;
    }
}
