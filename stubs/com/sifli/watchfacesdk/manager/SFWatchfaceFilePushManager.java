// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.watchfacesdk.manager;

import android.app.Application;

public class SFWatchfaceFilePushManager {
    private static final SFWatchfaceFilePushManager INSTANCE = new SFWatchfaceFilePushManager();

    public static SFWatchfaceFilePushManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
