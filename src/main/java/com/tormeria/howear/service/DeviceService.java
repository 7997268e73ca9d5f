/*
 * Runs as a foreground Android service that owns the Bluetooth LE link to a wearable through the
 * FastBle BleManager singleton, driven by string-keyed BleEvent orders delivered on the EventBus
 * main thread. Its three connect orders, scan-and-connect by MAC, direct MAC connect and BleDevice
 * connect, all lead to the shared connectSuccess, connectFail and disConnected handlers, which
 * post status and result events back on the bus. A connection that passes checkDeviceLegitimate
 * has its MAC stored and notifications opened, and incoming bytes go to DeviceAnalyzeDataBiz.
 * Write results are reported per order and also drive the one-key measurement open/close cycle.
 */
package com.tormeria.howear.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.async.TimerBiz;
import com.tormeria.howear.biz.bluetooth.AutoConnectBleBiz;
import com.tormeria.howear.biz.bluetooth.BluetoothLifeCycle;
import com.tormeria.howear.biz.devicedata.DeviceAnalyzeDataBiz;
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.BleSearchResultEvent;
import com.tormeria.howear.model.event.BleStatusEvent;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.BluetoothSwitchEvent;
import com.tormeria.howear.model.event.PermissionAgreeEvent;
import com.tormeria.howear.receiver.BluetoothStateBroadcastReceive;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;

