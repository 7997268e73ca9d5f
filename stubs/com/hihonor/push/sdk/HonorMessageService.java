// Stand-in for the Honor push SDK (com.hihonor.push, not served by any registry): push services are
// not rebuilt, so push is unsupported and no token arrives; written from the app's calls.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Where tokens and messages would arrive; none come here. */
public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String pushToken) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
