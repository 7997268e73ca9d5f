package com.dravavio.tool.imageloader;

import android.graphics.drawable.Drawable;

/**
 * What one image load asks for: the image (url, drawable or resource), what to show meanwhile and
 * on failure, caching, scaling, shape and size. Unset values (null) leave Glide's defaults.
 */
public class LoaderArgument {
    public static final int SCALE_TYPE_FIT_CENTER = 0;
    public static final int SCALE_TYPE_CENTER_CROP = 1;
    public static final int SCALE_TYPE_CENTER_INSIDE = 2;

    private String imageUrl;
    private Drawable imageDrawable;
    private Integer imageResource;
    private Drawable placeHolderImageDrawable;
    private Integer placeHolderImageResource;
    private Drawable erroImageDrawable;
    private Integer erroImageResource;
    private Integer cacheStrategy;
    private boolean enableCacheMemory = true;
    private boolean enableCacheDisk = true;
    private Integer scaleType;
    private Boolean circle;
    private Integer radius;
    private Integer width;
    private Integer height;

    public LoaderArgument setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public LoaderArgument setPlaceHolderImageResource(int placeHolderImageResource) {
        this.placeHolderImageResource = placeHolderImageResource;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public Integer getImageResource() {
        return imageResource;
    }

    public Drawable getPlaceHolderImageDrawable() {
        return placeHolderImageDrawable;
    }

    public Integer getPlaceHolderImageResource() {
        return placeHolderImageResource;
    }

    public Drawable getErroImageDrawable() {
        return erroImageDrawable;
    }

    public Integer getErroImageResource() {
        return erroImageResource;
    }

    public Integer getCacheStrategy() {
        return cacheStrategy;
    }

    public boolean isEnableCacheMemory() {
        return enableCacheMemory;
    }

    public boolean isEnableCacheDisk() {
        return enableCacheDisk;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public Boolean getCircle() {
        return circle;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
