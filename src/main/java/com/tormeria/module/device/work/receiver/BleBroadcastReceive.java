/*
 * Turns system Bluetooth broadcasts into app actions. ACL link connect and disconnect become
 * BT_CONNECT_STATE events carrying the device address and name. Adapter on/off drives teardown
 * through the DeviceService binder's connect handler, the BLE stack and HeadsetConnectMgr. Both
 * power-on and power-off cancel any pending BLE connect, so no attempt started before the switch
 * carries over.
 */
package com.tormeria.module.device.work.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.module.device.headset.HeadsetConnectMgr;
import com.tormeria.module.device.stack.BleStackFactory;
import com.tormeria.module.device.work.DeviceEventMgr;
import com.tormeria.module.device.work.DeviceService;

public class BleBroadcastReceive extends BroadcastReceiver {
    private static final String TAG = "BleBroadcastReceive";
    /**
     * Gives access to the binder's connect handler used on adapter state changes.
     */
    private final DeviceService mService;

    public BleBroadcastReceive(DeviceService service) {
        this.mService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.i(TAG, "action " + action);
        if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            sendBTState(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), true);
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            sendBTState(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE), false);
        } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra yields 0, which matches neither case, so nothing happens.
            // Intermediate states such as turning on or turning off also fall through.
            int blurState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blurState) {
                case BluetoothAdapter.STATE_ON:
                    openBlue();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    closeBlue();
                    break;
            }
        }
    }

    private void sendBTState(BluetoothDevice device, Boolean state) {
        // With a null device, the bundle is sent empty but the event still goes out.
        Bundle bundle = new Bundle();
        if (device != null) {
            bundle.putString("address", device.getAddress());
            bundle.putString("name", device.getName());
        }
        // Code 0 means connected and 1 means disconnected. Example: ACTION_ACL_DISCONNECTED passes
        // false, which gives 1.
        DeviceEventMgr.send(EventType.BT_CONNECT_STATE, !state ? 1 : 0 , bundle);
    }

    private void closeBlue() {
        LogUtils.i(TAG, "监听到蓝牙关闭");
        // Drops the BLE device and cancels any in-flight stack connect. It then disconnects the
        // current headset and publishes the no-connection state last, after all teardown is done.
        mService.mBinder.mConnectHandler.disconnectDevice(null);
        BleStackFactory.get().cancelConnect();
        HeadsetConnectMgr.INSTANCE.disconnectDevice(HeadsetConnectMgr.INSTANCE.getCurrentConnect());
        DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION);
    }

    private void openBlue() {
        LogUtils.i(TAG, "监听到蓝牙开启");
        // On power-on the same BLE cleanup runs, but the headset is left alone and no state event
        // is sent.
        mService.mBinder.mConnectHandler.disconnectDevice(null);
        BleStackFactory.get().cancelConnect();
    }

}
