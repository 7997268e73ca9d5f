package jiguang.chat.pickerimage.utils;

import android.content.Context;

import java.io.File;

/** The folder the chat keeps its files (pictures, voice, downloads) in. */
public class StorageUtil {
    private static File root;

    /** rootPath null: the app's own external files folder, or its files folder without one. */
    public static void init(Context context, String rootPath) {
        if (rootPath != null) {
            root = new File(rootPath);
        } else {
            File external = context.getExternalFilesDir(null);
            root = external != null ? external : context.getFilesDir();
        }
        root.mkdirs();
    }
}
