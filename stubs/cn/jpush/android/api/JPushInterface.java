// Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry): push services are
// not rebuilt, so there is no registration id and nothing arrives; written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The device's push id: none (empty) here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
