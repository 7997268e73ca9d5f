/*
 * Helpers shared by the headset screens and HeadPhoneBleManager: they map headset reply codes to
 * display strings, store settings and edited names in SPUtils keyed by the current MAC, and build
 * the rename command. They also read saved devices from HeadSetDeviceDao and hold LiveData through
 * which the manager publishes device info to the UI.
 */
package com.tormeria.howear.util;

import com.tormeria.common.utils.StringUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.dialog.EditHeadPhoneBleNameDialog;
import com.tormeria.howear.newframe.module.main.dialog.ReconnectionBottomTipDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.model.HeadphoneFunctionBean;
import com.tormeria.howear.newframe.module.main.utils.ByteUtils;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 耳机模块管理器
 * */
public class HeadPhoneModuleUtils {

    /**
     * Filled by postLiveData; postValue lets network callbacks on any thread publish, and
     * observers receive the latest value on the main thread.
     */
    public MutableLiveData<HeadSetDeviceInfo> headSetInfoResult = new MutableLiveData<>();
    private HeadPhoneModuleUtils() {}

    public static HeadPhoneModuleUtils getInstance() {
        return HeadPhoneModuleUtils.Holder.INSTANCE;
    }

    private static class Holder {
        private static HeadPhoneModuleUtils INSTANCE = new HeadPhoneModuleUtils();
    }


