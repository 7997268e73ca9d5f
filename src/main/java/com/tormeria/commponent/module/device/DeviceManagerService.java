/*
 * Declares the device-side contract that other modules reach through the ARouter IProvider
 * mechanism. It covers connecting to and scanning for the band, event subscription, sending BLE
 * orders, audio recording, weather, payment and health code pushes, friend avatars and classic
 * Bluetooth bonding. Write results and device state are not return values: they reach subscribers
 * through OnEventListener callbacks for the EventType values each caller chose in
 * registerListener.
 */
package com.tormeria.commponent.module.device;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.tts.record.RecordListener;

import com.tormeria.common.network.entity.friend.FriendHomeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface DeviceManagerService extends IProvider {
    void init();
    int getDeviceState();
    /**
     * The varargs types choose which events reach the callback. DialUtil, for example, subscribes
     * to device state, write results and dial transfer sequences, and later calls
     * unregisterListener with the same callback.
     */
    void registerListener(OnEventListener callback, EventType... types);
    void unregisterListener(OnEventListener callback);
    BleDevice getConnectedDevice();
    String getCurrentDeviceMac();
    String getConnectingMac();
    void syncData();

    void addAnalyzer(BleOrderAnalyzer analyzer);
    void connectDevice(String mac);
    void disconnectDevice(String mac);
    void disconnectDevice();
    void cancelConnect();
    void scanDevice(List<String> list);
    void scanAndConnectDevice(String mac);
    void scanHeadset(int type);
    void scanHeadset();
    void stopScanDevice();
    /**
     * 开始录制
     */
    void startRecord(int recordOwner, String recordPath, RecordListener listener);

    void setRecordPause(boolean isPause);

    /**
     * 结束录制
     */
    void stopRecord();

    /**
     * 重置录制
     */
    void resetRecord();
    /**
     * 录制是否进行中
     */
    boolean recordIsWorking();
    /**
     * 当前录音是否暂停
     */
    boolean recordIsPause();

    /**
     * 刷新连接,处理一些特机的特殊情况
     */
    void refreshBle(BluetoothDevice device);

    boolean isConnected(String mac);
    boolean isConnected();
    /**
     * 解绑当前设备
     */
    void unbind(DeviceModel deviceModel);

    void dispatchMockDeviceEvent(EventType eventType, int state, Object data);

    /**
     * 服务端调用 小窗返回手机屏幕
     */
    void sendWeatherSwitch(boolean isOn);

    /**
     * 发送天气数据，注意，调用后回到手机屏幕只能由手环触发
     */
    void sendWeather(boolean isLive);

    int getBatteryByMac(String mac);

    int getRecordType();

    /**
     * 通过mac地址，切换到已绑定的设备上去
     */
    void switchLastDevice(String mac);

    /**
     * 提供上层发送蓝牙写入指令功能
     */
    void sendData(BleOrderModel bo);
    /**
     * Varargs overload that sends several orders in one call. The dial transfer uses the
     * single-order form after setting each order's split number.
     */
    void sendData(BleOrderModel... orders);
    void sendData(BleOrderModel bo,boolean isBlueDevice);

    void addIgnore(String mac);

    void removeIgnore(String mac);

    void autoConnect(String mac, boolean isInterrupt);

    /**
     * spp获取思澈log
     */
    void getSicheLog();
    /**
     * 发送文件传输的notify
     */
    void openFileTransNotify();

    /**
     * 暂停或关闭自动连接
     * @param setPause ture 暂停连接  false 连接的话
     */
    void setPauseAutoConnect(boolean setPause);

    void sendAliPayCodeData(byte[] bytes);
    /**
     * 开始付款码
     */
    void beginAliPayCode();
    void startWechatSocket();
    /**
     * 开始核酸码
     */
    void startSendNucleicAcidCode(Bitmap bitmap);

    /** Pushes the avatar of the friend the watch asked for (index, its request frame) to the watch. */
    void startPushFriendImage(FriendHomeBean.FriendUserInfo info, int index, List<Integer> data);

    /** Pairs the phone with the classic Bluetooth of mac; callback gets (address, bond state) as it changes. */
    void createBond(String mac, Function2<String, Integer, Unit> callback);
    
}
