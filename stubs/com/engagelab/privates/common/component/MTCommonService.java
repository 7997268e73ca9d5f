// Stand-in for the EngageLab push SDK (com.engagelab.privates, not served by any registry): push
// services are not rebuilt, so nothing arrives; written from the app's calls.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK would run in; it does nothing here. */
public class MTCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
