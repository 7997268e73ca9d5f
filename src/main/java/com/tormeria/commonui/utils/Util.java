package com.tormeria.commonui.utils;

import android.content.Context;
import android.net.Uri;

import com.tormeria.common.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {

    /** True while the phone rings or a call is on (recording must not start then). */
    public static boolean isTelephonyCalling(Context context) {
        return SystemUtils.isTelephonyCalling(context);
    }

    /**
     * Copies what uri points at into the file outPath (its folders made as needed; a path ending
     * in "/" is a folder, and the copy takes the uri's file name there) and returns the copy's path,
     * or null when it cannot be read or written.
     */
    public static String getPath(Context context, Uri uri, String outPath) {
        File out = new File(outPath);
        if (outPath.endsWith("/") || out.isDirectory()) {
            String name = uri.getLastPathSegment();
            out = new File(out, name == null || name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : new File(name).getName());
        }
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
