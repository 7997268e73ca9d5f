package com.dravavio.tool.imageloader;

/**
 * Where and how much the image loader may cache on disk.
 */
public class LoaderSetting {
    private String cachePath;
    private long cacheSize;

    public LoaderSetting setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public LoaderSetting setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }
}
