package com.dravavio.comm.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app by its package name (its launcher activity); answers false when the app
 * is not installed.
 */
public class PackageUtil {
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
