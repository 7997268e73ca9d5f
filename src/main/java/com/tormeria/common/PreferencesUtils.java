package com.tormeria.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormeria.common.base.BaseApplication;

/**
 * Small settings kept in the app's SharedPreferences. Each method comes with and without a Context;
 * without one, the application's is used. A value never stored reads as the given default, or as
 * "", 0 or false.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "wk_preferences";

    private static SharedPreferences prefs(Context context) {
        Context c = context == null ? BaseApplication.getContext() : context;
        return c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static boolean putString(String key, String value) {
        return putString(null, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getString(null, key, defaultValue);
    }

    public static String getString(String key) {
        return getString(null, key, "");
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean putInt(String key, int value) {
        return putInt(null, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(null, key, 0);
    }

    public static boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    public static boolean putLong(String key, long value) {
        return putLong(null, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(null, key, defaultValue);
    }

    public static long getLong(String key) {
        return getLong(null, key, 0L);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return prefs(context).edit().putFloat(key, value).commit();
    }

    public static boolean putFloat(String key, float value) {
        return putFloat(null, key, value);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getFloat(null, key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBoolean(null, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(null, key, false);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void remove(String key) {
        remove(null, key);
    }
}
