package com.tormeria.commonui.utils;

/**
 * The banners' image loader under the name the dial, app-market, wallpaper and ring screens give
 * it: howear's GlideImageLoader (each banner image through Glide).
 */
public class BannerGlideImageLoader extends com.tormeria.howear.util.GlideImageLoader {
}
