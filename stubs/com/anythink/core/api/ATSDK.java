// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public class ATSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setNetworkLogDebug(boolean debug) {
    }

    /** There is no consent form to show: the dialog is dismissed at once. */
    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        MAIN.post(() -> listener.onDismiss(new ConsentDismissInfo()));
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }

    /** The ad service is not there: initialising fails. */
    public static void init(Context context, String appId, String appKey, ATNetworkConfig config, ATSDKInitListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onFail("ad service not available"));
        }
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
    }
}
