// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (a vendor SDK no registry here
// serves): it records that the map SDK was started with the user's privacy agreement; no map
// engine runs behind it.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Starts only once the privacy agreement was given, as the SDK requires.
     */
    public static void initialize(Context context) {
        if (agreePrivacy) {
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
