// Stand-in for Firebase Cloud Messaging (com.google.firebase, not served in a version this build can
// use): push services are not rebuilt, so no token is given and no message arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Where messages and new tokens would arrive; none come here. */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