import java.util.Iterator;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceService extends Service {

    private static final long ALARM_INTERVAL = 5 * 60 * 1000;
    private static final int WAKE_REQUEST_CODE = 1001;

    //厂商服务及特征值信息
    public static final String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * Writes in writeBytes target this characteristic under SERVICE_UUID.
     */
    public static final String WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * openNotify subscribes to this characteristic, and every change it reports is routed to
     * DeviceAnalyzeDataBiz.
     */
    public static final String NOTIFY_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";

    /**
     * The ID names the notification channel created on API 26+ and is also set as the builder's
     * channel ID, so the two must stay equal.
     */
    private final String notificationId = "DeviceServiceNotificationId";
    private final String notificationName = "DeviceServiceNotificationName";


    private final String TAG = "DeviceService";

    /**
     * Created and registered once in registerBluetoothReceiver and set back to null on
     * unregistering, so a repeated register or unregister call does nothing.
     */
    private BluetoothStateBroadcastReceive mBlueReceive;

    //打开一键测量单次定时器是否取消标志
    private boolean openMeasuring = false;

    //存储当前的连接方式
    public static String connectType = "";
    //连续连接失败的次数
    private int connectionFailedCount = 0;

    // 通知超时开关，打开通知时开启，true表示开启
    public static boolean isGetBondMsgTimeOutStatus = false;

    /**
     * Runs once per service instance: it flags the service alive in MyApp and subscribes to the
     * bus before anything can post orders. It then listens for adapter state changes and enters
     * the foreground before starting the health data timer.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("=======================>" + this.getClass().getName());
        MyApp.isDeviceServiceAlive = true;
        EventBus.getDefault().register(this);
        LogUtils.d("蓝牙服务开启");

        registerBluetoothReceiver();
        createNotification();

        // 启动健康数据定时器
        TimerBiz.INSTANCE.getHealthDataTimer();
    }


    /**
     * Keeps the base class return value, so no restart policy is chosen here and the intent is not
     * read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Binding is not supported; clients talk to the service only through EventBus orders.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches on the order string, so each case label must match the sender's text exactly, and
     * an unknown order does nothing. Connect orders record themselves in the static connectType,
     * which the connect-failure paths read later to decide whether to count statistics and
     * failures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent event) {
        LogUtils.d( "收到指令：" + event.getOrder());
        switch (event.getOrder()) {
            // The scan rule set here persists in BleManager. scanAndConnectCallback.onScanFinished
            // reads the MAC back from it to choose between a direct-connect fallback and a failure
            // report.
            case "Mac搜连":
                connectType = event.getOrder();
                LogUtils.d( "搜连mac = " + event.getMac());
                // Stopping any running scan and dropping existing links first keeps only one
                // connect attempt in flight, because the later handlers assume the first connected
                // device is the current one.
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().initScanRule(
                        new BleScanRuleConfig.Builder()
                                .setAutoConnect(true)
                                .setScanTimeOut(20000)
                                .setDeviceMac(event.getMac())
                                .build());
                BleManager.getInstance().scanAndConnect(scanAndConnectCallback);
                break;

            // Can also come from scanAndConnectCallback as a fallback, which sets connectType to
            // this value, so a later failure skips the connect statistics.
            case "Mac连接":
                BleManager.getInstance().disconnectAllDevice();
                connectType = event.getOrder();
                LogUtils.d( "直连Mac = " + event.getMac());
                BleManager.getInstance().connect(event.getMac(), bleGattCallback);
                break;

            case "BleDevice连接":
                BleManager.getInstance().disconnectAllDevice();
                connectType = event.getOrder();
                BleDevice bleDevice = event.getBleDevice();
                LogUtils.d(  "bleDevice    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                BleManager.getInstance().connect(bleDevice, bleGattCallback);
                break;

            // Writes to the first connected device; true goes through as the packet flag, while
            // "不分包写数据" passes false for the same write without splitting.
            case "写数据":
                writeBytes(event.getDeviceOrder(), event.getBytes(), true);
                break;

            case "不分包写数据":
                writeBytes(event.getDeviceOrder(), event.getBytes(), false);
                break;

            // Is ignored when no device is connected or a measurement window is already open
            // (openMeasuring). Otherwise it only asks BleOrderBiz for the open order, and
            // openMeasuring is set later, when that order's write succeeds.
            case "一键测量":
                if (!isConnected()) {
                    LogUtils.d(  "一键测量：没有连接蓝牙");
                    return;
                }
                if (openMeasuring) {
                    LogUtils.d(  "一键测量：已经在测量了");
                    return;
                }
                BleOrderBiz.setOnceKeyMeasure(1);
                break;

            // This rule has no MAC, so it replaces any MAC filter left by "Mac搜连", and results
            // arrive in scanCallback.
            case "搜索蓝牙设备":
                cancelScan();
                BleManager.getInstance().initScanRule(
                        new BleScanRuleConfig.Builder()
                                .setAutoConnect(true)
                                .setScanTimeOut(20000)

                                .build());
                BleManager.getInstance().scan(scanCallback);
                break;

            case "停止搜索蓝牙设备":
                cancelScan();
                break;


            // With an empty MAC every link is dropped. Otherwise only the first connected device
            // whose MAC matches is disconnected, and a MAC that is not connected changes nothing.
            case "断开连接设备":
                if (Is.isEmpty(event.getMac())) {
                    BleManager.getInstance().disconnectAllDevice();
                } else {
                    for (BleDevice _device : BleManager.getInstance().getAllConnectedDevice()) {
                        if (_device.getMac().equals(event.getMac())) {
                            BleManager.getInstance().disconnect(_device);
                            break;
                        }
                    }
                }

                break;

            case "退出登录":
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();

                break;
        }

    }

    /**
     * Any of the three location permissions starts GPS location unless the location service
     * reports it is already running, so repeated grants do not start it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(PermissionAgreeEvent event) {
        switch (event.getPermissionName()) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                Log.e(TAG, "onBleEvent: " + event.getPermissionName());
                if (!AMapLocationService.getInstance().isMapStart()){
                    AMapLocationService.getInstance().startGpsLocation();
                }
                break;
        }
    }

    /**
     * -------------------------------------------------------------------------------------------
     * 蓝牙扫描结果回调
     * -------------------------------------------------------------------------------------------
     */
    private BleScanCallback scanCallback = new BleScanCallback() {
        // Only a failed start is reported to listeners; a successful start posts nothing here.
        @Override
        public void onScanStarted(boolean success) {
            LogUtils.d(  "开启搜索：" + success);
            if (!success)
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
        }

        @Override
        public void onScanning(BleDevice result) {
            if (!Is.isEmpty(result.getName()) && !Is.isEmpty(result.getMac())) {
                AutoConnectBleBiz.getInstance().deviceFound(result.getMac());

                // An empty deviceData shows every device; otherwise the name must appear in it
                // wrapped in double quotes. For example, a device named X5 passes only if
                // deviceData contains the substring "X5" with its quotes, so a name like X50 does
                // not match X5.
                if (Is.isEmpty(AddDeviceBizDialog.deviceData) || AddDeviceBizDialog.deviceData.contains(String.format("\"%s\"", result.getName())))
                    EventBus.getDefault().post(new BleSearchResultEvent(result));
            }
        }

        // "搜索结束" is always posted. The extra "没有设备" event follows only when the scan found nothing
        // and no device is connected, so an already connected user is not prompted.
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            LogUtils.d(  "搜索结束:" + (scanResultList == null ? 0 : scanResultList.size()));
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));

            if ((scanResultList == null || scanResultList.isEmpty()) && !DeviceService.isConnected()) {
                LogUtils.d(  "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    };

    /**
     * -------------------------------------------------------------------------------------------
     * 搜索并连接设备回调
     * -------------------------------------------------------------------------------------------
     */
    private BleScanAndConnectCallback scanAndConnectCallback = new BleScanAndConnectCallback() {

        // Each stage of scan-and-connect posts a bare BleStatusEvent, so listeners re-read the
        // state, for example through getBleStatus, instead of receiving it in the event.
        @Override
        public void onScanStarted(boolean success) {

            LogUtils.d(  "搜连：开始搜索    " + success);
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanning(BleDevice result) {
            LogUtils.d(  "搜连：搜索到设备 " + result.getName() + "    " + result.getMac());
            AutoConnectBleBiz.getInstance().deviceFound(result.getMac());
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanFinished(BleDevice scanResult) {
            EventBus.getDefault().post(new BleStatusEvent());
            if (scanResult == null) {
                BleScanRuleConfig bleScanRuleConfig = BleManager.getInstance().getScanRuleConfig();
                String mac = "";
                if (bleScanRuleConfig != null && !Is.isEmpty(bleScanRuleConfig.getDeviceMac()))
                    mac = bleScanRuleConfig.getDeviceMac();
                LogUtils.d(  "搜连：扫描结束    没有找到设备" + "    mac = " + mac);
                // If this MAC was seen in an earlier scan, the service retries with a direct
                // connect by calling onBleEvent itself, not through the bus. Otherwise it reports
                // failure with the tip27 text and resets the failure counter.
                if (!Is.isEmpty(mac) && AutoConnectBleBiz.getInstance().hasSearchedDevice(mac)) {

                    onBleEvent(new BleEvent("Mac连接", mac));
                } else {
                    EventBus.getDefault().post(new BleConnectResultEvent(
                            StringDao.getString("tip27"), mac));
                    connectionFailedCount = 0;
                }
            } else {
                // On a found device the connect callbacks take over, so only the sighting is
                // recorded here.
                AutoConnectBleBiz.getInstance().deviceFound(scanResult.getMac());
                LogUtils.d(  "搜连：扫描结束    " + "找到设备 " + scanResult.getName() + "    " + scanResult.getMac());

            }
        }

        @Override
        public void onStartConnect(BleDevice result) {
            LogUtils.d(  "搜连：开始连接");
            EventBus.getDefault().post(new BleStatusEvent());

        }

        // Scan-and-connect failures always count toward connect statistics (keySmart true). Both
        // outcomes also stamp AutoConnectBleBiz with the current time.
        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtils.d(  "搜连：连接失败 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    " + exception.getCode() + "    " + exception.getDescription());
            connectFail(bleDevice, exception, true);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtils.d(  "搜连：连接成功 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    status = " + status);
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogUtils.d(  "搜连：断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + device.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, device, gatt, status);
        }
    };


    /**
     * -------------------------------------------------------------------------------------------
     * 连接蓝牙回调
     * -------------------------------------------------------------------------------------------
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect(BleDevice bleDevice) {
            LogUtils.d(  "开始进行连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        // Statistics are skipped only for direct "Mac连接" attempts, including the fallback from
        // scan-and-connect, so one failed search is not counted twice.
        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtils.d(  "连接失败" + exception.getDescription());
            connectFail(bleDevice, exception, !connectType.equals("Mac连接"));
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtils.d(  "连接成功   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogUtils.d(  "断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + device.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, device, gatt, status);
        }

    };


    /**
     * Returns early when the scanner is idle, so no status event is posted for a scan that was not
     * running.
     */
    private void cancelScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) return;
        LogUtils.d(  "取消所有搜索");
        EventBus.getDefault().post(new BleStatusEvent());
        BleManager.getInstance().cancelScan();
    }

    /**
     * Reports result code 2 at once when nothing is connected. Otherwise it writes to the first
     * connected device, and the callbacks report 1 on success or 2 on failure, keyed by the
     * deviceOrder string that identifies the command.
     */
    private void writeBytes(String deviceOrder, byte[] data, boolean isAllOnce) {
        BleDevice device = getConnectedDevice();
        if (device == null) {

            EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
            LogUtils.d(  "没连接设备");
            return;
        }

        BleManager.getInstance().write(

                device,
                SERVICE_UUID,
                WRITE_CHARACTERISTIC_UUID,
                data, isAllOnce,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        LogUtils.d(  "写入数据成功    current = " + current + "    total = " + total + "    justWrite = " +  CommonUtil.bytesToHexStr(justWrite));
                        if (current < total) return;

                        // The high-speed timestamp is set on entry and cleared on exit;
                        // disConnected also clears it, so a dropped link never leaves the mode
                        // marked as active.
                        if (deviceOrder.equals("进入高速模式")) {
                            LogUtils.d(  "进入高速模式");
                            BleOrderBiz.mHighSpeedModeTimestamp = System.currentTimeMillis();
                        } else if (deviceOrder.equals("退出高速模式")) {
                            LogUtils.d(  "退出高速模式");
                            BleOrderBiz.mHighSpeedModeTimestamp = null;
                        }

                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 1));
                        // Both checks compare the order against the measurement open and close
                        // strings; at most one matches, so an unrelated write leaves openMeasuring
                        // unchanged.
                        measuringOpenBiz(deviceOrder);
                        measuringCloseBiz(deviceOrder, true);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        LogUtils.d(  "写入数据失败    code = " + exception.getCode() + "    exception = " + exception.getDescription());
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
                        measuringCloseBiz(deviceOrder, false);
                    }
                });
    }

    private void measuringOpenBiz(String order) {
        if (order.equals(BleOrderBiz.getOnceKeyMeasure(1))) openOnceKeyMeasuring();
    }

    /**
     * On success the window is closed. On failure openOnceKeyMeasuring restarts the 60-second
     * timer, so closing is retried once a minute while the device stays connected and the close
     * writes keep failing.
     */
    private void measuringCloseBiz(String order, boolean state) {
        if (order.equals(BleOrderBiz.getOnceKeyMeasure(0))) {
            if (state) {
                LogUtils.d(  "一键测量：关闭成功");
                openMeasuring = false;
            } else {
                openOnceKeyMeasuring();
                LogUtils.d(  "一键测量：关闭失败 下个60秒再来");
            }
        }
    }

    //60秒之后发送关闭一键测量进程
    private void openOnceKeyMeasuring() {
        // The flag is set before the delayed task is queued, and "一键测量" uses it to reject a second
        // open while this window runs.
        openMeasuring = true;
        LogUtils.d(  "一键测量：开启成功");
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // The close is skipped if a successful close write already cleared the flag, or if
                // the link is down. In that case openMeasuring stays true until onDestroy resets
                // it.
                if (!openMeasuring) {
                    LogUtils.d(  "一键测量：已经关闭了不需要再关闭");
                    return;
                }
                if (!isConnected()) {
                    LogUtils.d(  "一键测量：蓝牙没有连接无法发送关闭指令");
                    return;
                }
                BleOrderBiz.setOnceKeyMeasure(0);
            }
        }, 60000);
    }

    /**
     * Static flags outlive the instance, so they are reset here to avoid a later instance seeing a
     * stale notify timeout or measurement state. The disconnect result, with an empty name and
     * MAC, is posted before unregistering, while listeners can still receive it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.isDeviceServiceAlive = false;
        LogUtils.d("蓝牙服务死亡");
        //解绑超时开关
        isGetBondMsgTimeOutStatus = false;
        LogUtils.d("通知超时开关：关闭");
        //还原一键测量状态
        openMeasuring = false;

        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", "", ""));
        EventBus.getDefault().unregister(this);
        unRegisterBlueReceiver();
        MyApp.getApplication().onRestoreBiz();
    }

    /**
     * keySmart only controls the statistics call. Every failure posts a status event and a tip27
     * result with the device MAC.
     */
    private void connectFail(BleDevice device, BleException exception, boolean keySmart) {

        if (keySmart) BluetoothLifeCycle.bleConnectStatistics(device, 2);

        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), device.getMac()));

        // Only "BleDevice连接" failures count, and successes reset the counter. For example, two
        // failed BleDevice connects in a row bring it to 2, it is reset to 0, and "没有设备" is posted
        // if nothing is connected. A failed scan-and-connect adds nothing to the count.
        if (connectType.equals("BleDevice连接")) connectionFailedCount++;
        if (connectionFailedCount == 2) {
            connectionFailedCount = 0;
            if (!isConnected()) {
                LogUtils.d(  "连接设备多次失败，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    }

    private void connectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
        // Statistics use the first connected device, which may differ from device when several
        // links are up.
        BluetoothLifeCycle.bleConnectStatistics(getConnectedDevice(), 5);
        connectionFailedCount = 0;
        EventBus.getDefault().post(new BleStatusEvent());

        // The check runs before the MAC is saved, so "last_connection_device_mac" still holds the
        // previous device while checkDeviceLegitimate compares against it. If the device is
        // rejected, nothing is saved, no success is posted and notifications are not opened.
        if (!checkDeviceLegitimate(device.getMac())) {
            LogUtils.d(  "这个设备不合法    " + device.getMac());
            return;
        }

        PreferencesUtils.putString("last_connection_device_mac", device.getMac());
        BleOrderBiz.getMtu(0);
        EventBus.getDefault().post(new BleConnectResultEvent("连接成功", device.getName(), device.getMac()));
        // The notify-timeout flag is set inside openNotify, so the 4-second check after a notify
        // success applies to every connection that reaches this point.
        openNotify(device);
    }

    /**
     * Clearing the high-speed timestamp means the mode must be re-entered after a reconnect; then
     * a status event and a disconnect result naming the device are posted.
     */
    private void disConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        BleOrderBiz.mHighSpeedModeTimestamp = null;
        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", device.getName(), device.getMac()));
    }

    /**
     * 通用的打开通知方法
     */

    private void openNotify(BleDevice device) {
        // The flag is raised before subscribing. If nothing clears it within 4 seconds of notify
        // success, the timeout in notifyCallback acts.
        isGetBondMsgTimeOutStatus = true;
        LogUtils.d("通知超时开关：开启");
        BleManager.getInstance().notify(
                device,
                SERVICE_UUID,
                NOTIFY_CHARACTERISTIC_UUID,
                notifyCallback);
    }

    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess(final String mac) {

            LogUtils.d(  "打开通知成功    mac = " + mac);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("通知超时开关：开关状态 = " + isGetBondMsgTimeOutStatus);
                    if (isGetBondMsgTimeOutStatus) {
                        isGetBondMsgTimeOutStatus = false;
                        LogUtils.d("通知超时开关：关闭");
                        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(getCurrentDeviceMac());
                        if (deviceInfoModel == null) {
                            LogUtils.d("打开通知后4秒内没收到设备信息，主动断开设备");
                            BleManager.getInstance().disconnectAllDevice();
                        } else {
                            LogUtils.d("打开通知后4秒内没收到设备信息，但是使用本地信息不需要断连");
                            GetDeviceDataBiz.deviceInfoBiz(deviceInfoModel);
                        }
                    }
                }
            }, 4000);
        }

        @Override
        public void onNotifyFailure(final String mac, final BleException exception) {

            LogUtils.d(  "打开通知失败    mac = " + mac + "    " + exception.getDescription());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleDevice device = getDevice(mac);
                    if (device != null) openNotify(device);
                }
            }, 5000);

        }

        @Override
        public void onCharacteristicChanged( byte[] data ) {
            if (data == null) return;
            String mac = getCurrentDeviceMac();
            if (Is.isEmpty(mac)) return;

            DeviceAnalyzeDataBiz.analyzeData(mac, data);
        }
    };

    //--------------------------------------------------------------------------------

    public static String getCurrentDeviceMac() {
        BleDevice bleDevice = getConnectedDevice();
        if (bleDevice == null) {
            return "";
        } else {
            return bleDevice.getMac();
        }
    }

    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }


    public static synchronized boolean isConnected() {
        return getConnectedDevice() != null;
    }

    /**
     * Returns the first entry of the connected list, or null when the list is null or empty.
     * Callers throughout the service treat this as the single current device.
     */
    public static BleDevice getConnectedDevice() {
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();


        if (devices != null && !devices.isEmpty()) {
            return devices.get(0);
        } else
            return null;
    }

    /**
     * Returns null for an empty MAC or when no connected device has exactly that MAC string.
     */
    public static BleDevice getDevice(String mac) {
        if (Is.isEmpty(mac)) return null;
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
        if (devices != null && !devices.isEmpty()) {
            for (BleDevice aDevice : devices) {
                if (aDevice.getMac().equals(mac)) return aDevice;
            }
        }
        return null;
    }

