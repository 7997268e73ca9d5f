/*
 * Turns strings into numbers, returning a fallback instead of throwing, and rounds numbers half up
 * to zero, one or two decimals. The rounding methods build a text form through format and parse it
 * back with parseInt or parseFloat, so the result matches what would be shown.
 */
package com.tormeria.common.utils;

import com.tormeria.common.log.LogUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字操作辅助类
 **/

public class NumberUtils {
    private static final String TAG = "NumberUtils";

    private NumberUtils() {

    }

    /**
     * Null, empty and unparsable text all give 0.
     */
    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int defaultValue) {
        // Empty input is answered early, without logging.
        if (s == null || s.length() == 0) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "parseInt NumberFormatException");
            return defaultValue;
        }
    }

    /**
     * Unparsable text, including empty text, gives 0 after logging.
     */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "parseLong NumberFormatException");
            return 0;
        }
    }

    public static float parseFloat(String s) {
        if (s == null || s.length() == 0) {
            return 0f;
        }

        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "parseFloat NumberFormatException");
            return 0f;
        }
    }

    /**
     * Unparsable text gives 0.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "parseDouble NumberFormatException");
            return 0f;
        }
    }

    /**
     * 四舍五入保留 count 位小数
     *
     * @param value a double number
     * @return float number
     */
    public static float formatNumber(double value, int count) {
        // Example: 1.25 with count 1 formats to "1.3", which parses back to 1.3f.
        String pattern = format(value, count);
        return parseFloat(pattern);
    }

    /**
     * 四舍五入保留 count 位小数
     *
     * @param value number value
     * @return float number
     */
    public static float formatNumber(float value, int count) {
        String pattern = format(value, count);
        return parseFloat(pattern);
    }

    public static String formatNumberToStr(float value, int count) {
        return format(value, count);
    }

    public static String formatNumberToStr(double value, int count) {
        return format(value, count);
    }

    /**
     * 四舍五入到整数
     *
     * @param value a double number
     * @return int number
     */
    public static int formatNumberToInt(double value) {
        // Example: 2.5 formats to "3" and -2.5 to "-3", since rounding is half up, away from zero.
        String pattern = format(value, 0);
        return parseInt(pattern);
    }

    /**
     * 四舍五入到整数
     *
     * @param value number value
     * @return int number
     */
    public static int formatNumberToInt(float value) {
        String pattern = format(value, 0);
        return parseInt(pattern);
    }

    /**
     * Any count other than 0, 1 or 2 keeps the two-decimal pattern set first.
     */
    public static String format(double value, int count) {
        DecimalFormat df = new DecimalFormat("0.00");// 保留2位小数点
        if (count == 1) {
            df = new DecimalFormat("0.0");
        } else if (count == 2) {
            df = new DecimalFormat("0.00");
        } else if (count == 0) {
            df = new DecimalFormat("0");
        }
        // Fixing the separator to '.' keeps the output parseable by parseFloat whatever the device
        // locale; a comma separator would make the parse fail and return 0.
        DecimalFormatSymbols customSymbols = new DecimalFormatSymbols(Locale.ROOT);
        customSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(customSymbols);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Rounds to the nearest multiple but never returns less than a positive multiple: (17, 5)
     * gives 15, (18, 5) gives 20, and (3, 5) or any value up to 5 gives 5.
     */
    public static long roundToNearest(int numToRound, int multiple) {

        // A zero or negative multiple returns the input unchanged, which also avoids dividing by
        // zero.
        if (multiple <= 0) {
            return numToRound;
        }
        if (numToRound <= multiple) {
            return multiple;
        }

        return (long) Math.round(((double) numToRound / multiple)) * multiple;
    }

}
