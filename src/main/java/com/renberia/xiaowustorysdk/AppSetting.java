/*
 * Holds two process-wide on/off settings in static fields with getters and setters; nothing in
 * this class stores them, so both read false until set.
 */
package com.renberia.xiaowustorysdk;

public class AppSetting {

    private static boolean isPushNotifications;

    private static boolean wifiDownloadsUpdatePackage;

    public static boolean isWifiDownloadsUpdatePackage() {
        return wifiDownloadsUpdatePackage;
    }

    public static void setWifiDownloadsUpdatePackage(boolean wifiDownloadsUpdatePackage) {
        AppSetting.wifiDownloadsUpdatePackage = wifiDownloadsUpdatePackage;
    }

    public static boolean isPushNotifications() {
        return isPushNotifications;
    }

    public static void setPushNotifications(boolean pushNotifications) {
        isPushNotifications = pushNotifications;
    }

    public static void Init() {
    }
}
