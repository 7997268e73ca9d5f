/*
 * An Android service that owns the BLE stack for the device module. onCreate initialises the
 * stack, registers the Bluetooth and time-tick receivers, starts auto-connect and creates the
 * DeviceBinder returned to every bind. forceForeground is reached through that binder after a
 * client binds. onDestroy stops the foreground notification and unregisters both receivers.
 */
package com.tormeria.module.device.work;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.module.device.work.PhoneStepManager;
import com.tormeria.module.device.stack.BleStackFactory;
import com.tormeria.module.device.stack.IBleStack;
import com.tormeria.module.device.work.auto.AutoConnect;
import com.tormeria.module.device.work.notify.DeviceForegroundNotifyMgr;
import com.tormeria.module.device.work.receiver.BleBroadcastReceive;
import com.tormeria.module.device.work.receiver.TimerBroadcastReceive;

public class DeviceService extends Service {
    private static final String SERVICE_TAG = "DeviceService";
    private final BleBroadcastReceive mBlueReceive = new BleBroadcastReceive(this);
    private final BroadcastReceiver timeChangedReceiver = new TimerBroadcastReceive();

    public DeviceBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(SERVICE_TAG, "onCreate");
        //初始化蓝牙
        initBleManager();
        registerReceiver();
        //开启自动连接
        AutoConnect.getInstance().startAutoConnect();
        // Created last in onCreate, so the stack it forwards to is already initialised before
        // onBind can hand it out.
        mBinder = new DeviceBinder(this);
    }

    private void initBleManager() {
        BleStackFactory.init(this);
        IBleStack bleManager = BleStackFactory.get();
        // Logging, retry and timeout settings are applied here, once per service creation, before
        // any connect can be requested through the binder.
        bleManager.enableLog(true);
        // 设置连接重试次数
        bleManager.setReConnectCount(2, 5000);
        // 设置连接超时时间
        bleManager.setConnectOverTime(11 * 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(SERVICE_TAG, "onBind");
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(SERVICE_TAG, "onDestroy");
        //停止前台服务
        DeviceForegroundNotifyMgr.onServiceDestroy(this);
        unRegisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        // 连接成功后的广播
        mFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // 断开连接后的广播
        mFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // 蓝牙开关状态的广播
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Adds the adapter connection-state action and two plain string actions alongside the ACL
        // and on/off actions, all routed to the one BLE receiver.
        mFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        mFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        mFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // RECEIVER_EXPORTED lets this receiver get broadcasts sent by the system Bluetooth
        // process.
        registerReceiver(mBlueReceive, mFilter, RECEIVER_EXPORTED);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);//每分钟变化
        // ACTION_TIME_TICK is delivered once a minute, and only to receivers registered in code.
        registerReceiver(timeChangedReceiver, filter);
    }



    /**
     * Both receivers are registered in onCreate, so this must run once, paired with that
     * registration; unregistering a receiver that is not registered throws.
     */
    public void unRegisterReceiver() {
        unregisterReceiver(mBlueReceive);
        unregisterReceiver(timeChangedReceiver);
    }

    public void forceForeground() {
        try {
            // Foreground mode defaults to on when the cached flag has never been written.
            boolean isForeground = CacheManager.INSTANCE.getBoolean("isForeground", true);
            LogUtils.i(SERVICE_TAG, "forceForeground: " + isForeground);
            //开启前台服务
            if (isForeground) {
                // Starts the service in foreground mode and then lets the notify manager post its
                // notification. Any exception is only logged, so the bind callback that called
                // this is not affected.
                ContextCompat.startForegroundService(this, new Intent(this, DeviceService.class));
                DeviceForegroundNotifyMgr.onForegroundReady(this);
            }
        } catch (Exception e) {
            LogUtils.e(SERVICE_TAG, e);
        }
    }

    /**
     * Starts phone step recording on every change, whatever value arrives.
     */
    private final Observer<Boolean> mStepObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isOpen) {
            //开启手机计步
            PhoneStepManager.INSTANCE.startRecordStep();
        }
    };
}
