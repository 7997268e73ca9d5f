package com.jalvozo.du;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the map client's device was registered (milliseconds, 0 before the first registration),
 * kept in the app's preferences.
 */
public class MapRegisterTime {

    private static final String PREFS = "jalvozo_magictool";
    private static final String KEY_REGISTER_TIME = "map_register_time";

    /** The stored time, or the given default when none is stored. */
    public static Object get(Context context, Object defaultValue) {
        long fallback = defaultValue instanceof Long ? (Long) defaultValue : 0L;
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTER_TIME)) {
            return defaultValue;
        }
        return prefs.getLong(KEY_REGISTER_TIME, fallback);
    }

    public static void save(Context context, Object value) {
        if (context == null || !(value instanceof Long)) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_REGISTER_TIME, (Long) value).apply();
    }
}
