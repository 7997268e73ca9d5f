// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** How a custom network starts its SDK, with helpers to read the extras it is handed. */
public abstract class ATInitMediation {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** The value under key as text, or "" when there is none. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        if (map == null) return "";
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    /** The value under key as a whole number, or 0 when there is none or it is not a number. */
    public static int getIntFromMap(Map<String, Object> map, String key) {
        if (map == null) return 0;
        Object value = map.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
