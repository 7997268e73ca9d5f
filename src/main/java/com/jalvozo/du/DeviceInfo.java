package com.jalvozo.du;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts the map client sends: the phone's id (mobId, userId), its model, and the app's
 * version name (the last field of "ext").
 */
public class DeviceInfo {

    /** The Android id of this phone, or "" when there is no context to ask. */
    public static String getAndroidId() {
        Context context = AppContext.get();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The version name of the app that holds this context, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
