// Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry): push services are
// not rebuilt, so there is no registration id and nothing arrives; written from the app's calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK would run in; it does nothing here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
