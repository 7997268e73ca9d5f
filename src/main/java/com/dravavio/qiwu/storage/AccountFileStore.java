package com.dravavio.qiwu.storage;

import com.dravavio.comm.util.FileUtil;
import com.dravavio.comm.util.GsonUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Keeps an account (the third-party account AccountManager binds) in a file as JSON.
 */
public class AccountFileStore {

    public static boolean save(Object entity, String path) {
        File dir = new File(path).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        return FileUtil.writeFile(path, GsonUtil.toJson(entity).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return the account kept in the file, or null when there is none
     */
    public static <T> T load(String path, Class<T> type) {
        byte[] data = FileUtil.readFile(path);
        return data == null ? null : GsonUtil.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }
}
