/*
 * Runs the add-device dialog over EventBus. A search is requested with a BleEvent, and
 * BleSearchResultEvent fills the list. Connecting posts another BleEvent, and the dialog then
 * waits for BleConnectResultEvent and a DeviceInfoModel for the same MAC. That model triggers
 * BleNet.addDevice, whose result is saved in DeviceDao and announced with RefreshDeviceEvent. At
 * most one dialog is held in a static field and managed by the synchronized static open and
 * dismiss methods. A separate restart-Bluetooth flow uses waitBluetoothSwitch with timeouts.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.google.gson.Gson;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.DeviceQrModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.BleSearchResultEvent;
import com.tormeria.howear.model.event.BluetoothSwitchEvent;
import com.tormeria.howear.model.event.RefreshDeviceEvent;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.utils.NumberUtils;
import com.tormeria.howear.net.BleNet;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceBizDialog extends AddDeviceUIDialog {

    /**
     * Static, so the list of Bluetooth names fetched once is shared by later dialogs; it stays
     * null after a failed fetch, so the next search tries the network again.
     */
    public  static String deviceData;

    /**
     * The only dialog the static methods see; it is replaced in showAddDeviceDialog and set to
     * null in dismissAddDeviceDialog.
     */
    private   static AddDeviceBizDialog instance;
    private Context context;
    private Activity activity;


    public AddDeviceBizDialog(Context context, Activity activity, String status, DeviceQrModel deviceQrModel) {
        super(context, activity, status, deviceQrModel);
        this.activity = activity;
        this.context = context;
        LogUtils.e("显示添加设备弹窗");
        // Needed for the @Subscribe methods below to receive events; dismiss unregisters, so every
        // dialog that is shown must be dismissed.
        EventBus.getDefault().register(this);
    }


    /**
     * Set while an add request is in progress; it is reset on every early return after being set
     * and in both network callbacks.
     */
    private boolean isAdding;


    @Override
    protected void searchDevice() {
        if (deviceData != null) {
            LogUtils.e("搜索设备：1    开始搜索");
            EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
        } else {
            new BleNet().getBluetoothNameList(new BleNet.OnGetBluetoothNameListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    LogUtils.e("搜索设备：2    code = " + code + "    msg = " + msg);
                    // Failure reuses the success path with null, so the search still starts.
                    onSuccess(null);
                }

                @Override
                public void onSuccess(String str) {
                    LogUtils.e("搜索设备：3    开始搜索");
                    deviceData = str;
                    EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent event) {
        // The three named types are status reports; any other type carries one found device.
        switch (event.getType()) {
            case "搜索失败":
                LogUtils.e("AddDeviceUIDialog","蓝牙搜索回调：打开搜索失败");
                Talk.showToast(StringDao.getString("tip15"));
                // A failed search closes the whole dialog through the static dismiss, which also
                // unregisters it from EventBus.
                dismissAddDeviceDialog();
                break;

            case "搜索结束":
                LogUtils.e("蓝牙搜索回调：搜索结束");
                showSearchedView();
                break;

            case "没有设备":
                LogUtils.e("AddDeviceUIDialog","蓝牙搜索回调：搜索结果为空");
                showCommonTipDialog();
                break;

            default:
                // 其余类型均视为搜到一台设备
                BleDevice bleDevice = event.getBleDevice();
                addSearchedDevice(bleDevice);
                break;
        }
    }



    @Override
    protected void connectDevice() {

        if (lastConnectDevice == null) {
            LogUtils.e("AddDeviceUIDialog","连接蓝牙 ---- BleDevice：没有可连接的设备");
            return;
        }

        showConnectingView();

        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())){
            LogUtils.e("AddDeviceUIDialog","连接蓝牙 ---- BleDevice：正在连接中");
            return;
        }


        LogUtils.e("连接蓝牙 ---- BleDevice：开始连接");

        EventBus.getDefault().post(new BleEvent("BleDevice连接", lastConnectDevice));

    }


    @Override
    protected void connectDeviceMac() {

        if (lastConnectDevice == null) {
            LogUtils.e("连接蓝牙 ---- Mac：没有可连接的设备");
            return;
        }

        showConnectingView();

        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())){
            LogUtils.e("连接蓝牙 ---- Mac：正在开始连接中");
            return;
        }

        LogUtils.e("连接蓝牙 ---- Mac：开始连接");

        EventBus.getDefault().post(new BleEvent("Mac搜连", lastConnectDevice.getMac()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {


        if (lastConnectDevice == null) {
            LogUtils.e("连接设备回调：lastConnectDevice == null");
            return;
        }

        // Events for another device are ignored, and so are events where either MAC is empty.
        if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {
            LogUtils.e("连接设备回调：mac对不上");
            return;
        }

        switch (event.getType()) {

            case "连接成功":
                LogUtils.e("连接设备回调：连接成功");

                // Nothing to do yet: the add step starts only when a DeviceInfoModel for this MAC
                // arrives in onBandInfoEvent.
                break;

            case "连接失败":
                LogUtils.e("连接设备回调：连接失败");
                showConnectionFailUI();
                break;

            case "连接断开":
                //连接断开，手机与设备的通信已断开
                if (lastConnectDevice == null) {

                    return;
                }

                if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {
                    return;
                }

                LogUtils.e("连接设备回调：连接断开");
                showConnectionFailUI();
                break;
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel)
    {

        if (lastConnectDevice == null){
            LogUtils.e("网络请求添加设备：lastConnectDevice == null");
            return;
        }

        if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(deviceInfoModel.getMac()) || !lastConnectDevice.getMac().equals(deviceInfoModel.getMac())) {
            LogUtils.e("网络请求添加设备：mac对不上");
            return;
        }



        // A repeat request is refused only while status is "正在连接"; in any other status a second
        // event can start another add.
        if (isAdding && status.equals("正在连接")){
            LogUtils.e("网络请求添加设备：isAdding =" + isAdding +"    status = " + status);
            return;
        }

        isAdding = true;

        String bleDeviceName = getBleDeviceName(lastConnectDevice);

        if (lastConnectDevice == null || Is.isEmpty(bleDeviceName) || Is.isEmpty(lastConnectDevice.getMac())) {
            LogUtils.e("网络请求添加设备：lastConnectDevice == null");
            isAdding = false;
            return;
        }

        // A MAC already stored locally stops the add here, and no network call is made.
        DeviceModel deviceModel1 = DeviceDao.getDevice(lastConnectDevice.getMac());
        if (deviceModel1 !=null){
            LogUtils.e("网络请求添加设备：该设备已经添加过了");
            isAdding = false;
            return;
        }



        // Sent as a JSON array in insertion order. 3, 4, 30 and 31 are added only when the watch's
        // feature list (DeviceDao.isSupport) holds them; all other codes are always added. Example: with only blood pressure
        // reported, it starts "[1,5,7,3,46,…".
        List<Integer> supportsList = new ArrayList<>();
        supportsList.add(1);
        supportsList.add(5);
        supportsList.add(7);

        if (DeviceDao.isSupport(DeviceFeatures.BLOOD_PRESSURE)) {
            supportsList.add(3);
        }
        if (DeviceDao.isSupport(DeviceFeatures.BLOOD_OXYGEN)) {
            supportsList.add(4);
        }

        if (DeviceDao.isSupport(DeviceFeatures.TEMPERATURE)) {
            supportsList.add(30);
        }
        if (DeviceDao.isSupport(DeviceFeatures.IMMUNITY)) {
            supportsList.add(31);
        }
        supportsList.add(46);
        supportsList.add(47);
        supportsList.add(48);
        supportsList.add(49);
        supportsList.add(64);
        supportsList.add(66);

        supportsList.add(27);
        supportsList.add(23);
        supportsList.add(50);

        supportsList.add(34);
        supportsList.add(51);

        supportsList.add(52);
        supportsList.add(54);
        supportsList.add(53);

        supportsList.add(12);
        supportsList.add(19);
        supportsList.add(13);
        supportsList.add(17);
        supportsList.add(8);
        supportsList.add(6);
        supportsList.add(10);
        supportsList.add(11);
        supportsList.add(14);
        supportsList.add(15);
        supportsList.add(25);
        supportsList.add(26);

        supportsList.add(16);
        supportsList.add(18);



        Gson gson = new Gson();
        String supports = gson.toJson(supportsList);
        String mac = lastConnectDevice.getMac();
        // code is the band version code as a string, and the OTA version is parsed to a float for
        // the request.
        String code = String.valueOf(deviceInfoModel.getBandVersionCode());



        LogUtils.e("网络请求添加设备" + "    bleDeviceName = " + bleDeviceName + "    mac = " + mac + "    code = " + code);
        new BleNet().addDevice(bleDeviceName, mac, code, supports, NumberUtils.parseFloat(deviceInfoModel.getOtaVersionCode()), new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {

                LogUtils.e("网络请求添加设备：失败" + "    code = " + code + "    msg = " + msg);


                // 服务器添加失败时，用本地设备信息生成临时设备
                DeviceModel deviceModel = new DeviceModel();
                deviceModel.setName(bleDeviceName);
                deviceModel.setMac(mac);
                deviceModel.setCode(String.valueOf(deviceInfoModel.getBandVersionCode()));
                deviceModel.setSupports(supports);

                deviceModel.setBluetoothName(bleDeviceName);

                deviceModel.setVersion(String.valueOf(deviceInfoModel.getOtaVersionCode()));
                deviceModel.setUrl("");

                deviceModel.setDescribed("");

                deviceModel.setTemp(true);


                onSuccess(deviceModel);
                isAdding = false;
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                LogUtils.e("网络请求添加设备：成功" + "    deviceModel = " + gson.toJson(deviceModel));

                // The device is saved before RefreshDeviceEvent is posted, so listeners that
                // refresh see it.
                DeviceDao.addDevice(deviceModel);
                EventBus.getDefault().post(new RefreshDeviceEvent(1));

                showConnectionSuccessUI();
                isAdding = false;

            }

        });


    }


    @Override
    protected void restartBluetooth() {
        LogUtils.d("AddDeviceUIDialog","关闭蓝牙");
        waitBluetoothSwitch = 1;

        LoadingDialog.showLoading(context, activity, "", false);

        BleManager.getInstance().disableBluetooth();


        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch != 1) {
                    return;
                }

                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
                LogUtils.e("关闭蓝牙   失败");


            }
        }, 2000);
    }


    private int waitBluetoothSwitch = 0;


    @Override
    protected void closeDialog() {
        dismissAddDeviceDialog();
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        switch (event.getType()) {

            case "蓝牙关闭":


                LogUtils.e("蓝牙关闭成功");

                if (waitBluetoothSwitch != 1) {
                    return;
                }
                waitBluetoothSwitch = 2;

                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        openBluetooth();
                    }
                }, 500);

                break;

            case "蓝牙开启":

                LogUtils.e("蓝牙开启成功");

                if (waitBluetoothSwitch != 2) {
                    return;
                }
                waitBluetoothSwitch = 0;
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();

                        tvRefresh.callOnClick();
                    }
                }, 500);

                break;

        }
    }



    /**
     * Gives the adapter 4000 ms to report that it is on. If the state is still 2 after that, the
     * loading dialog is hidden.
     */
    private void openBluetooth() {

        LogUtils.e("开启蓝牙");

        BleManager.getInstance().enableBluetooth();

        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {

                if (waitBluetoothSwitch != 2) {
                    return;
                }
                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
                LogUtils.e("开启蓝牙失败");
            }
        }, 4000);

    }


    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.e("关闭窗口");

        if (status.equals("正在搜索")) {
            LogUtils.e("关闭窗口：取消搜索");
            EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));

        }

        EventBus.getDefault().unregister(this);
    }



    /**
     * Opens the dialog in searching status, with no QR data.
     */
    public static synchronized void openCommon(Context context, Activity activity) {
        showAddDeviceDialog(context, activity, "正在搜索", null);
    }



    public static synchronized void openQr(Context context, Activity activity, DeviceQrModel deviceQrModel) {
        // A QR model needs a non-empty MAC and name. A device already stored under that MAC only
        // shows a toast, and no dialog opens.
        if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {
            return;
        }


        DeviceModel deviceModel = DeviceDao.getDevice(deviceQrModel.getMac());

        if (deviceModel != null){
            Talk.showToast(StringDao.getString("tip_1111_1"));
            return;
        }

        showAddDeviceDialog(context, activity, "正在连接", deviceQrModel);
    }


    private static synchronized void showAddDeviceDialog(Context context, Activity activity, String status, DeviceQrModel deviceQrModel) {

        // Closes any earlier dialog first, so at most one is ever shown.
        dismissAddDeviceDialog();

        instance = new AddDeviceBizDialog(context, activity, status, deviceQrModel);

        instance.show();
    }


    public static synchronized void dismissAddDeviceDialog() {

        // Any exception from dismiss is ignored, and instance is cleared in finally in every case.
        try {
            if (hasShowing()) {
                instance.dismiss();
            }

        } catch (Exception e) {

        } finally {
            instance = null;
        }

    }



    public static synchronized boolean hasShowing(){
        if (instance == null){
            return false;
        }

        return instance.isShowing();
    }


    /**
     * Returns the MAC of the device chosen in the visible dialog. It returns "" if there is no
     * dialog, the dialog is hidden, no device is chosen, the MAC is empty, or anything throws.
     */
    public static synchronized String getLastConnectDeviceMac(){


        try {
            if (instance == null){
                return "";
            }

            if (!instance.isShowing()){
                return "";
            }

            BleDevice lastConnectDevice = instance.getLastConnectDevice();

            if (lastConnectDevice == null){
                return "";
            }else if (Is.isEmpty(lastConnectDevice.getMac())){
                return "";
            }else {
                return lastConnectDevice.getMac();
            }
        }catch (Exception e){
            return "";
        }
    }

}
