/*
 * Static helpers that read device identifiers: the Android ID from secure settings, and a storage
 * serial read through a shell cat of a sysfs file. Failures are printed and replaced by an empty
 * or null result.
 */
package com.dravavio.comm.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.dravavio.comm.Global;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppSystemUtils {


    public static String getAndroidId() {
        String androidId = "";
        try {
            // Global.getContext() must already hold a context; any exception leaves the empty
            // default.
            androidId = Settings.Secure.getString(Global.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getSerial() {
        String serial = "";
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/devices/platform/emmc/mmc_host/mmc0/mmc0:0001/serial");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            // Joins every output line with no separator between them.
            for (serial = ""; (line = reader.readLine()) != null; serial = serial + line) {
                ;
            }

            // An empty read returns null here, while an IOException returns "" below, so callers
            // can get either value when there is no serial.
            return TextUtils.isEmpty(serial) ? null : serial;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process after closing its reader ends the child even when reading
            // failed.
            if (process != null) {
                process.destroy();
            }
        }
    }

    @Deprecated
    public static String getAndroidIMei() {
        return "";
    }
}
