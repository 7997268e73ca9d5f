// Stand-in for the EngageLab push SDK (com.engagelab.privates, not served by any registry): push
// services are not rebuilt, so nothing arrives; written from the app's calls.
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;

/** Where push messages would arrive; none come here. */
public class MTCommonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onConnectStatus(Context context, boolean connected) {
    }

    public void onNotificationStatus(Context context, boolean enabled) {
    }

    public void onNotificationArrived(Context context, NotificationMessage message) {
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage message) {
    }

    public void onCustomMessage(Context context, CustomMessage message) {
    }
}
