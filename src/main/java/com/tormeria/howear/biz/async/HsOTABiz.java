/*
 * Drives an over-the-air firmware update of a Bluetooth LE device. After a delay it scans for
 * otaMac, connects, enables notifications on two characteristics in turn, and then hands the user
 * file to WorkOnBoads. The Handler given to WorkOnBoads turns its 1004 messages into writes to the
 * OTA write characteristic, while device notifications flow the other way into WorkOnBoads. Each
 * stage starts the next from its success callback, so the steps run strictly in the order scan,
 * connect, notify 03, notify 04, write. A failed write is reported through callBack.onFail.
 */
package com.tormeria.howear.biz.async;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.example.otalib.boads.WorkOnBoads;
import com.tormeria.howear.util.CommonUtil;

import java.io.IOException;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.thread.LeoRunnable;
import leo.work.support.support.thread.TaskSupport;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.A2BSupport;

public class HsOTABiz {
    /**
     * Created in the constructor with that thread's Looper, so an instance must be built on a
     * thread that has one, such as the main thread.
     */
    private Handler handler;

    private OnHsOTABizCallBack callBack;


    private WorkOnBoads workOnBoads;
    private String userFilePath, appFilePath, confuserFilePath, patcFilePath;
    private String addr;


    private BleDevice mBleDevice;
    private String otaMac;
    /**
     * Set once the target mac is seen; onScanFinished rescans only while it is still false.
     */
    private boolean findDevice;

    /**
     * Service UUID shared by the notify and write calls; the characteristics below are addressed
     * under it.
     */
    private final String UUID_OTA_SERVICE = "00001234-0000-1000-8000-00805f9b34fb";
    private final String UUID_OTA_RESTORE = "0000ff01-0000-1000-8000-00805f9b34fb";
    private final String UUID_OTA_WRITE = "0000ff02-0000-1000-8000-00805f9b34fb";
    /**
     * Notifications from 03 are passed to WorkOnBoads as channel 1, and those from 04 as channel
     * 2.
     */
    public static String UUID_OTA_NOTIFY_03 = "0000ff03-0000-1000-8000-00805f9b34fb";
    public static String UUID_OTA_NOTIFY_04 = "0000ff04-0000-1000-8000-00805f9b34fb";


