/*
 * Drives a headset connection from Bluetooth state changes, through server activation, to a merged
 * device record handed to the UI. The device service reports states to mDeviceStateListener, and
 * once the headset is connected a command goes out. Replies arrive as EventBus events: the sn
 * event records sn, name and MAC, and the battery event keeps the device info and starts
 * activation. A successful activation fetches server info, which is merged with the battery
 * values, stored locally when the MAC is new, and posted as live data. Function replies form a
 * second chain in which each reply saves one setting and sends the next query.
 */
package com.tormeria.feature.headset.utils;

import android.text.TextUtils;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.BaseResult;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceStateListener;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadPhoneBleManager {

    private static final String TAG = "HeadPhoneBleManager";

    /**
     * Holds the single listener set by setConnectBlueCallBack; a later call replaces it. It is
     * called without a null check from the state listener and after device info arrives, so it
     * must be set before the device service reports a state.
     */
    private ConnectBlueCallBack callBack;

    /**
     * headset_sn, bleMac and bluName are filled when the sn event is handled. Activation, the
     * device info merge and the location upload on disconnect read them later, and they are null
     * until then.
     */
    public String headset_sn;
    public String bleMac, bluName;
    /**
     * Device info from the battery event. Its left, right and box battery values are copied into
     * the server record in getDeviceInfoFormBleName.
     */
    private HeadSetDeviceInfo mHeadSetDeviceInfo;
    /**
     * Makes onHeadPhoneConnectSuccess fire only once per connection. It is cleared on
     * STATE_CONNECTED and set after the first successful device info merge, so later merges only
     * post live data.
     */
    private boolean isElectricity = false;

    private final DeviceStateListener mDeviceStateListener = new DeviceStateListener() {
        @Override
        public void onStateChange(DeviceState state) {
            int stateCode = state.getState();
            // Only connects started by the user close the state dialog and notify the callback;
            // auto reconnects pass without either.
            if (stateCode == DeviceState.STATE_CONNECTING) {
                if (!state.isAutoConnect()) {
                    HeadPhoneSateDialogUtils.getInstance().closeDialog();
                    callBack.onHeadPhoneStartConnect();
                }
            } else if (stateCode == DeviceState.STATE_CONNECT_FAIL) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                callBack.onHeadPhoneConnectFail((String) state.getData());
            } else if (stateCode == DeviceState.STATE_NO_CONNECTION) {
                callBack.onHeadPhoneDisConnect();
                saveHeadsetAddressInfo(headset_sn);
            } else if (stateCode == DeviceState.STATE_CONNECTED) {
                // Clears the one-shot success flag before the opening command is sent, so the
                // success callback can fire again for this connection.
                isElectricity = false;
                SendCommand.getInstance().sendCommand("55aa41421200");
            }

        }
    };

    /** The device service tells each state change as a TYPE_DEVICE_STATE event: code = state, data = mac or failure. */
    private final OnEventListener mStateEventListener =
            (type, code, data) -> mDeviceStateListener.onStateChange(DeviceState.create(code).setData(data));

    /**
     * Holder idiom: the class loader creates INSTANCE thread-safely on the first getInstance call,
     * and that first call also runs the constructor's registrations.
     */
    public static HeadPhoneBleManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HeadPhoneBleManager INSTANCE = new HeadPhoneBleManager();
    }

    /**
     * Registers for EventBus events and for device state events; destroy undoes both.
     */
    private HeadPhoneBleManager() {
        EventBus.getDefault().register(this);
        ServiceManager.getDeviceService().registerListener(mStateEventListener, EventType.TYPE_DEVICE_STATE);
    }

    public void setConnectBlueCallBack(ConnectBlueCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sends name, MAC and sn to the server. On success, or on a result code of 10002, it sends all
     * saved headphone functions and then fetches device info. Any other code, or a network error,
     * closes the dialog, shows a toast and disconnects the headset.
     */
    public void activateHeadSetDevice(String name, String sn, String mac) {
        Map<String, String> map = new HashMap<>();
        map.put("bluetoothName", name);
        map.put("mac", mac);
        map.put("sn", sn);
        new HeadSetBleNet().activateHeadSetDevice(map, new BaseObserver<Object>() {

            @Override
            public void onNext(BaseResult<Object> resultData) {
                if (resultData.isSuccess() || resultData.getCode() == 10002) {
                    HeadPhoneModuleUtils.getInstance().sendAllHeadPhoneFunctions();
                    getDeviceInfoFormBleName(name);
                } else {
                    ToastUtils.showToast("设备激活失败");
                    HeadPhoneSateDialogUtils.getInstance().closeDialog();
                    ServiceManager.getDeviceService().disconnectDevice();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
                ServiceManager.getDeviceService().disconnectDevice();
            }

        });
    }

    /**
     * Fetches server info by Bluetooth name and merges it with local values: battery levels come
     * from mHeadSetDeviceInfo, and sn and MAC come from the fields. A local row is added only when
     * none exists for bleMac, so an existing row is left unchanged. A null or failed result closes
     * the dialog and disconnects, while a network error only shows a toast.
     */
    public void getDeviceInfoFormBleName(String ble_name) {
        new HeadSetBleNet().getDeviceInfoForBleName(ble_name, new BaseObserver<HeadSetDeviceInfo>() {
            @Override
            public void onNext(BaseResult<HeadSetDeviceInfo> result) {
                if (result.isSuccess()) {
                    HeadSetDeviceInfo headSetDeviceInfo = result.getData();
                    if (headSetDeviceInfo != null) {
                        LogUtils.d("headset_sn = " + headset_sn + ",bleMac = " + bleMac);
                        // Needs mHeadSetDeviceInfo from the battery event. Activation is started
                        // only from that event, right after the field is set, so on this path it
                        // is already filled.
                        headSetDeviceInfo.setLeft_dl(mHeadSetDeviceInfo.getLeft_dl());
                        headSetDeviceInfo.setRight_dl(mHeadSetDeviceInfo.getRight_dl());
                        headSetDeviceInfo.setBox_dl(mHeadSetDeviceInfo.getBox_dl());
                        headSetDeviceInfo.setSn(headset_sn);
                        headSetDeviceInfo.setMac(bleMac);
                        headSetDeviceInfo.setFunc(headSetDeviceInfo.getFunc());

                        if (HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(bleMac) == null) {
                            HeadSetDeviceModel mHeadSetDeviceModel = new HeadSetDeviceModel();
                            mHeadSetDeviceModel.setBluetoothName(headSetDeviceInfo.getBluetoothName());
                            mHeadSetDeviceModel.setBoxImg(headSetDeviceInfo.getBoxImg());
                            mHeadSetDeviceModel.setMainImg(headSetDeviceInfo.getMainImg());
                            mHeadSetDeviceModel.setEntiretyImg(headSetDeviceInfo.getEntiretyImg());
                            mHeadSetDeviceModel.setLeftEarImg(headSetDeviceInfo.getLeftEarImg());
                            mHeadSetDeviceModel.setRightEarImg(headSetDeviceInfo.getRightEarImg());
                            mHeadSetDeviceModel.setHeadset_sn(headset_sn);
                            mHeadSetDeviceModel.setDeviceMac(bleMac);
                            mHeadSetDeviceModel.setFunc(headSetDeviceInfo.getFunc());
                            HeadSetDeviceDao.getInstance().addHeadSetDevice(mHeadSetDeviceModel);
                        }
                        if (mHeadSetDeviceInfo == null) {
                            LogUtils.d("mHeadSetDeviceInfo == null");
                            return;
                        }
                        // The kept record takes the name passed in rather than the server's name,
                        // plus the server's images and functions, and the MAC that was set to
                        // bleMac above.
                        mHeadSetDeviceInfo.setBluetoothName(ble_name);
                        mHeadSetDeviceInfo.setSn(headset_sn);
                        mHeadSetDeviceInfo.setMainImg(headSetDeviceInfo.getMainImg());
                        mHeadSetDeviceInfo.setRightEarImg(headSetDeviceInfo.getRightEarImg());
                        mHeadSetDeviceInfo.setLeftEarImg(headSetDeviceInfo.getLeftEarImg());
                        mHeadSetDeviceInfo.setEntiretyImg(headSetDeviceInfo.getEntiretyImg());
                        mHeadSetDeviceInfo.setBoxImg(headSetDeviceInfo.getBoxImg());
                        mHeadSetDeviceInfo.setFunc(headSetDeviceInfo.getFunc());
                        mHeadSetDeviceInfo.setMac(headSetDeviceInfo.getMac());
                        // Live data is posted on every successful merge, but the callback below
                        // fires only the first time per connection.
                        HeadPhoneModuleUtils.getInstance().postLiveData(mHeadSetDeviceInfo);
                        if (!isElectricity) {
                            callBack.onHeadPhoneConnectSuccess(mHeadSetDeviceInfo);
                            isElectricity = true;
                        }
                    } else {
                        ToastUtils.showToast("获取设备信息失败");
                        HeadPhoneSateDialogUtils.getInstance().closeDialog();
                        ServiceManager.getDeviceService().disconnectDevice();
                    }
                } else {
                    ToastUtils.showToast("获取设备信息失败");
                    HeadPhoneSateDialogUtils.getInstance().closeDialog();
                    ServiceManager.getDeviceService().disconnectDevice();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
            }
        });
    }

    /**
     * Uploads the last saved time and location for the given sn. Latitude and longitude are joined
     * with a comma, so "30.1" and "120.2" become "30.1,120.2". A failure shows a toast and is not
     * retried.
     */
    public void saveHeadsetAddressInfo(String sn) {
        String time = PreferencesUtils.getString("time");
        String latitude = PreferencesUtils.getString("latitude");
        String longitude = PreferencesUtils.getString("longitude");
        String address = PreferencesUtils.getString("address");
        LogUtils.i(TAG, "time = " + time + ",latitude = " + latitude + ",longitude =" + longitude + "," + address);
        Map map = new HashMap<>();
        map.put("detailAddress", address);
        map.put("gatherTime", time);
        map.put("longitudeLatitude", latitude + "," + longitude);
        map.put("sn", sn);
        new HeadSetBleNet().saveHeadsetAddressInfo(map, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                LogUtils.i(TAG, "saveHeadsetAddressInfo onSuccess");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
            }
        });
    }

    // 蓝牙返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent event) {
        // Delivered on the main thread. The sn case must run before the battery case, because
        // activation reads the name, sn and MAC that it stores.
        switch (event.getType()) {
            case "获取耳机电量":
                // Keeps this info for the battery merge, starts activation, then sends the command
                // whose string matches the "55aa41425200" case of the BleOrderEvent handler, which
                // saves the Bluetooth name.
                mHeadSetDeviceInfo = event.getHeadSetDeviceInfo();
                activateHeadSetDevice(bluName, headset_sn, bleMac);
                SendCommand.getInstance().sendCommand("55aa41425200");
                break;
            case "获取耳机设备sn":
                headset_sn = event.getHeadSetDeviceInfo().getSn();
                // When the connected device reports an empty name, the name saved earlier for this
                // MAC is used. If none was saved, bluName stays empty.
                BleDevice mConnectedDevice = ServiceManager.getDeviceService().getConnectedDevice();
                bluName = mConnectedDevice.getName();
                bleMac = mConnectedDevice.getMac();
                if (TextUtils.isEmpty(bluName)) {
                    //从数据库根据蓝牙mac查找蓝牙bluName
                    HeadSetDeviceModel model = HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(bleMac);
                    if (model != null) {
                        bluName = model.getBluetoothName();
                    }
                }

                LogUtils.i(TAG, "....name:" + bluName + "：,headset_sn =" + headset_sn + "bleMac = " + bleMac);
                // Stores "0" under battery_type and sends the next command. The MAC is also saved
                // as the last connected MAC through HeadSetDeviceDao.
                PreferencesUtils.putString("battery_type", "0");
                SendCommand.getInstance().sendCommand("55aa41425000");
                HeadSetDeviceDao.getInstance().saveLastDeviceMac(bleMac);
                break;
            default:
                break;
        }
    }

    //蓝牙返回指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        String value;
        // Types not listed here are ignored. The four query replies form a chain: the
        // "55aa41424800" reply sends "55aa41425f00", whose reply sends "55aa41425500", whose reply
        // sends "55aa41425900", whose reply ends the chain. Each reply saves one setting under its
        // own key.
        switch (event.getType()) {
            case "修改蓝牙名称成功":
                LogUtils.i("蓝牙名称成功");
                break;
            case "修改蓝牙名称失败":
                LogUtils.i("蓝牙名称失败");
                break;
            //获取蓝牙名称成功
            case "55aa41425200":
                value = event.getValue();
                LogUtils.i("蓝牙名称获取成功能回调:>>>>>>>" + value);
                HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(value);
                break;
            //回复获取EQ模式
            case "55aa41425500":
                value = event.getValue();
                String eqMode = HeadPhoneModuleUtils.getInstance().getEQtModeContent(value);
                LogUtils.i(TAG, "获取EQ模式>>>>>>>>>>" + eqMode);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("eQModeKey", eqMode);
                SendCommand.getInstance().sendCommand("55aa41425900");
                break;
            //回复获取睡眠模式
            case "55aa41425f00":
                value = event.getValue();
                String sleepMode = HeadPhoneModuleUtils.getInstance().getShowDownTimeSetModeContent(value);
                LogUtils.i(TAG, "获取睡眠模式>>>>>>>>>>" + sleepMode);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("showDownTimeSetKey", sleepMode);
                SendCommand.getInstance().sendCommand("55aa41425500");
                break;
            //回复获取入耳检测状态
            case "55aa41425900":
                value = event.getValue();
                String eardetection = HeadPhoneModuleUtils.getInstance().getInEarTextModeContent(value);
                LogUtils.i(TAG, " 获取入耳检测状态>>>>>>>>>>" + eardetection);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("inEarModeKey", eardetection);
                break;
            //回复获取降噪模式
            case "55aa41424800":
                value = event.getValue();
                String deviceMac = HeadPhoneModuleUtils.getInstance().getNoiseReductionModeContent(value);
                LogUtils.i(TAG, "获取降噪模式>>>>>>>>>>" + deviceMac);
                HeadPhoneModuleUtils.getInstance().saveHeadphoneFunction("noiseReductionModeKey", deviceMac);
                SendCommand.getInstance().sendCommand("55aa41425f00");
                break;
        }

    }

    /**
     * Undoes the constructor's registrations. getInstance still returns this same object
     * afterwards, and it then receives no events.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        ServiceManager.getDeviceService().unregisterListener(mStateEventListener);
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it needs.
     */
    public abstract static class ConnectBlueCallBack {
        public void onHeadPhoneStartConnect() {
        }

        public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo data) {
        }

        public void onHeadPhoneConnectFail(String mErrorMessage) {
        }

        public void onHeadPhoneDisConnect() {
        }
    }

}