//---------------------------------------------------------------------------------


    private void registerBluetoothReceiver() {
        // The null check keeps the receiver from being registered twice.
        if (mBlueReceive == null) {
            mBlueReceive = new BluetoothStateBroadcastReceive(new BluetoothStateBroadcastReceive.OnBluetoothStateBroadcastReceiveCallBack() {
                @Override
                public void openBlue() {
                    LogUtils.d(  "监听到蓝牙开启");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙开启"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }

                @Override
                public void closeBlue() {
                    LogUtils.d("监听到蓝牙关闭");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙关闭"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }
            });
            //注册接收蓝牙开关、连接状态的监听
            IntentFilter filter = new IntentFilter();
            // Both adapter on/off state changes and adapter connection state changes reach the
            // receiver.
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            registerReceiver(mBlueReceive, filter);
        }
    }

    public void unRegisterBlueReceiver() {
        if (mBlueReceive == null) return;
        this.unregisterReceiver(mBlueReceive);
        mBlueReceive = null;
    }


    /**
     * Creates the channel before building on API 26+, since the builder references it by ID there.
     * startForeground with ID 1 keeps the service in the foreground for its whole life.
     */
    private void createNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, importance);
            manager.createNotificationChannel(channel);
        }

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Wearfit Pro")
                .setContentText(StringDao.getString("tip_0925_2"));

        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(notificationId);
        }
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    /**
     * Checks run in priority order, so a connected device reports "已连接" even while a scan is also
     * running. When nothing is connected, connecting outranks scanning.
     */
    public static String getBleStatus() {

        if (DeviceService.isConnected()) {

            return "已连接";
        }
        if (BleManager.getInstance().getMultipleBluetoothController().isConnecting()) {

            return "连接中";
        }
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {

            return "搜索中";
        }

        return "无搜索无连接";
    }

    /**
     * Returns true when nothing is connected. Result becomes false only if the given mac is one of
     * the devices this method disconnects, and an exception keeps whatever result was reached
     * before it.
     */
    public static boolean checkDeviceLegitimate(String mac) {
        boolean result = true;

        try {
            List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
            if (devices == null || devices.isEmpty()) return true;


            for (Iterator<BleDevice> iterator = devices.iterator(); iterator.hasNext(); ) {
                BleDevice next = iterator.next();
                // First pass: every connected device that is neither AddDeviceBizDialog's
                // last-connect MAC nor stored in DeviceDao is disconnected and removed from the
                // list being checked, so later steps see only known devices.
                if (!AddDeviceBizDialog.getLastConnectDeviceMac().equals(next.getMac()) && DeviceDao.getDevice(next.getMac()) == null) {
                    if (next.getMac().equals(mac)) result = false;
                    Log.i("DeviceService", "非法设备    name = " + next.getName() + "    mac = " + next.getMac());
                    BleManager.getInstance().disconnect(next);
                    iterator.remove();
                }
            }

            // With one known device or none left, there is nothing to arbitrate.
            if (devices.size() <= 1) return result;

            //如果现在连接了多个设备，需要判断一下
            String mac1 = PreferencesUtils.getString("last_connection_device_mac");
            if (Is.isEmpty(mac1)) mac1 = "";
            BleDevice bleDevice = null;
            for (BleDevice aDevice : devices) {
                if (aDevice.getMac().equals(mac1)) {
                    bleDevice = aDevice;
                    break;
                }
            }

            //如果存储的上次连接的设备已经连接上了，把其他设备断开就行
            if (bleDevice != null) {
                for (BleDevice aDevice : devices) {
                    if (!aDevice.getMac().equals(bleDevice.getMac())) {
                        if (aDevice.getMac().equals(mac)) result = false;
                        Log.i("DeviceService", "非法设备    name = " + aDevice.getName() + "    mac = " + aDevice.getMac());
                        BleManager.getInstance().disconnect(aDevice);
                    }
                }
                //如果存储的上次连接的设备没连接上，只保留最后一个设备，其余断开
            } else {
                // For example, with A, B and C connected and no saved match, the loop stops at the
                // last index, so A and B are disconnected and C, the last in the list, is kept.
                int size = devices.size();
                for (int i = 0; i < size; i++) {
                    if (i + 1 == size) break;
                    BleDevice aDevice = devices.get(i);
                    if (aDevice.getMac().equals(mac)) result = false;
                    Log.i("DeviceService", "非法设备    name = " + aDevice.getName() + "    mac = " + aDevice.getMac());
                    BleManager.getInstance().disconnect(aDevice);
                }
            }


        } catch (Exception e) {

            Log.i("DeviceService", "合法验证异常    " + e.getMessage());
        }

        return result;
    }
}
