// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    /** Drops the cached ads of placementId (none are cached here). */
    public static void clearCache(String placementId, List<ATAdInfo> infos) {
    }
}
