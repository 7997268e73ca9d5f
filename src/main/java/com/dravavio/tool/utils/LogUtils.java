package com.dravavio.tool.utils;

import android.util.Log;

/**
 * Log lines under the caller's class name, or under the tag given first when more than one
 * object is passed.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    private static void log(int priority, Object... contents) {
        String tag;
        StringBuilder message = new StringBuilder();
        int from = 0;
        if (contents != null && contents.length > 1 && contents[0] instanceof String) {
            tag = (String) contents[0];
            from = 1;
        } else {
            tag = callerTag();
        }
        if (contents == null) {
            message.append("null");
        } else {
            for (int i = from; i < contents.length; i++) {
                if (i > from) {
                    message.append(' ');
                }
                message.append(contents[i]);
            }
        }
        Log.println(priority, tag, message.toString());
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                String name = element.getClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "LogUtils";
    }
}
