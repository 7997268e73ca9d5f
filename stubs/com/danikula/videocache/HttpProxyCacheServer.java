// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here). The library serves
// media through a local caching proxy; that proxy is not rebuilt. This keeps the cache's layout: a
// url whose cache file is complete is played from that file, any other straight from the url.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import com.danikula.videocache.file.FileNameGenerator;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class HttpProxyCacheServer {
    private static final String TEMP_SUFFIX = ".download";
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator nameGenerator;
    private final Map<String, Set<CacheListener>> listeners = new ConcurrentHashMap<>();

    private HttpProxyCacheServer(Builder b) {
        this.cacheRoot = b.cacheRoot;
        this.maxCacheSize = b.maxCacheSize;
        this.nameGenerator = b.nameGenerator;
        cacheRoot.mkdirs();
    }

    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(getCacheFile(url)).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url) + TEMP_SUFFIX);
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArraySet<>()).add(listener);
        if (isCached(url)) listener.onCacheAvailable(getCacheFile(url), url, 100);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        Set<CacheListener> set = listeners.get(url);
        if (set != null) set.remove(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> set : listeners.values()) set.remove(listener);
    }

    public void shutdown() {
        listeners.clear();
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        private FileNameGenerator nameGenerator = Builder::md5Name;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            nameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }

        private static String md5Name(String url) {
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, d)) + ext;
            } catch (Exception e) {
                return Integer.toHexString(url.hashCode()) + ext;
            }
        }
    }
}
