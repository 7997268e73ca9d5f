/*
 * Runs a singleton that follows a headset through connection, activation and device-info loading
 * by reacting to BLE events from EventBus and reporting to one registered ConnectBlueCallBack. The
 * "获取耳机设备sn" result stores the serial, name and MAC; the battery result then triggers server
 * activation, whose success loads device info from the server, writes a database row if none
 * exists, posts it to LiveData and reports success once per connection cycle. A separate handler
 * answers each command reply by saving the setting and sending the next query, so settings are
 * read in a fixed chain.
 */
package com.tormeria.howear.util;

import com.tormeria.common.utils.StringUtils;

import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleNotifyResultEvent;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.service.DeviceService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//耳机设备连接期间的控制管理器

public class HeadPhoneBleManager {

    /**
     * Listener for start, failure, disconnect and success; the event handlers call it directly, so
     * it must be set before those events arrive.
     */
    private ConnectBlueCallBack callBack;

    /**
     * Ensures onHeadPhoneConnectSuccess fires once per connection: set to true after the first
     * success and cleared only by the auto-connect or notify events.
     */
    private boolean isElectricity = false;

    /**
     * The instance is a process-wide singleton, so it registers with EventBus once and its
     * subscriber methods stay active for the life of the process.
     */
    private HeadPhoneBleManager() {
        EventBus.getDefault().register(this);
    }


    /**
     * Connection lifecycle notifications, invoked on the main thread from the EventBus handlers
     * below.
     */
    public interface ConnectBlueCallBack {
        void onHeadPhoneStartConnect();

        void onHeadPhoneConnectSuccess(HeadSetDeviceInfo mHeadSetDeviceInfo);

        void onHeadPhoneConnectFail(BleDevice bleDevice);

        void onHeadPhoneDisConnect();
    }


    public void setConnectBlueCallBack(ConnectBlueCallBack callBack){
        this.callBack = callBack;
    }


    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, on the first getInstance call,
     * with class-loading giving thread-safe creation.
     */
    public static HeadPhoneBleManager getInstance() {
        return HeadPhoneBleManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static HeadPhoneBleManager INSTANCE = new HeadPhoneBleManager();
    }


    /**
     * Set together in the "获取耳机设备sn" handler from DeviceService's connected device; activation and
     * device-info loading read them later, so that event must come before the battery event.
     */
    public String bleMac;
    public String headset_sn;
    public String bluName;

    /**
     * Comes from the battery result event; later enriched with server images and function data,
     * then published to LiveData and passed to the success callback.
     */
    private HeadSetDeviceInfo mHeadSetDeviceInfo;
    public List<HeadSetDeviceInfo> mRecordList;

    /**
     * Reset to true at the start of every getDeviceInfoFormBleName call, so the merge branch in
     * its success callback runs each time.
     */
    public boolean isNewDevice = true;

    /**
     * Status strings stored on HeadSetDeviceInfo through setConnectStatus.
     */
    public static final String DISCONNECT = "1";//*耳机断开连接*/
    public static final String CONNECT = "0";//*耳机连上状态*/


    /**
     * @param ble_name 耳机蓝牙名称
     * @param headset_sn 耳机设备sn号
     * @param mac 耳机mac地址
     * 激活设备
     */

