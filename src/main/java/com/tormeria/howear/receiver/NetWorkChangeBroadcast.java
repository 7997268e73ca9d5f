/*
 * Reacts to connectivity broadcasts by asking PageEventManager to read its event cache whenever an
 * active network is available. For Wi-Fi it does so only when the broadcast's network state equals
 * the active network's state; any other network type triggers it directly. With no available
 * active network, it only logs.
 */
package com.tormeria.howear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.module.event.PageEventManager;

public class NetWorkChangeBroadcast extends BroadcastReceiver {

    public NetWorkChangeBroadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        NetworkInfo extraNetworkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && networkInfo.isAvailable()) {
            // The check compares the type name string, so it matches only the exact text "WIFI"
            // returned by getTypeName.
            if ("WIFI".equals(networkInfo.getTypeName())) {
                // This skips broadcasts whose state differs from the active Wi-Fi's state, for
                // example one about a different network.
                if (extraNetworkInfo.getState()==networkInfo.getState()) {
                    LogUtils.i("NetWorkChangeBroadcast", "正在使用wifi上网");
                    PageEventManager.get().readEventCache();
                }
            } else {
                LogUtils.i("NetWorkChangeBroadcast", "正在使用2G/3G/4G网络");
                PageEventManager.get().readEventCache();
            }
        } else {
            LogUtils.i("NetWorkChangeBroadcast", "当前无网络连接");
        }
    }
}
