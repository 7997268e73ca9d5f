package com.soldenor.nativelib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes buffers to named files in the app's files folder ("piczip" under getFilesDir()).
 */
public class FileLogger {
    private static final String TAG = "FileLogger";
    private static File dir;

    public static synchronized void init(Context context) {
        dir = new File(context.getFilesDir(), "piczip");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
    }

    /** Returns the written file, or null when init was not called or the write failed. */
    public static synchronized File writeBuffer(String name, byte[] data, int offset, int length) {
        if (dir == null) {
            Log.e(TAG, "writeBuffer before init: " + name);
            return null;
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data, offset, length);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "writeBuffer " + name, e);
            return null;
        }
    }
}
