package com.tormeria.howear.biz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone maker (the keep-alive guides differ by maker) and the system screens where the user lets
 * the app start by itself and run unrestricted by power saving.
 */
public class AutoStartBiz {

    private static boolean isMaker(String... names) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (maker.contains(name)) return true;
        }
        return false;
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isOPPO() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isVIVO() {
        return isMaker("vivo", "iqoo");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    /** Opens the app's system settings, where auto-start is allowed. */
    public static void aotoStart(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /** Opens the system list of apps exempted from battery optimisation. */
    public static void gotoPowerSaving(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
