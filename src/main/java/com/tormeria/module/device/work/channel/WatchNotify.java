/*
 * Handles the notification channel for one connection attempt to one device, identified by its MAC
 * and attempt id. A fixed set of analyzers is registered, then shared analyzers from DeviceManager
 * are added. When notifications open, it reports readiness, sends the phone-system order and
 * starts a 20 s watchdog that drops the link unless a per-MAC cache flag becomes true. Failed
 * opens are retried on the main thread before it gives up. Incoming bytes are reassembled into
 * whole packets when needed and then given to every analyzer in registration order.
 */
package com.tormeria.module.device.work.channel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.lib.exception.NotifyException;
import com.tormeria.module.device.stack.BleStackFactory;
import com.tormeria.module.device.wechat.WechatReplyAnalyzer;
import com.tormeria.module.device.whatsapp.WhatsAppAnalyzer;
import com.tormeria.module.device.work.DeviceConnectMgr;
import com.tormeria.module.device.work.DeviceManager;
import com.tormeria.module.device.work.analyzer.AiAnalyzer;
import com.tormeria.module.device.work.analyzer.CallRecordAnalyzer;
import com.tormeria.module.device.work.analyzer.CameraControlAnalyzer;
import com.tormeria.module.device.work.analyzer.CommonAnalyzer;
import com.tormeria.module.device.work.analyzer.ConnectAnalyzer;
import com.tormeria.module.device.work.analyzer.DataPackager;
import com.tormeria.module.device.work.analyzer.DialAnalyzer;
import com.tormeria.module.device.work.analyzer.EQModeAnalyzer;
import com.tormeria.module.device.work.analyzer.ExceptionPointAnalyzer;
import com.tormeria.module.device.work.analyzer.FriendsAnalyzer;
import com.tormeria.module.device.work.analyzer.GlassesAnalyzer;
import com.tormeria.module.device.work.analyzer.GpsAnalyzer;
import com.tormeria.module.device.work.analyzer.HeadsetBoxAnalyzer;
import com.tormeria.module.device.work.analyzer.HealthDataAnalyzer;
import com.tormeria.module.device.work.analyzer.HealthMeasureAnalyzer;
import com.tormeria.module.device.work.analyzer.JacketAnalyzer;
import com.tormeria.module.device.work.analyzer.MapNaviAnalyzer;
import com.tormeria.module.device.work.analyzer.MenstrualAnalyzer;
import com.tormeria.module.device.work.analyzer.MusicControlAnalyzer;
import com.tormeria.module.device.work.analyzer.NetFtpOtaAnalyzer;
import com.tormeria.module.device.work.analyzer.NucleicAcidCodeAnalyzer;
import com.tormeria.module.device.work.analyzer.OtherAnalyzer;
import com.tormeria.module.device.work.analyzer.PictureTransferAnalyzer;
import com.tormeria.module.device.work.analyzer.RecordingAnalyzer;
import com.tormeria.module.device.work.analyzer.RequestHealthAnalyzer;
import com.tormeria.module.device.work.analyzer.ScheduleAnalyzer;
import com.tormeria.module.device.work.analyzer.SettingsAnalyzer;
import com.tormeria.module.device.work.analyzer.SicheSettingAnalyzer;
import com.tormeria.module.device.work.analyzer.SportAnalyzer;
import com.tormeria.module.device.work.analyzer.WriteNoiseAnalyzer;
import com.tormeria.module.device.work.debug.BleDebugMonitor;
import com.tormeria.module.device.work.utils.OrderPrint;

import java.util.ArrayList;
import java.util.List;

public class WatchNotify extends BleNotifyCallback {