    public void activateHeadSetDevice(String ble_name, String headset_sn, String mac) {//激活设备
        // Activation is asynchronous: on success it asks the headset for all functions and then
        // loads the device info for the same Bluetooth name.
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.activateHeadSetDevice(ble_name, headset_sn,mac,new HeadSetBleNet.OnActivateHeadSetCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d("onSuccess:");
                //连接成功 需要发一遍所有指令到手机，手机在函数里面保存所有定制功能
                HeadPhoneModuleUtils.getInstance().sendAllHeadPhoneFunctions();
                getDeviceInfoFormBleName(ble_name);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("msg = " + msg + ",code = " + code);
                // Code 10002 takes the same path as success, so activation and info loading
                // continue.
                if (code == 10002) {
                    onSuccess();
                } else {
                    // Any other failure closes the status dialog, shows a toast and drops every
                    // BLE connection.
                    HeadPhoneSateDialogUtils.getInstance().closeDialog();
                    ToastUtils.showToast("设备激活失败");
                    BleManager.getInstance().disconnectAllDevice();
                }
            }
        });
    }

    /**
     * @param ble_name 蓝牙名字
     *                 获取激活后的设备信息
     */
    public void getDeviceInfoFormBleName(String ble_name) {
        isNewDevice = true;
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        // The server result is merged with local data before it is stored and published.
        headSetBleNet.getDeviceInfoForBleName(ble_name,new HeadSetBleNet.OnDeviceInfoCallBack() {
            @Override
            public void onSuccess(HeadSetDeviceInfo info) {
                LogUtils.d("headset_sn = " + headset_sn + ",bleMac = " + bleMac);
                if (isNewDevice) {
                    // Copies the left, right and box battery levels from the battery event's info
                    // and the serial and MAC from the serial event, so the server object holds
                    // both.
                    info.setConnectStatus(CONNECT);
                    info.setLeft_dl(mHeadSetDeviceInfo.getLeft_dl());
                    info.setRight_dl(mHeadSetDeviceInfo.getRight_dl());
                    info.setBox_dl(mHeadSetDeviceInfo.getBox_dl());
                    info.setSn(headset_sn);
                    info.setMac(bleMac);
                    info.setFunc(info.getFunc());
                }

                // A row is inserted only when none exists for this serial; an existing row is left
                // unchanged.
                HeadSetDeviceModel model = HeadSetDeviceDao.getInstance().queryHeadSetDeviceForSn(headset_sn);
                if (model == null) {
                    model = new HeadSetDeviceModel();
                    model.setBluetoothName(info.getBluetoothName());
                    model.setBoxImg(info.getBoxImg());
                    model.setMainImg(info.getMainImg());
                    model.setEntiretyImg(info.getEntiretyImg());
                    model.setLeftEarImg(info.getLeftEarImg());
                    model.setRightEarImg(info.getRightEarImg());
                    model.setHeadset_sn(headset_sn);
                    model.setDeviceMac(bleMac);
                    model.setFunc(info.getFunc());
                    HeadSetDeviceDao.getInstance().addHeadSetDevice(model);
                }

                // Without battery info the method stops here, so nothing is posted to LiveData and
                // the success callback does not fire.
                if (mHeadSetDeviceInfo == null) {
                    LogUtils.d("mHeadSetDeviceInfo == null");
                    return;
                }

                if (info != null) {
                    mHeadSetDeviceInfo.setBluetoothName(ble_name);
                    mHeadSetDeviceInfo.setSn(headset_sn);
                    mHeadSetDeviceInfo.setMainImg(info.getMainImg());
                    mHeadSetDeviceInfo.setRightEarImg(info.getRightEarImg());
                    mHeadSetDeviceInfo.setLeftEarImg(info.getLeftEarImg());
                    mHeadSetDeviceInfo.setEntiretyImg(info.getEntiretyImg());
                    mHeadSetDeviceInfo.setBoxImg(info.getBoxImg());
                    mHeadSetDeviceInfo.setFunc(info.getFunc());
                    mHeadSetDeviceInfo.setMac(info.getMac());
                }
                //发送数据到耳机管理页面更新控件
                HeadPhoneModuleUtils.getInstance().postLiveData(mHeadSetDeviceInfo);

                //只回调一次连接成功，防止重复
                if (!isElectricity) {
                    // The first success after a reset notifies the listener; later successes in
                    // the same cycle only refresh LiveData.
                    callBack.onHeadPhoneConnectSuccess(mHeadSetDeviceInfo);
                    isElectricity = true;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("onFail code = " + code + ",msg = " + msg);
                ToastUtils.showToast("获取设备信息失败");
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                BleManager.getInstance().disconnectAllDevice();
            }
        });
        // Sent right after the network request starts, without waiting for it; the headset's reply
        // is handled by the "55aa41425200" cases in both event handlers.
        SendCommand.getInstance().sendCommand("55aa41425200");
    }

    /**
     * 存储用户最后一次使用耳机地点
     * */
    public void saveHeadsetAddressInfo(String sn){
        // Location values saved in preferences elsewhere; latitude and longitude are joined with a
        // comma, so "30.1" and "120.2" are sent as "30.1,120.2".
        String time = PreferencesUtils.getString("time");
        String latitude = PreferencesUtils.getString("latitude");
        String longitude = PreferencesUtils.getString("longitude");
        String address = PreferencesUtils.getString("address");
        LogUtils.d("time = " + time + ",latitude = " + latitude + ",longitude =" + longitude +","+ address);
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.saveHeadsetAddressInfo(sn,time,latitude + "," +longitude,address, new HeadSetBleNet.OnsaveHeadsetAddressInfoCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    /**
     * Handles replies to setting queries on the main thread; each step saves the setting and sends
     * the next query, running 4800 → 5f00 → 5500 → 5900.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent eventBusWake) {

        switch (eventBusWake.getType()) {
            case "修改蓝牙名称成功":
                LogUtils.i("蓝牙名称成功");

                break;
            case "修改蓝牙名称失败":
                LogUtils.i("蓝牙名称失败");
                break;
            // First step of the chain: the reply code becomes a localized label, stored under
            // noiseReductionModeKey for the current MAC.
            case "55aa41424800":
                String noiseVal = eventBusWake.getValue();
                String noiseReductionModeContent = HeadPhoneModuleUtils.getInstance().getNoiseReductionModeContent(noiseVal);
                LogUtils.d("获取降噪模式返回>>>>>>>>>>" + noiseReductionModeContent);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("noiseReductionModeKey",noiseReductionModeContent);
                //获取耳机的睡眠模式功能
                SendCommand.getInstance().sendCommand("55aa41425f00");
                break;
            // Stores the reported name under the current MAC, then sends the "55aa41425000"
            // command again.
            case "55aa41425200":
                String bleVal = eventBusWake.getValue();
                LogUtils.i("蓝牙名称获取成功能回调:>>>>>>>" + bleVal);
                //如果有新修改的蓝牙名称，保存到本地，和当前设备mac地址绑定
                HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(bleVal);

                SendCommand.getInstance().sendCommand("55aa41425000");

                break;
            case "55aa41425500":
                String EQModelVal = eventBusWake.getValue();
                String eQtModeContent = HeadPhoneModuleUtils.getInstance().getEQtModeContent(EQModelVal);
                LogUtils.d("获取EQ模式>>>>>>>>>>" + eQtModeContent);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("eQModeKey",eQtModeContent);
                //获取耳机的入耳检测功能
                SendCommand.getInstance().sendCommand("55aa41425900");
                break;
            // Last step of the chain; the value stays "0" or "1", or "" for any other code, and no
            // further command is sent.
            case "55aa41425900":
                String inEarVal = eventBusWake.getValue();

                String inEarTextModeContent = HeadPhoneModuleUtils.getInstance().
                        getInEarTextModeContent(inEarVal);
                LogUtils.d(" 获取入耳检测状态>>>>>>>>>>" + inEarTextModeContent);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("inEarModeKey",inEarTextModeContent);

                break;
            case "55aa41425f00":
                String downModelVal = eventBusWake.getValue();
                String downTimeSetModeContent = HeadPhoneModuleUtils.getInstance().getShowDownTimeSetModeContent(downModelVal);
                LogUtils.d("获取睡眠模式>>>>>>>>>>" + downTimeSetModeContent);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("showDownTimeSetKey",downTimeSetModeContent);
                //获取耳机的EQ模式功能
                SendCommand.getInstance().sendCommand("55aa41425500");
                break;

        }
    }


    /**
     * Handles connection and scan results on the main thread, forwarding list refreshes as
     * BleNotifyResultEvent and lifecycle changes to the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent eventBusWake) {

        switch (eventBusWake.getType()) {

            case "获取耳机电量":
                // The battery reply replaces the held device info and starts activation with the
                // serial, name and MAC captured earlier.
                HeadSetDeviceInfo headSetDeviceInfo = eventBusWake.getHeadSetDeviceInfo();
                //获取耳机电量
                mHeadSetDeviceInfo = headSetDeviceInfo;
                HeadPhoneBleManager.getInstance().activateHeadSetDevice(bluName, headset_sn,bleMac);
                break;

            case "扫描蓝牙耳机设备":
                EventBus.getDefault().post(new BleNotifyResultEvent("通知刷新设备列表"));
                break;
            case "搜索结束":
                EventBus.getDefault().post(new BleNotifyResultEvent("通知停止扫描"));
                break;
            case "搜索失败":
                ToastUtils.showToast(StringUtils.getString(R.string.tip15));
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                break;
            case "没有设备":
                ToastUtils.showToast("请重启蓝牙后再次添加!");
                break;

            case "55aa41425200":
                String nameVal = eventBusWake.getValue();
                LogUtils.i("蓝牙名称获取成功能回调:>>>>>>>" + nameVal);
                //如果有新修改的蓝牙名称，保存到本地，和当前设备mac地址绑定
                HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(nameVal);
                break;
            // Captures the serial from the event and the name and MAC from DeviceService's
            // connected device, then sends the "55aa41425000" command.
            case "获取耳机设备sn":
                headset_sn = eventBusWake.getHeadSetDeviceInfo().getSn();
                bluName = DeviceService.getConnectedDevice().getName();
                bleMac = DeviceService.getConnectedDevice().getMac();
                LogUtils.d("....name:" + bluName + "：,headset_sn =" + headset_sn + "bleMac = " + bleMac);

                // Sets the preference "battery_type" to "0" before the command is sent.
                PreferencesUtils.putString("battery_type", "0");
                SendCommand.getInstance().sendCommand("55aa41425000");
                //保存mac 下次重连使用该地址
                PreferencesUtils.putString("last_connection_headset_mac", bleMac);
                break;
            case "蓝牙耳机开始连接":
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                callBack.onHeadPhoneStartConnect();

                break;
            case "蓝牙耳机连接失败":
                // The failed BleDevice goes straight to the listener.
                BleDevice bleDevice1 = eventBusWake.getBleDevice();
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("ble_device", bleDevice1);
                callBack.onHeadPhoneConnectFail(bleDevice1);
                break;
            case "蓝牙耳机断开连接":
                // After notifying the listener, the last known location is uploaded under the
                // serial from the most recent serial event.
                callBack.onHeadPhoneDisConnect();

                //断开后保存连接信息
                saveHeadsetAddressInfo(headset_sn);
                break;

            // Both events clear the once-only success flag before a new serial query, so the next
            // completed load reports success again.
            case "蓝牙耳机Mac自动连接连接":
            case "蓝牙耳机收到通知指令":
                //重启app 需要执行主从倒换获取耳机sn
                isElectricity = false;
                SendCommand.getInstance().sendCommand("55aa41421200");
                break;
        }

    }


}
