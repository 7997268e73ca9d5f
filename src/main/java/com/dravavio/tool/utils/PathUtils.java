package com.dravavio.tool.utils;

import java.io.File;

/**
 * The app's own folders.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * /data/data/package (the parent of the app's files folder).
     */
    public static String getInternalAppDataPath() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }

    /**
     * /sdcard/Android/data/package, or "" without external storage.
     */
    public static String getExternalAppDataPath() {
        File cache = Utils.getApp().getExternalCacheDir();
        return cache == null ? "" : cache.getParentFile().getAbsolutePath();
    }

    /**
     * /sdcard/Android/data/package/cache, or "" without external storage.
     */
    public static String getExternalAppCachePath() {
        File cache = Utils.getApp().getExternalCacheDir();
        return cache == null ? "" : cache.getAbsolutePath();
    }
}
