package com.dravavio.tool.utils;

import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The installed version name of this app, or "" when the package manager does not know it.
     */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
