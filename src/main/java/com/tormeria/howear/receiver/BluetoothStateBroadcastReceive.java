package com.tormeria.howear.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    //定义广播接受者接口
    public interface OnBluetoothStateBroadcastReceiveCallBack {
        //蓝牙打开了
        void openBlue();

        //蓝牙关闭了
        void closeBlue();
    }

    private OnBluetoothStateBroadcastReceiveCallBack callBack;

    public BluetoothStateBroadcastReceive(OnBluetoothStateBroadcastReceiveCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callBack == null)
            return;

        String action = intent.getAction();
        //蓝牙状态判断
        if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_ON:
                    //蓝牙打开了
                    callBack.openBlue();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    //蓝牙关闭了
                    callBack.closeBlue();
                    break;
            }
            //蓝牙连接状态判断
        } else if (action == BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) {
            intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
        }
    }

}
