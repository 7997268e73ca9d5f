// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here): deletes cache files.
package com.danikula.videocache;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {}

    /** Deletes what the folder holds (the folder stays); true when all of it went. */
    public static boolean deleteFiles(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) ok &= deleteFiles(f);
                ok &= f.delete();
            }
        }
        return ok;
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(String path) {
        File f = new File(path);
        return !f.exists() || f.delete();
    }
}
