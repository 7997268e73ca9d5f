/*
 * Gathers the helpers the headset screens share: it maps device setting codes to display strings,
 * builds raw hex commands and sends them through SendCommand, and keeps per-device data in SPUtils
 * preferences. Custom Bluetooth names are stored with the device MAC as the key, so
 * saveEdBleNameByMac, getEdBleNameByMac and showEdBleName all use that key space, and the rename
 * dialog sends a new name to the headset before storing it the same way. Device lists are built
 * from HeadSetDeviceDao rows turned into HeadSetDeviceInfo, and headSetInfoResult carries one
 * device's info to observers through postLiveData.
 */
package com.tormeria.feature.headset.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.dialog.EditHeadPhoneBleNameDialog;
import com.tormeria.feature.headset.dialog.ReconnectionBottomTipDialog;
import com.tormeria.feature.headset.model.HeadphoneFunctionBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeadPhoneModuleUtils {
    private HeadPhoneModuleUtils() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class Holder {
        private static final HeadPhoneModuleUtils INSTANCE = new HeadPhoneModuleUtils();
    }

    public static HeadPhoneModuleUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Shared by every user of the singleton; postLiveData can feed it from any thread, observers
     * receive values on the main thread, and only the latest of several quick posts is delivered.
     */
    public MutableLiveData<HeadSetDeviceInfo> headSetInfoResult = new MutableLiveData<>();

    /**
     * Codes "0", "1" and "2" each pick one string resource; any other code returns "", and a null
     * code throws NullPointerException from the String switch.
     */
    public String getNoiseReductionModeContent(String content) {
        String modeTxt = "";
        switch (content) {
            case "0":
                modeTxt = StringUtils.getString(R.string.headphone_close_noise_reduction);
                break;

            case "1":
                modeTxt = StringUtils.getString(R.string.headphone_normal_mode);

                break;

            case "2":
                modeTxt = StringUtils.getString(R.string.headphone_transparency_mode);

                break;

        }
        return modeTxt;
    }

    /**
     * Only "15", "30", "40" and "0" have labels, so a value such as "20" returns ""; null throws
     * as in the other switch helpers.
     */
    public String getShowDownTimeSetModeContent(String content) {
        String modeTxt = "";
        switch (content) {
            case "15":
                modeTxt = StringUtils.getString(R.string.headphone_fifteen_minutes);
                break;
            case "30":
                modeTxt = StringUtils.getString(R.string.headphone_thirty_minutes);
                break;
            case "40":
                modeTxt = StringUtils.getString(R.string.headphone_forty_minutes);
                break;
            case "0":
                modeTxt = StringUtils.getString(R.string.headphone_never);
                break;
        }
        return modeTxt;
    }

    /**
     * Codes "0" to "5" each select one preset label; the case order does not matter in a switch,
     * and any other code returns "".
     */
    public String getEQtModeContent(String content) {
        String modeTxt = "";
        switch (content) {
            case "0":
                modeTxt = StringUtils.getString(R.string.headphone_default);
                break;
            case "3":
                modeTxt = StringUtils.getString(R.string.headphone_jazz);
                break;
            case "4":
                modeTxt = StringUtils.getString(R.string.headphone_classic);
                break;
            case "5":
                modeTxt = StringUtils.getString(R.string.headphone_musical_instrument);
                break;
            case "1":
                modeTxt = StringUtils.getString(R.string.headphone_Popularity);
                break;
            case "2":
                modeTxt = StringUtils.getString(R.string.headphone_rock);
                break;

        }

        return modeTxt;
    }

    /**
     * Passes "0" and "1" through unchanged and turns every other value into "", so callers get
     * either a known flag or an empty string.
     */
    public String getInEarTextModeContent(String content) {
        String modeTxt = "";
        switch (content) {
            case "0":
                modeTxt = "0";
                break;
            case "1":
                modeTxt = "1";
                break;

        }
        return modeTxt;
    }

    /**
     * Stores JSON holding the current device MAC together with the value, keyed by eventPoint, so
     * the entry records which device it was saved for; a second call with the same eventPoint
     * overwrites the first.
     */
    public void saveHeadphoneFunction(String eventPoint, String param) {
        String mac = ServiceManager.getDeviceService().getCurrentDeviceMac();
        HeadphoneFunctionBean headphoneFunctionBean = new HeadphoneFunctionBean();
        headphoneFunctionBean.setFunctionMac(mac);
        headphoneFunctionBean.setFunctionVal(param);
        String functionJson = GsonUtils.getGson().toJson(headphoneFunctionBean);
        SPUtils.getInstance().put(eventPoint, functionJson);
    }

    public void sendAllHeadPhoneFunctions() {
        // Sends one fixed hex command through SendCommand; nothing stored by saveHeadphoneFunction
        // is read here.
        String send_no_wear_mode_code = "55aa41425b00";
        SendCommand.getInstance().sendCommand(send_no_wear_mode_code);
    }

    /**
     * Returns the custom name saved under this MAC, or "" when none was saved.
     */
    public String getEdBleNameByMac(String deviceMac) {
        return SPUtils.getInstance().getString(deviceMac, "");
    }

    /**
     * Keys the name by the current device MAC rather than by a passed one, so it must run while
     * the intended device is the current one.
     */
    public void saveEdBleNameByMac(String edName) {
        String deviceMac = ServiceManager.getDeviceService().getCurrentDeviceMac();
        SPUtils.getInstance().put(deviceMac, edName);
    }

    /**
     * Shows the user-set name when one exists for the MAC, otherwise the name passed in from the
     * device.
     */
    public void showEdBleName(TextView mNameTv, String bluetoothName, String deviceMac) {
        String edName = getEdBleNameByMac(deviceMac);
        if (TextUtils.isEmpty(edName)) {
            mNameTv.setText(bluetoothName);
        } else {
            mNameTv.setText(edName);
        }
    }

    /**
     * Confirming validates, sends and stores the new name, while cancelling only dismisses the
     * dialog.
     */
    public void showEditBleNameDialog(Activity mActivity, String mac) {
        EditHeadPhoneBleNameDialog dialog = new EditHeadPhoneBleNameDialog(mActivity, StringUtils.getString(R.string.headphone_the_ble_name_title), StringUtils.getString(R.string.ke_21_8_25_9), null);
        dialog.setCallBack(new EditHeadPhoneBleNameDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String content) {
                // An empty name is rejected with a toast and nothing is sent.
                if (content.isEmpty()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                } else {
                    // The 32 limit counts UTF-8 bytes, not characters: 32 ASCII letters pass, but
                    // 11 characters of 3 bytes each make 33 and are refused.
                    byte[] nameByte = content.getBytes(StandardCharsets.UTF_8);
                    if (nameByte.length > 32) {
                        ToastUtils.showToast(StringUtils.getString(R.string.headphone_erro_the_ble_name));
                    } else {
                        // When the device is not connected, nothing is sent, saved or posted.
                        if (ServiceManager.getDeviceService().isConnected(mac)) {
                            String header = "55aa414249";
                            String cmd_len_str = ByteUtils.byteToHex(nameByte.length);
                            String content_byte_str = ByteUtils.bytesToHexStr(nameByte);
                            // The command is the fixed header, then the byte count in hex, then
                            // the name bytes in hex, so a 5-byte name is preceded by the length 5.
                            String modifyName = header + cmd_len_str + content_byte_str;
                            SendCommand.getInstance().sendCommand(modifyName);
                            // Saved only after sending, and keyed by the current device MAC rather
                            // than by mac, so the two must match for showEdBleName to find the
                            // name later.
                            HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(content);
                            // Notifies subscribers to BleOrderEvent on the default EventBus once
                            // the rename command has been sent.
                            EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功更新页面"));
                        }
                    }
                }
            }

        });
        dialog.show();
    }

    /**
     * The color is chosen before the cap: levels 1 to 10 use color_FF4848 and every other level
     * uses textBlack, then values above 100 become 100. For example, 5 returns 5 with
     * color_FF4848, 0 uses textBlack, and 130 returns 100 with textBlack; negative values come
     * back unchanged.
     */
    public int limitBatteryContent(int batteryLevel, TextView mPowerLeftTV) {
        if (batteryLevel > 0 && batteryLevel <= 10) {
            mPowerLeftTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_FF4848));
        } else {
            mPowerLeftTV.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.textBlack));
        }
        if (batteryLevel > 100) {
            batteryLevel = 100;
        }
        return batteryLevel;
    }

    /**
     * Only views whose layout params carry margins are changed, and the call does nothing for any
     * other view; requestLayout applies the new margins.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Returns the Bluetooth name of the first entry whose MAC equals key, or "" when the list is
     * empty or nothing matches; a null key throws.
     */
    public String getActBleName(String key, List<HeadSetDeviceInfo> headSetDeviceInfoList) {
        if (headSetDeviceInfoList.size() > 0) {
            for (int i = 0; i < headSetDeviceInfoList.size(); i++) {
                if (key.equals(headSetDeviceInfoList.get(i).getMac())) {
                    return headSetDeviceInfoList.get(i).getBluetoothName();
                }
            }
        }
        return "";
    }

    public void postLiveData(HeadSetDeviceInfo info) {
        headSetInfoResult.postValue(info);
    }

    /**
     * Builds a new list with one HeadSetDeviceInfo per stored headset row, copying SN, MAC, name,
     * functions and images; a null or empty query result gives an empty list, never null.
     */
    public List<HeadSetDeviceInfo> toHeadSetDevsBackFormDb() {
        List<HeadSetDeviceInfo> deviceInfos = new ArrayList<>();
        List<HeadSetDeviceModel> devList = HeadSetDeviceDao.getInstance().queryAllHeadSetDevice();
        if (CollectionUtils.isEmpty(devList))
            return deviceInfos;
        for (HeadSetDeviceModel headSetDeviceModel : devList) {
            HeadSetDeviceInfo info = new HeadSetDeviceInfo();
            info.setSn(headSetDeviceModel.getHeadset_sn());
            info.setMac(headSetDeviceModel.getDeviceMac());
            info.setBluetoothName(headSetDeviceModel.getBluetoothName());
            info.setFunc(headSetDeviceModel.getFunc());
            info.setEntiretyImg(headSetDeviceModel.getEntiretyImg());
            info.setLeftEarImg(headSetDeviceModel.getLeftEarImg());
            info.setRightEarImg(headSetDeviceModel.getRightEarImg());
            info.setEntiretyImg(headSetDeviceModel.getEntiretyImg());
            deviceInfos.add(info);
        }
        return deviceInfos;
    }

    /**
     * Does nothing when the dialog is null or already hidden.
     */
    public void dismissReConnectDialog(ReconnectionBottomTipDialog mReConnectDialog) {
        if (mReConnectDialog != null && mReConnectDialog.isShowing()) {
            mReConnectDialog.dismiss();
        }
    }

    /**
     * Does nothing if no BluetoothDevice is found for the MAC; otherwise it calls refreshBle
     * before disconnectDevice, and any exception from those calls is only printed, so the caller
     * gets no failure signal.
     */
    public void clearBle(String mac) {
        BluetoothDevice bluetoothDevice = BleUtils.getBluetoothDevice(mac);
        if (bluetoothDevice != null) {
            try {
                DeviceManagerService deviceService = (ServiceManager.getDeviceService());
                deviceService.refreshBle(bluetoothDevice);
                deviceService.disconnectDevice(mac);
                LogUtils.i("clearBle", "蓝牙缓存清理成功--");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
