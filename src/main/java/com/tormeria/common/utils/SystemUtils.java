/*
 * Reads device state from Android system services and build constants: network availability, the
 * system's first locale, whether a call is ringing or active, and whether the device and process
 * run 64-bit ARM.
 */
package com.tormeria.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.permissions.PermissionsManager;

import java.util.Arrays;
import java.util.Locale;

/**
 * 描述：判断一些系统的参数和状态
 *
 */
public class SystemUtils {


    private SystemUtils() {
    }

    /**
     * 判断是否有网络
     *
     * @return 网络判断结果，true:有网络；false:无网络
     */
    public static boolean hasNetwork() {

        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network, it counts as offline. Otherwise the result follows
        // isAvailable, not isConnected.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    public static Locale getLanguage(){

        // Resources.getSystem gives the device-wide locale list, so any locale override inside the
        // app is not reflected here.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Returns false when READ_PHONE_STATE is not granted, when reading the call state throws, and
     * when the line is idle. It returns true while a call is ringing or off-hook.
     */
    public static boolean isTelephonyCalling(Context context) {
        try {
            if(!PermissionsManager.checkPermission(Manifest.permission.READ_PHONE_STATE)){
                return false;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return (TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState())
                    || (TelephonyManager.CALL_STATE_RINGING == telephonyManager.getCallState());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only if some 64-bit ABI starts with "arm64" and the process itself is 64-bit.
     * If Process.is64Bit throws, it falls back to whether the first supported ABI contains "64".
     * With no arm64 entry the result is false.
     */
    public static boolean isSupportArm64() {
        String[] abis64 = Build.SUPPORTED_64_BIT_ABIS;
        LogUtils.d("SystemUtils","abis64"+ Arrays.toString(abis64));
        if(abis64 != null) {
            for(String str : abis64) {
                if(str != null && str.startsWith("arm64")) {
                    try {
                        return android.os.Process.is64Bit();
                    } catch (Throwable th) {
                        final String[] abis = Build.SUPPORTED_ABIS;
                        if (abis != null && abis.length > 0) {
                            boolean result = false;
                            if (abis[0] != null && abis[0].contains("64")) {
                                result = true;
                            }
                            return result;
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }


}
