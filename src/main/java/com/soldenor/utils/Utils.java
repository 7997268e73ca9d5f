/*
 * Formats a millisecond timestamp, or the current time, with one of fifteen patterns chosen by an
 * integer code.
 */
package com.soldenor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Codes 1 to 15 map to patterns; a new SimpleDateFormat is built on each call.
     */
    private static final Map<Integer, String> formatPattern = new HashMap<Integer, String>() {{
        put(1, "yyyy/MM/dd HH:mm:ss");
        put(2, "yyyy_MM_dd_HH_mm_ss");
        put(3, "yyyy/MM/dd HH:mm:ss.SSS");
        put(4, "yyyy-MM-dd HH:mm:ss");
        put(5, "yyyy-MM-dd");
        put(6, "yyyy/MM/dd");
        put(7, "yyyy_MM_dd");
        put(8, "HH:mm:ss.SSS");
        put(9, "MM-dd HH:mm:ss");
        put(10, "MM-dd HH:mm");
        put(11, "MM-dd_HH_mm_ss");
        put(12, "HH_mm_ss");
        put(13, "yyyy-MM-dd-HH-mm-ss");
        put(14, "yyyy-MM-dd HH:mm:ss.SSS");
        put(15, "mm:ss.SSS");
    }};

    /**
     * Uses the default locale and time zone; a code outside 1 to 15 yields a null pattern, which
     * SimpleDateFormat rejects.
     */
    public static String formatDate(int cmd, long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern.get(cmd));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    /**
     * Applies the same patterns to the current time.
     */
    public static String formatDate(int cmd) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern.get(cmd));
        return sdf.format(new Date());
    }
}
