package com.dravavio.tool.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A named cache on disk, one file per key under the app's cache folder, so values outlive the
 * process. One instance per name.
 */
public final class CacheDiskUtils {

    private static final Map<String, CacheDiskUtils> CACHE_MAP = new HashMap<>();

    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheDiskUtils getInstance(String cacheName) {
        CacheDiskUtils cache = CACHE_MAP.get(cacheName);
        if (cache == null) {
            cache = new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils" + File.separator + cacheName));
            CACHE_MAP.put(cacheName, cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        return new File(dir, "cdu_" + Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    synchronized void put(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized Object get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
