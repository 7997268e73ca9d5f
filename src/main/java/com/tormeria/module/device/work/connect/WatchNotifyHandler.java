/*
 * Notify callback for the watch channel: it reassembles incoming frames and sends each complete
 * message to a fixed chain of BleOrderAnalyzer instances, each mounted on the DeviceService. A
 * frame is buffered in DataPackager until the packager reports a full packet if it starts with
 * 0xAB or arrives while a package is in progress. A failed notify open is retried up to
 * MAX_RETRY_COUNT times, five seconds apart. After that the device is disconnected and
 * STATE_NO_CONNECTION is reported. After a successful open, a 15-second check disconnects if no
 * DeviceInfoModel is stored for that MAC.
 */
package com.tormeria.module.device.work.connect;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.commponent.module.ble.BleOrderAnalyzer;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.module.device.lib.BleManager;
import com.tormeria.module.device.lib.callback.BleNotifyCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceService;
import com.tormeria.module.device.work.OrderPrint;
import com.tormeria.module.device.work.analyzer.CommonAnalyzer;
import com.tormeria.module.device.work.analyzer.CourseAnalyzer;
import com.tormeria.module.device.work.analyzer.DataPackager;
import com.tormeria.module.device.work.analyzer.DeviceInfoAnalyzer;
import com.tormeria.module.device.work.analyzer.DialAnalyzer;
import com.tormeria.module.device.work.analyzer.FriendsAnalyzer;
import com.tormeria.module.device.work.analyzer.HealthDataAnalyzer;
import com.tormeria.module.device.work.analyzer.MenstrualAnalyzer;
import com.tormeria.module.device.work.analyzer.MusicControlAnalyzer;
import com.tormeria.module.device.work.analyzer.NovelAnalyzer;
import com.tormeria.module.device.work.analyzer.NucleicAcidCodeAnalyzer;
import com.tormeria.module.device.work.analyzer.RequestHealthAnalyzer;
import com.tormeria.module.device.work.analyzer.RttSettingAnalyzer;

import java.util.ArrayList;
import java.util.List;

public class WatchNotifyHandler extends BleNotifyCallback {
    private static final String TAG = "Ble_Log";
    public final DeviceService mService;
    /**
     * Shared state across onCharacteristicChanged calls, holding partial data until a packet
     * completes.
     */
    private final DataPackager mDataPackager = new DataPackager();
    /**
     * Every analyzer sees every message in registration order; no analyzer can stop the rest from
     * receiving it.
     */
    private final List<BleOrderAnalyzer> analyzerList = new ArrayList<>();
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 2;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public WatchNotifyHandler(DeviceService service) {
        this.mService = service;
        addBleAnalyzer(new CommonAnalyzer());
        addBleAnalyzer(new DeviceInfoAnalyzer());
        addBleAnalyzer(new RequestHealthAnalyzer());
        addBleAnalyzer(new MusicControlAnalyzer());
        addBleAnalyzer(new DialAnalyzer());
        addBleAnalyzer(new HealthDataAnalyzer());
        addBleAnalyzer(new RttSettingAnalyzer());
        addBleAnalyzer(new CourseAnalyzer());
        addBleAnalyzer(new FriendsAnalyzer());
        addBleAnalyzer(new NovelAnalyzer());
        addBleAnalyzer(new NucleicAcidCodeAnalyzer());
        addBleAnalyzer(new MenstrualAnalyzer());
    }

    @Override
    public void onNotifySuccess(String mac) {
        LogUtils.i(TAG, "openNotify success mac: " + mac);

        // Each successful open schedules its own check, and nothing here cancels an earlier
        // pending one.
        mHandler.postDelayed(() -> {
            if (DeviceInfoDao.getDeviceInfoModel(mac) == null) {
                LogUtils.w(TAG, "openNotify success check deviceInfoModel is null");
                mService.disconnectDevice(null);
            }
        }, 15 * 1000);
    }

    @Override
    public void onNotifyFailure(String mac, BleException exception) {
        LogUtils.i(TAG, "openNotify fail  mac = " + mac + " desc: " + exception.toString());
        // With MAX_RETRY_COUNT = 2, the first and second failures schedule a retry (retryCount
        // becomes 1, then 2); the third failure disconnects.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            LogUtils.i(TAG, "openNotify fail restart retryCount: " + retryCount);
            mHandler.postDelayed(() -> {
                // The device is looked up again after the delay, so the retry is skipped if it
                // disconnected in the meantime.
                BleDevice watchDevice = BleManager.getInstance().getConnectedDevice(mac);
                if (watchDevice != null) {
                    mService.openNotify(watchDevice, false);
                }
            }, 5 * 1000);
        } else {
            LogUtils.i(TAG, "openNotify fail retryCount: " + retryCount + " disconnect");
            mService.disconnectDevice(null);
            mService.stateChange(DeviceState.create(DeviceState.STATE_NO_CONNECTION).setData(mac));
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] bytesRec) {
        OrderPrint.printReceive(bytesRec);
        if (bytesRec == null) {
            return;
        }
        String deviceMac = BleManager.getInstance().getCurrentDeviceMac();
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        List<Integer> orderList = BleUtil.bytesToArrayList(bytesRec);
        // Continuation frames need no marker: once a package is in progress, every frame goes to
        // the packager.
        if ((!CollectionUtils.isEmpty(orderList) && orderList.get(0) == 0xAB) || mDataPackager.isPackageIng()) {
            // 分包数据
            if (!mDataPackager.packageData(bytesRec)) {
                return;
            }
            bytesRec = mDataPackager.getBuffer();
            orderList = BleUtil.bytesToArrayList(bytesRec);
            // Reset once the assembled packet has been read, so the next frame is judged afresh.
            mDataPackager.clear();
        }

        if (CollectionUtils.isEmpty(orderList)) {
            return;
        }

        LogUtils.d(TAG,"收到的数据：" + BleUtil.bytesToHexStr(bytesRec));
        for (BleOrderAnalyzer analyzer : analyzerList) {
            analyzer.analyzeOrder(deviceMac, bytesRec, orderList);
        }
    }

    public void clearRetryCount() {
        // retryCount is kept across attempts; without this reset, a later run of failures would
        // start already at the limit.
        this.retryCount = 0;
    }

    public void addBleAnalyzer(BleOrderAnalyzer analyzer) {
        // Mounting comes before adding, so an analyzer already has the service when it first
        // receives data.
        analyzer.onMount(mService);
        analyzerList.add(analyzer);
    }

}
