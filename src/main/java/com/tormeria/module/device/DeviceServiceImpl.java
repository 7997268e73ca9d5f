/*
 * Implements the device-manager service interface mostly by forwarding each call to the
 * DeviceManager singleton captured when the object is built. Calls that need the bound service go
 * through mManager.mBinder, and while that binder is null they do nothing or return -1 or false,
 * so calls made while unbound are dropped. A few methods go around the manager: bonding uses the
 * Bluetooth adapter directly, weather and image pushes go to feature managers, and battery levels
 * are read from CacheManager. Scanning, connection, listener registration and data sending all
 * share the manager's own state.
 */
package com.tormeria.module.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.graphics.Bitmap;

import com.tormeria.common.common.config.ChannelConfig;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.utils.ClsUtils;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.tts.record.RecordListener;
import com.tormeria.license.WkLicenseMgr;
import com.tormeria.module.device.features.LenovoWeatherManager;
import com.tormeria.module.device.features.NucleicAcidHandler;
import com.tormeria.module.device.features.WeatherManager;
import com.tormeria.module.device.work.DeviceBindMgr;
import com.tormeria.module.device.work.DeviceManager;
import com.tormeria.module.device.work.notify.DeviceForegroundNotifyMgr;

import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.module.device.features.FriendImagePushBiz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class DeviceServiceImpl implements DeviceManagerService {

    /**
     * Fetched once at construction; every forwarding method below shares this one instance.
     */
    private final DeviceManager mManager = DeviceManager.getInstance();


    /**
     * This overload only initialises the license manager; DeviceManager itself is started by the
     * no-arg init below.
     */
    @Override
    public void init(Context context) {
        //license初始化
        WkLicenseMgr.init(context);
    }

    @Override
    public void init(){
        mManager.init();
    }

    @Override
    public void scanDevice(List<String> types) {
        mManager.scanDevice(types);
    }

    @Override
    public void scanHeadset() {
        mManager.scanHeadset();
    }

    @Override
    public void scanHeadset(int clickType) {
        mManager.scanHeadset(clickType);
    }

    @Override
    public void stopScanDevice() {
        mManager.stopScanDevice();
    }

    @Override
    public void connectDevice(String macOrXID) {
        mManager.connectDevice(macOrXID);
    }

    @Override
    public void scanAndConnectDevice(String mac) {
        mManager.scanAndConnectDevice(mac);
    }

    @Override
    public void autoConnect(String mac,boolean needRefreshBattery) {
        mManager.autoConnect(mac,needRefreshBattery);
    }

    @Override
    public void disconnectDevice(String mac) {
        mManager.disconnectDevice(mac);
    }

    @Override
    public void disconnectDevice() {
        mManager.disconnectDevice();
    }

    @Override
    public BleDevice getConnectedDevice() {
        return mManager.getConnectedDevice();
    }

    @Override
    public String getConnectingMac() {
        return mManager.getConnectingMac();
    }

    @Override
    public String getCurrentDeviceMac() {
        return mManager.getCurrentDeviceMac();
    }

    @Override
    public boolean isConnected(String mac) {
        return mManager.isConnected(mac);
    }

    @Override
    public boolean isConnected() {
        return mManager.isConnected();
    }

    @Override
    public int getDeviceState() {
        return mManager.getDeviceState();
    }

    @Override
    public void syncData() {
        mManager.syncData();
    }

    @Override
    public void sendData(BleOrderModel order) {
        mManager.sendData(order);
    }

    @Override
    public void sendData(BleOrderModel... bleOrderModels) {
        // The whole varargs array is passed in one call, so a call with no orders forwards an
        // empty array.
        mManager.sendData(bleOrderModels);
    }

    @Override
    public void sendData(BleOrderModel orderModel, boolean sendFinish) {
        mManager.sendData(orderModel,sendFinish);
    }

    @Override
    public void dispatchMockDeviceEvent(EventType type, int code, Object data) {

    }

    @Override
    public void refreshBle(BluetoothDevice device) {
        mManager.refreshBle(device);
    }

    @Override
    public void setPauseAutoConnect(boolean pauseAutoConnect) {
        mManager.setPauseAutoConnect(pauseAutoConnect);
    }

    @Override
    public void cancelConnect() {
        mManager.cancelConnect();
    }

    @Override
    public void startSendNucleicAcidCode(Bitmap bitmap) {
        NucleicAcidHandler.Companion.getInstance().sendNucleicAcidCodeHead(bitmap);
    }

    @Override
    public void startPushFriendImage(FriendHomeBean.FriendUserInfo info, int index, List<Integer> data) {
        // Builds the push payload from the friend info. Its function ids and user id are copied
        // in, two fields are left null and the current time is stamped, and then index and data
        // are passed through unchanged.
        FriendImagePushBiz.getInstance().startPush(new FriendUserAllDataBean(info, info.getDataFunctionIds(), null, null,
                info.getUserId(), System.currentTimeMillis()), index, data);
    }

    /**
     * Starts bonding with the device at mac and reports bond states through callback, possibly
     * more than once. A successful start typically reports BOND_BONDING and then BOND_BONDED or
     * BOND_NONE, after which the receiver removes itself.
     */
    @Override
    public void createBond(String mac, Function2<String, Integer, Unit> callback) {
        // getRemoteDevice rejects a malformed address with IllegalArgumentException before any
        // receiver is registered.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Context context = BaseApplication.getContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bond broadcasts arrive for every device, so only those whose address equals mac,
                // ignoring case, are forwarded.
                if (changed == null || !mac.equalsIgnoreCase(changed.getAddress())) {
                    return;
                }
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                callback.invoke(changed.getAddress(), state);
                // BOND_BONDING is an in-between state. Any other state ends the attempt, so the
                // receiver is removed to stop further callbacks and avoid leaking it.
                if (state != BluetoothDevice.BOND_BONDING) {
                    context.unregisterReceiver(this);
                }
            }
        };
        // The receiver is registered before createBond so that a broadcast sent just after bonding
        // starts is not missed.
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        if (!ClsUtils.createBond(device.getClass(), device)) {
            // No bonding started: nothing will be broadcast, so the state is told now.
            context.unregisterReceiver(receiver);
            // This path reports mac exactly as passed, while the receiver path reports the address
            // taken from the broadcast.
            callback.invoke(mac, device.getBondState());
        }
    }

    @Override
    public void getSicheLog() {
        // mBinder is read directly from the manager; while the service is unbound the log request
        // is dropped.
        if (mManager.mBinder != null) {
            mManager.mBinder.getSicheLog();
        }
    }

    @Override
    public void registerListener(OnEventListener listener, EventType... types) {
        // Registers the same listener once per type, so an empty types list registers nothing.
        for (EventType eventType : types) {
            mManager.registerListener(eventType,listener);
        }
    }

    @Override
    public void unregisterListener(OnEventListener listener) {
        mManager.unregisterListener(listener);
    }

    @Override
    public void addAnalyzer(BleOrderAnalyzer analyzer) {
        mManager.addBleAnalyzer(analyzer);
    }

    @Override
    public void sendWeather(boolean printLog) {
        // The channel flag in ChannelConfig picks which weather manager sends; sendWeatherSwitch
        // below always uses the first one whatever the channel.
        if (ChannelConfig.INSTANCE.isLenovo()) {
            LenovoWeatherManager.startSend(printLog);
        } else {
            WeatherManager.startSend(printLog);
        }
    }

    @Override
    public void sendWeatherSwitch(boolean bool) {
        LenovoWeatherManager.sendWeatherSwitch(bool);
    }

    @Override
    public void beginAliPayCode() {
        mManager.beginAliPayCode();
    }

    @Override
    public void sendAliPayCodeData(byte[] data) {
        mManager.sendAliPayCodeData(data);
    }

    @Override
    public void openFileTransNotify() {
        mManager.openFileTransNotify();
    }

    @Override
    public void addIgnore(String xid) {
        mManager.addIgnore(xid);
    }

    @Override
    public void removeIgnore(String xid) {
        mManager.removeIgnore(xid);
    }

    @Override
    public int getBatteryByMac(String xid) {
        // Reads the cached value under a key built from the id, e.g. xid AB12 reads battery_AB12;
        // the device is not queried.
        return CacheManager.INSTANCE.getInt("battery_" + xid);
    }

    @Override
    public void unbind(DeviceModel model) {
        DeviceBindMgr.startUnbind(model);
    }

    @Override
    public void switchLastDevice(String xid) {
        // The chosen id is saved as the last device before the notification manager and
        // DeviceManager are told of the change.
        DeviceDao.saveLastDeviceMac(xid);
        DeviceForegroundNotifyMgr.onDisplayDeviceChanged();
        mManager.switchLastDevice(xid);
    }

    @Override
    public void startWechatSocket() {
        if (mManager.mBinder != null) {
            mManager.mBinder.startWechatSocket();
        }
    }

    @Override
    public void startRecord(int paramsFrameLength, String path, RecordListener listener) {
        // Recording only starts on a bound binder; with no binder the listener is not passed on
        // and gets no callback from this call.
        if (mManager.mBinder != null) {
            mManager.mBinder.startRecord(paramsFrameLength, path, listener);
        }
    }

    @Override
    public void stopRecord() {
        if (mManager.mBinder != null) {
            mManager.mBinder.stopRecord();
        }
    }

    @Override
    public int getRecordType() {
        if (mManager.mBinder != null) {
            return mManager.mBinder.getRecordType();
        } else {
            return -1;
        }
    }

    /**
     * Without a bound binder, recording reads as neither working nor paused.
     */
    @Override
    public boolean recordIsWorking() {
        if (mManager.mBinder != null) {
            return mManager.mBinder.recordIsWorking();
        } else {
            return false;
        }
    }

    @Override
    public boolean recordIsPause() {
        if (mManager.mBinder != null) {
            return mManager.mBinder.recordIsPause();
        } else {
            return false;
        }
    }

    @Override
    public void setRecordPause(boolean bool) {
        if (mManager.mBinder != null) {
            mManager.mBinder.setRecordPause(bool);

        }
    }

    @Override
    public void resetRecord() {
        if (mManager.mBinder != null) {
            mManager.mBinder.resetRecord();
        }
    }
}