    public HsOTABiz() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only arg1 1004 is handled: obj holds a buffer and arg2 the number of valid
                // bytes, so the buffer is cut to that length before writing. For example, a
                // 20-byte buffer with arg2 12 sends just its first 12 bytes.
                switch (msg.arg1) {
                    case 1004://数据需要发送给蓝牙设备
                        int len = msg.arg2;
                        byte[] data = (byte[]) msg.obj;
                        byte[] data2 = CommonUtil.subBytes(data, 0, len);
                        writeBytes(data2, UUID_OTA_WRITE);
                        break;
                }
                return false;
            }
        });
    }


    public void ota(Context context, String addr, String userFilePath, String appFilePath, String confuserFilePath, String patcFilePath, String otaMac, OnHsOTABizCallBack callBack) {
        // WorkOnBoads receives this instance's handler, which links its messages to writeBytes;
        // encryption is turned off before any data is handed over.
        workOnBoads = new WorkOnBoads(context, handler);
        workOnBoads.setEncrypt(false);
        this.userFilePath = userFilePath;
        this.appFilePath = appFilePath;
        this.confuserFilePath = confuserFilePath;
        this.patcFilePath = patcFilePath;
        this.addr = addr;
        this.otaMac = otaMac;
        this.callBack = callBack;
        // Scanning starts after a 2000 ms delay rather than at once.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, 2000);
    }


    private void scan() {
        // 第一步，搜索设备
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder().setAutoConnect(true).setDeviceMac(otaMac).setScanTimeOut(20 * 1000).build());
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtil.e("WearFitOTA", "扫描是否开启成功" + success);
                //如果启动失败，2秒后重启
                if (!success) {
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            scan();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtil.e("WearFitOTA", "扫描到：" + bleDevice.getMac());
                // The mac comparison is exact and case-sensitive, so otaMac must use the same
                // format as BleDevice.getMac().
                if (bleDevice.getMac().equals(otaMac)) {
                    findDevice = true;
                    connect(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtil.e("WearFitOTA", "扫描结束");
                // Rescans immediately, with no retry limit, until the device turns up.
                if (!findDevice) {
                    scan();
                }
            }
        });

    }


    private void connect(BleDevice bleDevice) {
        // 第二步，连接设备
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect(BleDevice device) {
                LogUtil.e("WearFitOTA", "开始进行连接");
            }

            @Override
            public void onConnectFail(BleDevice failDevice, BleException exception) {
                LogUtil.e("WearFitOTA", "连接失败" + exception.getDescription());
                // Retries with the same device object on every failure, with no delay or limit.
                connect(bleDevice);
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                LogUtil.e("WearFitOTA", "连接成功");
                // mBleDevice is set only here, so openNotify and writeBytes depend on a connection
                // having succeeded first.
                mBleDevice = device;
                openNotify(UUID_OTA_NOTIFY_03);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtil.e("WearFitOTA", "断开连接");
            }
        });

    }


    private void openNotify(final String uuid) {
        //打开ota的通知
        BleManager.getInstance().notify(
                mBleDevice,
                UUID_OTA_SERVICE,
                uuid,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess(String uuid1) {
                        LogUtil.e("WearFitOTA", "打开通知成功    mac = " + uuid1);
                        // uuid is the characteristic this call opened, not uuid1. Enabling 03
                        // chains to 04, and only 04's success starts the write, so data is never
                        // sent before both notifications are on.
                        if (uuid.equals(UUID_OTA_NOTIFY_03)) {
                            openNotify(UUID_OTA_NOTIFY_04);
                        } else if (uuid.equals(UUID_OTA_NOTIFY_04)) {
                            //开始向蓝牙写数据
                            startWrite();
                        }
                    }

                    @Override
                    public void onNotifyFailure(String uuid1, BleException exception) {
                        LogUtil.e("WearFitOTA", "打开通知失败：" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e("WearFitOTA", "收到通知数据：" + data.length);
                        // The channel number tells WorkOnBoads which characteristic the bytes came
                        // from.
                        if (uuid.equals(UUID_OTA_NOTIFY_03)) {
                            workOnBoads.setBluetoothNotifyData(data, 1);
                        } else if (uuid.equals(UUID_OTA_NOTIFY_04)) {
                            workOnBoads.setBluetoothNotifyData(data, 2);
                        }

                    }
                });

    }

    private void startWrite() {
        try {
            // Only the user file is sent. With an empty userFilePath nothing is written, and an
            // IOException while reading the file is caught so startWrite returns without writing.
            if (!Is.isEmpty(userFilePath)) {
                byte[] bytes = A2BSupport.File2Bytes(userFilePath);
                new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
                    @Override
                    public <T> T getObject() {
                        // writeUserData runs through TaskSupport with the target addr, and its int
                        // result is boxed so it can pass through the generic getObject.
                        return (T) (Integer) workOnBoads.writeUserData(bytes,addr);
                    }

                    @Override
                    public <T> void update(T o) {
                        int type = (int) o;
                    }
                }));
            }
        } catch (IOException e) {
        }

    }


    private void writeBytes(byte[] writeData, String notifyUUID) {
        // notifyUUID names the characteristic to write to; the Handler, its only caller here,
        // always passes UUID_OTA_WRITE.
        BleManager.getInstance().write(mBleDevice, UUID_OTA_SERVICE, notifyUUID,
                writeData,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.e("WearFitOTA", "写入数据成功    current = " + current + "    total = " + total + "    justWrite = " + justWrite.length);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e("WearFitOTA", "写入数据失败    code = " + exception.getCode() + "    exception = " + exception.getDescription());

                        // A single failed packet reports onFail to the caller; the write is not
                        // retried here.
                        callBack.onFail();

                    }
                });
    }

    public interface OnHsOTABizCallBack {
        void onSuccess();

        void onFail();
    }
}
