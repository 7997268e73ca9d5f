package com.tormeria.common.logger.core;

/**
 * Switches of the module loggers (GLogExcutor): whether they print at all, whether the tag names
 * the module and type, and whether every line goes out at error level as well.
 */
public class GLogConfig {
    public static boolean IS_SHOW_LOG = true;
    public static boolean IS_ALL_ERROR = false;
    public static boolean IS_SHOW_MODULE = true;
    public static boolean IS_SHOW_TYPE = true;
    public static String TAG_DEFAULT = "GLog";
}
