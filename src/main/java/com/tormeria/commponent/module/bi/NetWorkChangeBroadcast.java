/*
 * Reacts to connectivity broadcasts by always posting a network event, then checking the active
 * network through ConnectivityManager. When a network is available it uploads cached page events,
 * calls the device service and posts a status of true. On Wi-Fi the upload runs only if the
 * broadcast's network state matches the active one. With no usable network it posts a status of
 * false.
 */
package com.tormeria.commponent.module.bi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tormeria.common.EventMgr;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;

public class NetWorkChangeBroadcast extends BroadcastReceiver {
    private static final String TAG = "NetWorkChangeBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // The intent's extras are read on every broadcast, but this value is only compared on the
        // Wi-Fi branch.
        NetworkInfo wifiNetInfo = (NetworkInfo) intent.getExtras().get("networkInfo");

        EventMgr.getNetWorkEvent().post(true);
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            if ("WIFI".equals(activeNetInfo.getTypeName())) {
                // Wi-Fi counts as connected when the broadcast's network info reports the same
                // state as the active network.
                boolean wifiConnected = wifiNetInfo.getState() == activeNetInfo.getState();
                if (wifiConnected) {  //wifi处于连接状态
                    LogUtils.i(TAG,TAG, "正在使用wifi上网");
                    PageEventManager.get().readEventCache();
                }
            } else {
                LogUtils.i(TAG,TAG, "正在使用2G/3G/4G网络");
                PageEventManager.get().readEventCache();
            }

            ServiceManager.getDeviceService().startWechatSocket();
            EventMgr.getNetworkStatusChangedEvent().post(true);

        } else {
            LogUtils.i(TAG,TAG, "当前无网络连接");
            EventMgr.getNetworkStatusChangedEvent().post(false);
        }
    }
}
