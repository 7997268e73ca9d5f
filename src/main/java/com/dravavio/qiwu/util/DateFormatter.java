package com.dravavio.qiwu.util;

import com.dravavio.qiwu.params.DateParser;

/**
 * A time from the service or a dialogue in another pattern (the work is DateParser.format's).
 */
public class DateFormatter {

    public static String format(String time, String pattern) {
        return DateParser.format(time, pattern);
    }
}
