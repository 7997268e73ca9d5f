/*
 * A process-wide singleton that binds to DeviceService and fronts its DeviceBinder for the rest of
 * the app. Calls made before the bind completes are handled in one of three ways: data writes and
 * most commands are dropped, connect, disconnect and scan are deferred into the bind callback, and
 * non-state event listeners are queued in listenerMap. Device-state listeners are not handed to
 * the binder one by one. Instead, one internal callback is registered there, which updates the
 * cached state and device and relays each event to mListenerList. bindState keeps a second bind
 * from starting.
 */
package com.tormeria.module.device.work;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager {
    private static final String TAG = "DeviceManager";
    public DeviceBinder mBinder;
    /**
     * Holds the last state reported by the service or set by switchLastDevice, and starts as no
     * connection.
     */
    private int deviceState = DeviceState.STATE_NO_CONNECTION;

    /**
     * Copy-on-write lists let the service callback iterate while other threads register or
     * unregister.
     */
    private final List<OnEventListener> mListenerList = new CopyOnWriteArrayList<>();
    private final List<BleOrderAnalyzer> analyzerList = new CopyOnWriteArrayList<>();
    /**
     * Holds listeners for non-state events that were registered before the binder existed;
     * flushListener drains it. Unlike the two lists above, it is a plain HashMap.
     */
    private final HashMap<EventType, List<OnEventListener>> listenerMap = new HashMap<>();
    private BleDevice currentDevice;
    /**
     * -1 means not bound or the bind was lost or failed, 0 means bindService was called and is
     * waiting, and 1 means bound. It is volatile because the connection callbacks write it and any
     * caller reads it.
     */
    private volatile int bindState = -1;

    /**
     * This is the one listener the service sees for device-state events. It records the new state,
     * caches the connected device on STATE_CONNECTED or clears the cache otherwise, and then
     * relays the same event to every app listener.
     */
    private final OnEventListener mCallback = (event, state, data) -> {
        if (event == EventType.TYPE_DEVICE_STATE) {
            LogUtils.i(TAG, "device state change: " + analysis(state));
            deviceState = state;
            if (state == DeviceState.STATE_CONNECTED) {
                currentDevice = getConnectedDevice();
            } else {
                currentDevice = null;
            }

            for (OnEventListener listener : mListenerList) {
                listener.onEvent(event, state, data);
            }
        }
    };

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Binds only when no binder is held; binderService also returns early if a bind is already
     * pending or done.
     */
    public void init() {
        if (mBinder == null) {
            binderService(() -> LogUtils.i(TAG, "init binderService success"));
        }
    }

    public int getDeviceState() {
        return deviceState;
    }

    public boolean isConnected() {
        if (mBinder == null) {
            return false;
        }
        return getConnectedDevice() != null;
    }

    public boolean isConnected(String mac) {
        if (mBinder == null) {
            return false;
        }
        return mBinder.isConnected(mac);
    }

    public boolean isWriteChannelReady() {
        if (mBinder == null) {
            return false;
        } else {
            return mBinder.isWriteChannelReady();
        }
    }

    /**
     * Returns an empty string, not null, when unbound or when nothing is connected.
     */
    public String getCurrentDeviceMac() {
        if (mBinder == null) {
            return "";
        }
        BleDevice device = getConnectedDevice();
        if (device == null) {
            return "";
        }
        return device.getMac();
    }

    public String getConnectingMac() {
        if (mBinder == null) {
            return "";
        }
        return mBinder.getConnectingMac();
    }

    /**
     * Returns the cached device when there is one. Otherwise it queries the binder and caches the
     * answer; a null answer leaves the cache empty, so the next call asks again.
     */
    public BleDevice getConnectedDevice() {
        if (mBinder == null) {
            return null;
        }
        if (currentDevice != null) {
            return currentDevice;
        } else {
            return currentDevice = mBinder.getConnectedDevice();
        }
    }

    public void disconnectDevice() {
        disconnectDevice(null);
    }


    /**
     * The no-argument overload passes a null mac through unchanged. When unbound, the disconnect
     * is deferred until the bind succeeds.
     */
    public void disconnectDevice(String mac) {
        if (mBinder == null) {
            binderService(() -> mBinder.disconnectDevice(mac));
        } else {
            mBinder.disconnectDevice(mac);
        }
    }

    /**
     * 扫描指定的设备
     *
     * @param scanMacList mac list
     */
    public void scanDevice(List<String> scanMacList) {
        if (mBinder == null) {
            binderService(() -> mBinder.scanDevice(scanMacList));
        } else {
            mBinder.scanDevice(scanMacList);
        }
    }

    public void scanHeadset() {
        scanHeadset(7);
    }

    public void scanHeadset(int acceptStatus) {
        if (mBinder == null) {
            binderService(() -> mBinder.scanHeadset(acceptStatus));
        } else {
            mBinder.scanHeadset(acceptStatus);
        }
    }

    public void stopScanDevice() {
        if (mBinder == null) {
            binderService(() -> mBinder.stopScan());
        } else {
            mBinder.stopScan();
        }
    }

    /**
     * The analytics connect-start event is sent only for direct connects and auto connects, not
     * for scanAndConnectDevice.
     */
    public void connectDevice(String mac) {
        connectDevice(mac, false, false);
        BluetoothBuryPointMgr.INSTANCE.sendBluetoothConnectStart(mac);
    }

    public void scanAndConnectDevice(String mac) {
        connectDevice(mac, false, true);
    }


    public void autoConnect(String mac, boolean needSearch) {
        connectDevice(mac, true, needSearch);
        //蓝牙埋点
        BluetoothBuryPointMgr.INSTANCE.sendBluetoothConnectStart(mac);
    }

    /**
     * The shared path for the three public connect methods. isAutoConnect and need2scan are
     * forwarded unchanged; for example, scanAndConnectDevice passes false and true.
     */
    private void connectDevice(String mac, boolean isAutoConnect, boolean need2scan) {
        if (mBinder == null) {
            binderService(() -> mBinder.connectDevice(mac, isAutoConnect, need2scan));
        } else {
            mBinder.connectDevice(mac, isAutoConnect, need2scan);
        }
    }

    public void syncData() {
        // Unlike connect and scan, these commands are dropped silently when unbound.
        if (mBinder == null) return;
        mBinder.syncData();
    }

    public void sendData(BleOrderModel orderModel) {
        // Uses the model's own split flag; the varargs overload does the same for each model.
        sendData(orderModel, (orderModel.isSplit()));
    }

    public void sendData(BleOrderModel... orderModels) {
        for (BleOrderModel orderModel : orderModels) {
            sendData(orderModel, orderModel.isSplit());
        }
    }

    public void sendData(BleOrderModel orderModel, boolean isNeedSplit) {
        if (null == mBinder) {
            // Writes are not queued while unbound: they are logged and lost.
            LogUtils.w(TAG, "sendData mBinder is null");
            return;
        }
        mBinder.writeData(orderModel.getType(), orderModel.getBytes(), isNeedSplit, orderModel.getSplitNum());
    }

    public void refreshBle(BluetoothDevice device) {
        if (mBinder == null) return;
        mBinder.refreshBle(device);
    }

    public void beginAliPayCode() {
        if (mBinder == null) return;
        mBinder.beginAliPayCode();
    }

    public void openFileTransNotify() {
        if (mBinder == null) return;
        mBinder.openFileTransNotify();
    }

    public void sendAliPayCodeData(byte[] bytes) {
        if (mBinder == null) return;
        mBinder.sendAliPayCodeData(bytes);
    }

    public void setPauseAutoConnect(boolean pause) {
        if (mBinder == null) return;
        mBinder.setPauseAutoConnect(pause);
    }

    public void addIgnore(String mac) {
        if (mBinder == null) return;
        mBinder.addIgnore(mac);
    }

    public void removeIgnore(String mac) {
        if (mBinder == null) return;
        mBinder.removeIgnore(mac);
    }

    public void cancelConnect() {
        if (mBinder == null) return;
        mBinder.cancelConnect();
    }

    /**
     * Device-state listeners stay in this class and are fed by mCallback. Other event types go
     * straight to the binder's registry, or wait in listenerMap until the bind completes. Both
     * local lists ignore duplicates.
     */
    public void registerListener(EventType event, OnEventListener listener) {
        if (event == EventType.TYPE_DEVICE_STATE) {
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
        } else if (mBinder != null) {
            mBinder.registerDeviceCallback(event, listener);
        } else {
            if (!listenerMap.containsKey(event)) {
                listenerMap.put(event, new ArrayList<>());
            }
            List<OnEventListener> list = listenerMap.get(event);
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterListener(OnEventListener listener) {
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
        // While unbound, the listener is removed from every queued event list; once bound, the
        // binder's registry removes it instead.
        if (mBinder == null) {
            for (List<OnEventListener> list : listenerMap.values()) {
                if (list.contains(listener)) {
                    list.remove(listener);
                }
            }
        } else {
            mBinder.unregisterDeviceCallback(listener);
        }
    }

    /**
     * Must run after mBinder is set. Clearing the map afterwards keeps the same listeners from
     * being registered again on a later bind.
     */
    private void flushListener() {
        for (EventType event : listenerMap.keySet()) {
            List<OnEventListener> list = listenerMap.get(event);
            for (OnEventListener listener : list) {
                mBinder.registerDeviceCallback(event, listener);
            }
        }
        listenerMap.clear();
    }

    public void addBleAnalyzer(BleOrderAnalyzer analyzer) {
        if (!analyzerList.contains(analyzer)) {
            analyzerList.add(analyzer);
        }
    }

    public List<BleOrderAnalyzer> getBleAnalyzerList() {
        return analyzerList;
    }

    /**
     * Returns at once unless bindState is -1, so while a bind is pending or done, the callback
     * given here is not run.
     */
    public void binderService(Runnable callback) {
        if (bindState != -1) {
            return;
        }
        final Context context = BaseApplication.getContext();
        context.bindService(new Intent(context, DeviceService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    if (service instanceof DeviceBinder) {
                        // The binder is stored, and the state callback and queued listeners are
                        // registered, before the caller's deferred action runs. That order lets
                        // the action use mBinder and lets its events reach listeners.
                        mBinder = (DeviceBinder) service;
                        mBinder.registerDeviceCallback(EventType.TYPE_DEVICE_STATE, mCallback);
                        flushListener();
                        callback.run();
                        bindState = 1;
                        mBinder.forceForeground();
                    } else {
                        LogUtils.w(TAG, "onServiceConnected IBinder 类型异常");
                        bindState = -1;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onServiceConnected error: " + e.getMessage());
                    bindState = -1;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.e(TAG, "onServiceDisconnected");
                //  调用unbindService方法， bind和unbind配对时不回调
                for (OnEventListener listener : mListenerList) {
                    // Reports STATE_NO_CONNECTION to each device-state listener, then drops the
                    // binder and resets bindState so the next call can bind again.
                    listener.onEvent(EventType.TYPE_DEVICE_STATE, DeviceState.STATE_NO_CONNECTION, null);
                }
                mBinder = null;
                bindState = -1;
            }
        }, Context.BIND_AUTO_CREATE);
        // Set right after the bind is requested; the connection callback later moves it to 1 or
        // back to -1.
        bindState = 0;
    }

    /**
     * Gives a Chinese label for the state log line; every state not listed is logged as not
     * connected.
     */
    private static String analysis(int state) {
        if (state == DeviceState.STATE_SEARCHING) {
            return "扫描中";
        } else if (state == DeviceState.STATE_CONNECTING) {
            return "连接中";
        } else if (state == DeviceState.STATE_CONNECTED) {
            return "已连接";
        } else if (state == DeviceState.STATE_CONNECT_FAIL) {
            return "连接失败";
        } else {
            return "未连接";
        }
    }

    /**
     * Points the cached device and state at the connected device for the given mac without
     * notifying any listener. A mac with no connected device sets STATE_NO_CONNECTION and a null
     * device.
     */
    public void switchLastDevice(String mac) {
        if (mBinder == null) {
            return;
        }
        currentDevice = mBinder.getConnectedDeviceByMac(mac);
        if (currentDevice == null) {
            deviceState = DeviceState.STATE_NO_CONNECTION;
        } else {
            deviceState = DeviceState.STATE_CONNECTED;
        }
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static final class Holder {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }
}
