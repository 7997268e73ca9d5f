package com.dravavio.tool.utils;

import android.os.Build;
import android.telephony.TelephonyManager;

import android.content.Context;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The IMEI, or "" where the app may not read it (it needs READ_PRIVILEGED_PHONE_STATE from
     * Android 10 on).
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A description of this device: its ANDROID_ID with maker, model and system version.
     */
    public static String getAndroidInfo() {
        return DeviceUtils.getAndroidID() + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    }
}
