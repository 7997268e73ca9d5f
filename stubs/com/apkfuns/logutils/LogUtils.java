// Stand-in for com.apkfuns.logutils (LogUtils, not served by any registry): logging to android.util.Log,
// written from its callers.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.IllegalFormatException;

public final class LogUtils {
    private static final String TAG = "LogUtils";
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, String.valueOf(msg));
    }

    public static void d(String msg, Object... args) {
        print(Log.DEBUG, text(msg, args));
    }

    public static void i(Object msg) {
        print(Log.INFO, String.valueOf(msg));
    }

    public static void i(String msg, Object... args) {
        print(Log.INFO, text(msg, args));
    }

    public static void w(Object msg) {
        print(Log.WARN, String.valueOf(msg));
    }

    public static void w(String msg, Object... args) {
        print(Log.WARN, text(msg, args));
    }

    public static void e(Object msg) {
        print(Log.ERROR, String.valueOf(msg));
    }

    public static void e(String msg, Object... args) {
        print(Log.ERROR, text(msg, args));
    }

    /** msg formatted with args when it holds format specifiers, else msg and args joined by spaces. */
    private static String text(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (IllegalFormatException ignored) {
                // fall through to joining
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void print(int level, String text) {
        if (level >= CONFIG.level) {
            Log.println(level, TAG, text);
        }
    }
}
