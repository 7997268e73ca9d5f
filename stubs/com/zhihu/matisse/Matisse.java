// Stand-in for Matisse (com.zhihu.matisse, not served by any registry): picking pictures is handed on
// to the system picker (ACTION_GET_CONTENT); written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        Holder.context = activity.getApplicationContext();
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        Holder.context = fragment.requireContext().getApplicationContext();
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(this, types);
    }

    @SuppressWarnings("deprecation")
    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked pictures' uris. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked pictures as file paths (a picture with no file of its own is copied to the cache). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Context context = Holder.context;
        for (Uri uri : obtainResult(data)) {
            String path = path(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    @SuppressWarnings("deprecation")
    private static String path(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0) && new File(c.getString(0)).isFile()) {
                return c.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no DATA column: copied below
        }
        File out = new File(context.getCacheDir(), "matisse_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The application context, taken from the first picker opened. */
    static final class Holder {
        static Context context;
    }
}
