/*
 * Holds four lazily created HttpProxyCacheServer instances, for course video, music, koran and WK
 * video, each caching into its own AppPath directory with a 1 GiB limit. Each getter creates its
 * proxy on first use and returns the same one afterwards; only getCourseProxy takes a Context,
 * which matters only on that first call. Course and koran proxies name cache files through
 * getFileName, the other two use the library's default names, and both clear methods act only on
 * the course proxy.
 */
package com.tormeria.common;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.AppPath;

import java.io.File;

public class ProxyVideoCacheManager {
    private ProxyVideoCacheManager() {
        // Voluntarily empty
    }

    private static HttpProxyCacheServer sharedProxy;
    private static HttpProxyCacheServer musicProxy;
    private static HttpProxyCacheServer koranProxy;

    private static HttpProxyCacheServer videoProxy;

    /**
     * 课程视频播放缓存
     */
    public static HttpProxyCacheServer getCourseProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = newProxy(context, AppPath.getTrainVideoCache());
        }
        return sharedProxy;
    }

    public static HttpProxyCacheServer getMusicProxy() {
        if (musicProxy == null) {
            musicProxy = newProxy2(BaseApplication.getContext(), AppPath.getMusicDir());
        }
        return musicProxy;
    }

    /**
     * Uses its own proxy, separate from getMusicProxy, with its own directory and file naming.
     */
    public static HttpProxyCacheServer getKoranProxy() {
        if (koranProxy == null) {
            koranProxy = newProxy(BaseApplication.getContext(), AppPath.getKoranDir());
        }
        return koranProxy;
    }

    public static HttpProxyCacheServer getWKVideoProxy() {
        if (videoProxy == null) {
            videoProxy = newProxy2(BaseApplication.getContext(), AppPath.getWKVideoDir());
        }
        return videoProxy;
    }

    /**
     * 1 * 1024 * 1024 * 1024 is int arithmetic giving 1,073,741,824 bytes, which fits an int;
     * writing 2 GiB the same way would overflow to a negative value, so larger sizes need long
     * literals.
     */
    private static HttpProxyCacheServer newProxy2(Context context, String path) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1 * 1024 * 1024 * 1024)       // 1 Gb for cache
                .cacheDirectory(new File(path))
                .build();
    }

    /**
     * Same limit as newProxy2, but cache files are named by getFileName.
     */
    private static HttpProxyCacheServer newProxy(Context context, String path) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1 * 1024 * 1024 * 1024)
                .cacheDirectory(new File(path))
                .fileNameGenerator(ProxyVideoCacheManager::getFileName)
                .build();
    }

    public static boolean clearAllCache(Context context) {
        // Called only to make sure sharedProxy exists before its cache root is read; music, koran
        // and WK video caches are not touched.
        getCourseProxy(context);
        return StorageUtils.deleteFiles(sharedProxy.getCacheRoot());
    }

    public static boolean clearDefaultCache(Context context, String url) {
        getCourseProxy(context);
        File tempCacheFile = sharedProxy.getTempCacheFile(url);
        File cache = sharedProxy.getCacheFile(url);
        // && short-circuits: if deleting the temp file returns false, the finished cache file is
        // not deleted and false is returned.
        return StorageUtils.deleteFile(tempCacheFile.getAbsolutePath()) && StorageUtils.deleteFile(cache.getAbsolutePath());
    }

    /**
     * Gets a file name from the url.
     *
     * @param filePath The url of file.
     * @return the file name
     */
    public static String getFileName(final String filePath) {
        String fileName = filePath;
        if (StringUtils.isSpace(fileName)) {
            return "";
        }
        if (fileName.lastIndexOf(File.separator) != -1) {
            String[] s = fileName.split(File.separator);
            if (s.length > 1) {
                fileName = s[s.length - 2] + "-" + s[s.length - 1];
            }
            else {
                fileName = s[s.length - 1];
            }
        }
        // Names of 255 bytes or more in the default charset keep only their last 254 bytes,
        // rebuilt as a new String.
        if (fileName.getBytes().length >= 255) {
            byte[] bytes = fileName.getBytes();
            byte[] bytes255 = new byte[254];
            try {
                System.arraycopy(bytes, bytes.length - 254, bytes255, 0, 254);
                return new String(bytes255);
            }
            catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ProxyVideoCacheManager",  "error = " + e.getMessage());
            }
        }
        return fileName;
    }
}