    private static final String TAG = "Ble_Log";
    private final DataPackager mDataPackager = new DataPackager();
    /**
     * Order matters: every incoming packet goes to each analyzer in this list in order, starting
     * with the fixed ones.
     */
    private final List<BleOrderAnalyzer> analyzerList = new ArrayList<>();
    private final long attemptId;
    private final DeviceConnectMgr mConnectHandler;
    private String mac;
    /**
     * Counts notify retries for this instance only; it is never reset, so a new attempt needs a
     * new WatchNotify.
     */
    private int retryCount = 0;
    /**
     * Main-looper handler shared by the device-info watchdog and the notify retries, so
     * clearHandlerMsg cancels both.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public WatchNotify(DeviceConnectMgr connectHandler, String mac, long attemptId) {
        this.mac = mac;
        this.attemptId = attemptId;
        this.mConnectHandler = connectHandler;
        addBleAnalyzer(new ConnectAnalyzer());
        addBleAnalyzer(new CommonAnalyzer());
        addBleAnalyzer(new RequestHealthAnalyzer());//收到数据请求
        addBleAnalyzer(new SportAnalyzer());
        addBleAnalyzer(new MusicControlAnalyzer());
        addBleAnalyzer(new DialAnalyzer());//表盘相关
        addBleAnalyzer(new HealthDataAnalyzer());
        addBleAnalyzer(new HealthMeasureAnalyzer());
        addBleAnalyzer(new SicheSettingAnalyzer());
        addBleAnalyzer(new FriendsAnalyzer());
        addBleAnalyzer(new NucleicAcidCodeAnalyzer());//核酸码分析
        addBleAnalyzer(new MenstrualAnalyzer());//生理期分析
        addBleAnalyzer(new MapNaviAnalyzer());//地图导航分析
        addBleAnalyzer(new OtherAnalyzer());
        addBleAnalyzer(new CameraControlAnalyzer());// 相机控制分析
        addBleAnalyzer(new RecordingAnalyzer());// 录音控制分析
        addBleAnalyzer(new SettingsAnalyzer());// 设置控制分析
        addBleAnalyzer(new GpsAnalyzer()); //GPS相关
        addBleAnalyzer(new EQModeAnalyzer()); //EQ 模式
        addBleAnalyzer(new PictureTransferAnalyzer()); //设备传图
        addBleAnalyzer(new JacketAnalyzer());// 外套
        addBleAnalyzer(new WriteNoiseAnalyzer());//写入噪音
        addBleAnalyzer(new AiAnalyzer());//AI相关分析
        addBleAnalyzer(new GlassesAnalyzer());
        addBleAnalyzer(new ScheduleAnalyzer());//日程
        addBleAnalyzer(new NetFtpOtaAnalyzer());
        addBleAnalyzer(new WechatReplyAnalyzer());//微信快捷回复
        addBleAnalyzer(new ExceptionPointAnalyzer());
        addBleAnalyzer(new CallRecordAnalyzer());//获取通话数据
        addBleAnalyzer(new HeadsetBoxAnalyzer());//耳机盒
        addBleAnalyzer(new WhatsAppAnalyzer());
        // Shared analyzers go after the built-in ones, and any already in the list are skipped.
        refreshAnalyzerList();
        List<String> list = new ArrayList<>();
        for (BleOrderAnalyzer analyzer : analyzerList) {
            list.add(analyzer.getClass().getSimpleName());
        }
        // Logs the simple class names of the analyzers, in order, as a JSON array.
        LogUtils.i(TAG, new Gson().toJson(list));

    }

    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i("Ble_Log", "openNotify success mac: " + mac);
        BleDebugMonitor.onConnEvent("通知开启成功", "mac=" + mac, 1);
        mConnectHandler.onNotifyReady(mac, attemptId);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendPhoneSystem());

        //20秒内没成功获取设备信息，断开重连
        CacheManager.saveBoolean("isGetDeviceInfo_" + this.mac, false);
        mHandler.postDelayed(() -> {
            boolean isGetDeviceInfo = CacheManager.getBoolean("isGetDeviceInfo_" + this.mac, false);
            // Unless other code stores true under the same key within 20 s, the link is dropped
            // and the attempt is reported as a notify failure.
            if (!isGetDeviceInfo) {
                LogUtils.w(TAG, "openNotify success check deviceInfoModel is null");
                BleDebugMonitor.onConnEvent("设备信息超时", "20s 未收到设备信息，断开重连 mac=" + this.mac, 2);
                mConnectHandler.disconnectDevice(mac);
                mConnectHandler.onConnectFail(null, new NotifyException(), attemptId);
            }
        }, 20 * 1000);
    }

    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        LogUtils.i("Ble_Log", "openNotify fail  mac = " + mac + " desc: " + exception.toString());
        BleDebugMonitor.onConnEvent("通知开启失败", "mac=" + mac + " retry=" + retryCount + " err=" + exception, 2);
        //开启失败则延时重试，重试2次后断开连接
        if (retryCount < 2) {
            retryCount++;
            LogUtils.i("Ble_Log", "openNotify fail restart retryCount: " + retryCount);
            mHandler.postDelayed(() -> {
                BleDevice connectDevice = BleStackFactory.get().getConnectedDeviceByMac(mac);
                // If the stack no longer holds a connected device for this MAC, the retry does
                // nothing and no failure is reported from here.
                if (connectDevice != null) {
                    mConnectHandler.openNotify(connectDevice, false, attemptId);
                }
            }, 5 * 1000);
        } else {
            LogUtils.i("Ble_Log", "openNotify fail retryCount: " + retryCount + " disconnect");
            mConnectHandler.disconnectDevice(mac);
            mConnectHandler.onConnectFail(null, new NotifyException(), attemptId);
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        if (data == null || TextUtils.isEmpty(mac)) return;
        String currentMac = DeviceDao.getLastDeviceMac();
        // Drops data unless this channel's MAC matches either the stored last device or the
        // connection manager's current MAC, ignoring case.
        if (!mac.equalsIgnoreCase(currentMac) && !mac.equalsIgnoreCase(mConnectHandler.getCurrentMac())) {
            return;
        }
        List<Integer> receiveData = BleUtil.bytesToArrayList(data);
        // An empty payload gets type -1, which matches neither marker, so it goes to the packager
        // only if a package is already in progress.
        int type = receiveData.isEmpty() ? -1 : receiveData.get(0);
        if (type == 0xAB || type == 0xEA || mDataPackager.isPackageIng()) {
            //创建包
            if (!mDataPackager.packageData(data)) {
                return;
            }
            data = mDataPackager.getBuffer();
            receiveData = BleUtil.bytesToArrayList(data);
            mDataPackager.clear();
        }
        if (CollectionUtils.isEmpty(receiveData)) {
            return;
        }
        OrderPrint.printReceive(data);
        for (BleOrderAnalyzer analyzer : analyzerList) {
            // Each analyzer gets the same MAC, raw bytes and int list, and no analyzer stops the
            // others from seeing the packet.
            analyzer.analyzeOrder(mac, data, receiveData);
        }
    }

    public void addBleAnalyzer(BleOrderAnalyzer analyzer) {
        this.analyzerList.add(analyzer);
    }

    public void clearHandlerMsg() {
        // A null token removes every pending callback, including the 20 s watchdog and any
        // scheduled retry.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void refreshAnalyzerList() {
        List<BleOrderAnalyzer> tempList = DeviceManager.getInstance().getBleAnalyzerList();
        for (BleOrderAnalyzer analyzer : tempList) {
            // contains compares with equals, so an analyzer already in the list is not added twice
            // when this runs again.
            if (!analyzerList.contains(analyzer)) {
                analyzerList.add(analyzer);
            }
        }
    }

    public String getMac() {
        return mac;
    }
}
