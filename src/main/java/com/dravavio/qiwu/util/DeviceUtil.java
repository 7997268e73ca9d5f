package com.dravavio.qiwu.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.dravavio.comm.Global;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * What the device tells the skill service about itself when it is activated (LoginManager): its
 * ids, its Wi-Fi address and its make. What Android no longer hands an app (the IMEI; the serial
 * number without a privileged permission) is empty or "unknown".
 */
public class DeviceUtil {

    /** The id Android keeps for this app on this device. */
    @SuppressLint("HardwareIds")
    public static String getAndroidInfo() {
        String id = Settings.Secure.getString(Global.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device's serial number as Android gives it to an app ("unknown" since Android 8). */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /** The phone's IMEI: Android hands it to no ordinary app since Android 10, so it is empty. */
    public static String getImei() {
        return "";
    }

    /** The Wi-Fi interface's hardware address, or empty when there is none. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = network.getHardwareAddress();
                if ("wlan0".equals(network.getName()) && address != null) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : address) {
                        text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception ignored) {
            // no interface to read
        }
        return "";
    }

    /** The device's make, model and Android version. */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** An id of this device for this app that stays the same across starts. */
    public static String getUniqueId() {
        return UUID.nameUUIDFromBytes((getAndroidInfo() + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
