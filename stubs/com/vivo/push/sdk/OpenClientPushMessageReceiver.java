// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): push services are not
// rebuilt, so push is unsupported and no id arrives; written from the app's calls.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Where push ids and messages would arrive; none come here. */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
