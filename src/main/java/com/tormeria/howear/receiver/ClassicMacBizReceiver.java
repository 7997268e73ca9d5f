package com.tormeria.howear.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import leo.work.support.support.common.LogUtil;

public class ClassicMacBizReceiver extends BroadcastReceiver {
    private final String TAG = "ClassicMacBizReceiver";
    private final String pin = "0000";
    private ScanBlueCallBack callBack;

    //扫描搜索经典蓝牙配对回调
    public interface ScanBlueCallBack {
        //开始扫描
        void onScanStarted();

        //扫描结束
        void onScanFinished();

        //扫描中
        void onScanning(BluetoothDevice bluetoothDevice);

        //配对请求
        void onBondRequest();

        //配对失败
        void onBondFail(BluetoothDevice bluetoothDevice);

        //配对成功
        void onBondSuccess(BluetoothDevice bluetoothDevice);

        //配对中
        void onBonding(BluetoothDevice bluetoothDevice);
    }

    public ClassicMacBizReceiver(ScanBlueCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            //开始扫描
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                callBack.onScanStarted();
                break;
            //扫描结束
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                callBack.onScanFinished();
                break;
            //扫描发现
            case BluetoothDevice.ACTION_FOUND:
                callBack.onScanning(device);
                break;
            //配对请求
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                try {
                    callBack.onBondRequest();
                    LogUtil.e(TAG, "请求配对设备");
                    device.getClass().getDeclaredMethod("setPairingConfirmation", boolean.class).invoke(device, true);
                    LogUtil.e(TAG, "isOrderedBroadcast:" + isOrderedBroadcast() + "," + "isInitialStickyBroadcast:" + isInitialStickyBroadcast());
                    //确保广播不继续发送
                    abortBroadcast();
                    Boolean result = (Boolean) device.getClass().getDeclaredMethod("setPin", byte[].class).invoke(device, new Object[]{pin.getBytes()});

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //配对状态改变
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        LogUtil.e(TAG, "取消配对");
                        callBack.onBondFail(device);
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtil.e(TAG, "配对中");
                        callBack.onBonding(device);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtil.e(TAG, "配对成功");
                        callBack.onBondSuccess(device);
                        break;
                }
                break;
        }
    }
}