    /**
     * Maps a reply code to a localized label: "0", "1" and "2" each have a string, and any other
     * code gives "".
     */
    public String getNoiseReductionModeContent(String noise) {
        String noiseReductionModeContent ="";
        switch (noise){
            case "0":
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_close_noise_reduction);
                break;
            case "1":
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_normal_mode);
                break;
            case "2":
                noiseReductionModeContent = StringUtils.getString(R.string.headphone_transparency_mode);
                break;
        }
        return noiseReductionModeContent;
    }

    /**
     * Accepts the codes "0", "15", "30" and "40"; any other code gives "".
     */
    public String getShowDownTimeSetModeContent(String model) {
        String showDownTimeSetModeContent = "";
        switch (model){
            case "0":
                showDownTimeSetModeContent = StringUtils.getString(R.string.headphone_never);
                break;
            case "15":
                showDownTimeSetModeContent = StringUtils.getString(R.string.headphone_fifteen_minutes);
                break;
            case "30":
                showDownTimeSetModeContent = StringUtils.getString(R.string.headphone_thirty_minutes);
                break;
            case "40":
                showDownTimeSetModeContent = StringUtils.getString(R.string.headphone_forty_minutes);
                break;
        }
        return showDownTimeSetModeContent;
    }


    /**
     * Codes "0" to "5" map to six preset labels; anything else returns "".
     */
    public String getEQtModeContent(String model) {
        String getEQModeContent = "";
        switch (model){
            case "0":
                getEQModeContent = StringUtils.getString(R.string.headphone_default);
                break;
            case "1":
                getEQModeContent = StringUtils.getString(R.string.headphone_Popularity);
                break;
            case "2":
                getEQModeContent = StringUtils.getString(R.string.headphone_rock);
                break;
            case "3":
                getEQModeContent = StringUtils.getString(R.string.headphone_jazz);
                break;
            case "4":
                getEQModeContent = StringUtils.getString(R.string.headphone_classic);
                break;
            case "5":
                getEQModeContent = StringUtils.getString(R.string.headphone_musical_instrument);
                break;
        }
        return getEQModeContent;
    }


    /**
     * Passes "0" and "1" through unchanged and turns every other value into "".
     */
    public String getInEarTextModeContent(String model) {
        String inEarTextModeContent = "";
        switch (model){
            case "0":
                inEarTextModeContent = "0";
                break;
            case "1":
                inEarTextModeContent = "1";
                break;

        }
        return inEarTextModeContent;
    }


    /**
     * 保存耳机功能和对应值
     * */
    public void saveHeadphoneFunction(String key,String value){
        // Stores the value with the current MAC as JSON under a key per function, so a later
        // device overwrites the entry for the same function.
        String mac = DeviceService.getCurrentDeviceMac();
        HeadphoneFunctionBean headphoneFunctionBean = new HeadphoneFunctionBean();
        headphoneFunctionBean.setFunctionMac(mac);
        headphoneFunctionBean.setFunctionVal(value);
        String jsonString = GsonUtils.getGson().toJson(headphoneFunctionBean);
        SPUtils.getInstance().put(key,jsonString);
    }

    /**
     *
     * 移除耳机设备
     * */
    public void delHeadPhoneDevByMac(String deviceMac) {
        // Looks up the row by MAC and hands it to removeDevice.
        HeadSetDeviceModel headSetDeviceModel = HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(deviceMac);
        HeadSetDeviceDao.getInstance().removeDevice(headSetDeviceModel);
    }


    /**
     * 发送所有耳机功能
     * */
    public void sendAllHeadPhoneFunctions() {
        // Single command; the headset's replies arrive as BLE events handled by
        // HeadPhoneBleManager.
        SendCommand.getInstance().sendCommand("55aa41425b00");
    }

    /**
     * 获取本地保存的修改后的蓝牙名称
     * */
    public  String  getEdBleNameByMac(String mac){
        // Edited names are stored with the MAC itself as the SPUtils key; "" means no edit was
        // saved.
        String edBleName = SPUtils.getInstance().getString(mac,"");
        return  edBleName;
    }


    /**
     * 保存最新修改的蓝牙名
     * */
    public void saveEdBleNameByMac(String bleVal) {
        // Saves under the current device's MAC, not a MAC passed in, so it applies to whichever
        // headset is connected now.
        String mac = DeviceService.getCurrentDeviceMac();
        SPUtils.getInstance().put(mac,bleVal);
    }

    /**
     * Shows the saved edited name when one exists, otherwise the given bleName.
     */
    public void showEdBleName(TextView textView,String bleName,String mac){
        String edBleName = SPUtils.getInstance().getString(mac,"");
        if(TextUtils.isEmpty(edBleName)){
            textView.setText(bleName);
        }else{
            textView.setText(edBleName);
        }
    }


    /**
     * 修改蓝牙名称
     * */
    public void showEditBleNameDialog(Activity activity,String mac) {
        EditHeadPhoneBleNameDialog dialog = new EditHeadPhoneBleNameDialog(activity, StringUtils.getString(R.string.headphone_the_ble_name_title),
                StringUtils.getString(R.string.ke_21_8_25_9), null );
        //监听
        dialog.setCallBack(new EditHeadPhoneBleNameDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String name) {
                // An empty name shows a toast and keeps the dialog open.
                if(name.isEmpty()){
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                    return;
                }
                // The limit is on UTF-8 bytes, not characters: eleven three-byte characters make
                // 33 bytes and are rejected.
                byte[] data = name.getBytes(StandardCharsets.UTF_8);
                //数据不超过32个字节
                if(data.length > 32){
                    ToastUtils.showToast(StringUtils.getString(R.string.headphone_erro_the_ble_name));
                    return;
                }
                // The command is sent, the name saved and the page-refresh event posted only while
                // this MAC is connected.
                if(DeviceService.isConnected(mac)){
                    String leng = ByteUtils.byteToHex(data.length);
                    String data1 = ByteUtils.bytesToHexString(data);
                    // The rename command is the fixed prefix, a length field and the name bytes in
                    // hex; for "AB", data holds 2 bytes, so leng is ByteUtils' hex for 2 and data1
                    // the hex of 0x41 0x42.
                    String cmd = "55aa41" + "42" + "49" + leng + data1;
                    SendCommand.getInstance().sendCommand(cmd);
                    //保存新的蓝牙名称到本地
                    HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(name);
                    //更新页面
                    EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功更新页面"));
                }
            }
        });
        dialog.show();
    }

    /**
     * 控制耳机电量显示样式
     * */
    public int limitBatteryContent(int headphoneBatteryLeft, TextView tv_left) {

        // Levels 1 to 10 are shown in the warning color; 0, negative values and anything above 10
        // use the normal text color.
        if (headphoneBatteryLeft > 0 && headphoneBatteryLeft <= 10){
            tv_left.setTextColor(MyApp.getContext().getResources().getColor(R.color.color_FF4848));
        }else{
            tv_left.setTextColor(MyApp.getContext().getResources().getColor(R.color.textBlack));
        }
        // Values above 100 are clamped, so 150 returns 100 in normal color; values below 0 are
        // returned unchanged.
        if(headphoneBatteryLeft > 100){
            headphoneBatteryLeft =  100;
        }
        return headphoneBatteryLeft;

    }


    /**
     * 布局间距
     * */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params have no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * Returns the Bluetooth name of the first record whose MAC equals mac, or "" when there is no
     * match or the list is empty.
     */
    public String getActBleName(String mac,List<HeadSetDeviceInfo>  mRecordList){
        String bleName = "";
        if(mRecordList.size() > 0){
            for(int  i = 0 ; i < mRecordList.size(); i++){
                if(mac.equals(mRecordList.get(i).getMac())){
                    bleName = mRecordList.get(i).getBluetoothName();
                    return  bleName;
                }
            }
        }
        return bleName;

    }


    /**
     * Thin wrapper so callers can publish without touching headSetInfoResult directly.
     */
    public void postLiveData(HeadSetDeviceInfo headSetDeviceInfo){
        headSetInfoResult.postValue(headSetDeviceInfo);
    }


    /**
     *
     *获取本地保存所有设备, 返回为空参表示没有更多设备
     */

    public List<HeadSetDeviceInfo> toHeadSetDevsBackFormDb() {

        // A new list is always returned, empty when the database holds no headset rows.
        List<HeadSetDeviceInfo> mRecordList = new ArrayList<>();
        List<HeadSetDeviceModel> headSetDeviceModelList = HeadSetDeviceDao.getInstance().queryAllHeadSetDevice();

        if(headSetDeviceModelList.size() > 0){
            for (int i = 0; i < headSetDeviceModelList.size(); i++) {
                // Each row becomes a HeadSetDeviceInfo with serial, MAC, name, functions and ear
                // images; box and main images are not copied.
                HeadSetDeviceInfo mHeadSetDeviceInfo = new HeadSetDeviceInfo();
                mHeadSetDeviceInfo.setSn(headSetDeviceModelList.get(i).getHeadset_sn());
                mHeadSetDeviceInfo.setMac(headSetDeviceModelList.get(i).getDeviceMac());
                mHeadSetDeviceInfo.setBluetoothName(headSetDeviceModelList.get(i).getBluetoothName());
                mHeadSetDeviceInfo.setFunc(headSetDeviceModelList.get(i).getFunc());
                mHeadSetDeviceInfo.setEntiretyImg(headSetDeviceModelList.get(i).getEntiretyImg());
                mHeadSetDeviceInfo.setLeftEarImg(headSetDeviceModelList.get(i).getLeftEarImg());
                mHeadSetDeviceInfo.setRightEarImg(headSetDeviceModelList.get(i).getRightEarImg());
                mHeadSetDeviceInfo.setEntiretyImg(headSetDeviceModelList.get(i).getEntiretyImg());
                mRecordList.add(mHeadSetDeviceInfo);
            }
        }
        return mRecordList;
    }

    /**
     * 隐藏重连弹窗
     * */
    public void dismissReConnectDialog(ReconnectionBottomTipDialog reconnectionBottomTipDialog) {
        // Accepts null and dismisses only a dialog that is currently showing.
        if(reconnectionBottomTipDialog != null){
            if(reconnectionBottomTipDialog.isShowing()){
                reconnectionBottomTipDialog.dismiss();
            }
        }
    }
}
