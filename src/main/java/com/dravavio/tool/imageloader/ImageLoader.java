/*
 * Routes every static image request through one swappable Loader. Each convenience overload wraps
 * its url or placeholder into a LoaderArgument and passes it to getLoader(), along with the
 * context and either an ImageView or an ImageTarget callback. The loader and the cache setting
 * live in static fields: each is created lazily on first read and replaced whole by its setter.
 * The built-in DefaultLoader turns a LoaderArgument into a Glide RequestBuilder in one place,
 * createBuilder. Its three load paths differ only in where the result goes: into a view, into a
 * callback target, or back to the caller after blocking.
 */
package com.dravavio.tool.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PathUtils;

import java.io.File;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * loader
     */
    private static Loader loader;

    /**
     * loader 相关设置
     */
    private static LoaderSetting loaderSetting;

    /**
     * 加载图片
     * @param context context
     * @param imageUrl 图片地址
     * @param imageView imageView 加载图片的 view
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView){
        // Only the url is set, so createBuilder adds no placeholder, error image, scaling or
        // shape, and keeps its default disk caching.
        loadImage(context, new LoaderArgument().setImageUrl(imageUrl), imageView);
    }

    /**
     * 加载图片
     * @param context context
     * @param imageUrl 图片地址
     * @param placeHolderImageResId 占位图
     * @param imageView imageView 加载图片的 view
     */
    public static void loadImage(Context context, String imageUrl, int placeHolderImageResId, ImageView imageView){
        // The resource id fills the placeholder slot only; with DefaultLoader no error image is
        // set, so Glide keeps showing the placeholder when the load fails.
        loadImage(context,
                new LoaderArgument().setImageUrl(imageUrl).setPlaceHolderImageResource(placeHolderImageResId),
                imageView);
    }

    /**
     * 加载图片
     * @param context context
     * @param imageUrl 图片地址
     * @param imageTarget imageTarget 图片加载完成回调
     */
    public static void loadImage(Context context, String imageUrl, ImageTarget imageTarget){
        // Same as the ImageView form, but the decoded Drawable is handed to imageTarget instead of
        // being set on a view.
        loadImage(context, new LoaderArgument().setImageUrl(imageUrl), imageTarget);
    }

    /**
     * 加载图片
     * @param context context
     * @param loaderArgument loader 加载参数
     * @param imageTarget imageTarget 图片加载完成回调
     */
    public static void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget){
        // Delegates to whichever Loader getLoader() returns at call time, so a setLoader call
        // takes effect for every later request.
        ImageLoader.getLoader().loadImage(context, loaderArgument, imageTarget);
    }

    /**
     * 加载图片
     * @param context context
     * @param loaderArgument loader 加载参数
     * @param imageView imageView 加载图片的 view
     */
    public static void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView){
        // Goes through getLoader() as well, which creates the DefaultLoader on the first call if
        // none was set.
        ImageLoader.getLoader().loadImage(context, loaderArgument, imageView);
    }

    /**
     * 同步加载图片
     * @param context context
     * @param imageUrl 图片地址
     * @return drawable
     * @throws Exception Exception
     */
    public static Drawable loadImageSync(Context context, String imageUrl) throws Exception{
        // Blocks the calling thread until the loader yields a Drawable; with DefaultLoader any
        // load failure is thrown to the caller instead of being printed and dropped.
        return ImageLoader.getLoader().loadImageSync(context, new LoaderArgument().setImageUrl(imageUrl));
    }

    /**
     * 同步加载图片
     * @param context context
     * @param loaderArgument loader
     * @return drawable
     * @throws Exception Exception
     */
    public static Drawable loadImageSync(Context context, LoaderArgument loaderArgument) throws Exception{
        // Unlike the asynchronous overloads, this path declares Exception, so failures surface
        // here.
        return ImageLoader.getLoader().loadImageSync(context, loaderArgument);
    }

    /**
     * 设置图片加载器(注意，每次设置都会覆盖上一次的设置)
     * @param loader loader
     */
    public static void setLoader(Loader loader) {
        // Replaces the shared loader for all later calls; passing null makes the next getLoader()
        // build a fresh DefaultLoader.
        ImageLoader.loader = loader;
    }

    /**
     * 获取图片加载器(默认使用 DefaultLoader)
     *
     * @return loader
     * @see DefaultLoader 默认 loader
     */
    public static Loader getLoader() {
        // On the first call with no loader set, a DefaultLoader is created and stored. Later calls
        // return that same instance until setLoader replaces it.
        if(loader == null){
            loader = new DefaultLoader();
        }
        return loader;
    }

    /**
     * 设置图片加载配置
     * @param loaderSetting loaderSetting
     */
    public static void setLoaderSetting(LoaderSetting loaderSetting){
        // Overwrites the stored setting; null brings back the lazily built default on the next
        // getLoaderSetting().
        ImageLoader.loaderSetting = loaderSetting;
    }

    /**
     * 获取图片加载配置(默认使用 默认配置)
     * @return LoaderSetting
     */
    public static LoaderSetting getLoaderSetting(){
        // The default is built only when nothing has been set, so a setting passed to
        // setLoaderSetting is returned as is.
        if(loaderSetting == null){
            // 设置【图片磁盘缓存】路径，和默认【图片磁盘缓存】大小
            String diskCachePath = PathUtils.getInternalAppDataPath() + File.separator + "image_manager_disk_cache";
            // The default joins the internal app data path and a fixed folder name with the
            // platform separator, and pairs it with a fixed size constant.
            loaderSetting = new LoaderSetting()
                    .setCachePath(diskCachePath)
                    .setCacheSize(262144000L);
        }
        return loaderSetting;
    }

    /* ---------------------------------------------------------------------------------------------
     *
     * 抽象公共类 （loader）
     *
     * ---------------------------------------------------------------------------------------------*/

    /**
     * Loader
     */
    public static abstract class Loader {

        /**
         * 加载图片
         * @param context context
         * @param loaderArgument loader 加载参数
         * @param imageTarget imageTarget 图片加载完成回调
         */
        public abstract void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget);

        /**
         * 加载图片
         * @param context context
         * @param loaderArgument loader 加载参数
         * @param imageView imageView 加载图片的 view
         */
        public abstract void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView);

        /**
         * 同步加载图片
         * @param context context
         * @param loaderArgument loader 加载参数
         * @return drawable
         * @throws Exception Exception
         */
        public abstract Drawable loadImageSync(Context context, LoaderArgument loaderArgument) throws Exception;

    }

    /* ---------------------------------------------------------------------------------------------
     *
     * 实现公共类
     *
     * ---------------------------------------------------------------------------------------------*/

    /**
     * DefaultLoader 默认方案 （目前使用 Glide）
     */
    public static class DefaultLoader extends Loader {

        @Override
        public void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView) {
            // An IllegalArgumentException from Glide.with or into is printed and the request is
            // dropped, so the caller sees neither an image nor an exception.
            try {
                // into(ImageView) binds the request to the view, so Glide cancels any earlier load
                // still running on that same view.
                createBuilder(Glide.with(context), loaderArgument).into(imageView);
            } catch (IllegalArgumentException exception){
                exception.printStackTrace();
            }
        }

        @Override
        public void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget) {
            // Same catch as the ImageView path: imageTarget is never called when Glide.with or
            // into throws.
            try {
                RequestBuilder requestBuilder = createBuilder(Glide.with(context), loaderArgument);
                // Both dimensions must be present to size the target. If only one is set, the
                // unsized target is used and createBuilder also skips override.
                if (loaderArgument.getWidth() != null && loaderArgument.getHeight() != null) {
                    // The target size matches the override already applied in createBuilder; for
                    // example, width 200 and height 100 request a 200x100 resource.
                    requestBuilder.into(new SimpleTarget<Drawable>(loaderArgument.getWidth(), loaderArgument.getHeight()) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only onResourceReady is overridden, so just the final drawable
                            // reaches imageTarget; placeholder and error drawables are not
                            // forwarded.
                            imageTarget.onTarget(resource);
                        }
                    });
                } else {
                    // The no-argument SimpleTarget asks Glide for the original size of the source.
                    requestBuilder.into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageTarget.onTarget(resource);
                        }
                    });
                }
            } catch (IllegalArgumentException exception){
                exception.printStackTrace();
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public Drawable loadImageSync(Context context, LoaderArgument loaderArgument) throws Exception {
            // No try/catch here, so exceptions from createBuilder, submit or get all propagate to
            // the caller.
            RequestBuilder requestBuilder = createBuilder(Glide.with(context), loaderArgument);
            FutureTarget<Drawable> target;
            if (loaderArgument.getWidth() != null && loaderArgument.getHeight() != null) {
                // Same size rule as the callback path: a sized request needs both width and
                // height.
                target = requestBuilder.submit(loaderArgument.getWidth(), loaderArgument.getHeight());
            } else {
                target = requestBuilder.submit();
            }
            // get() blocks until Glide finishes, and Glide rejects such a blocking wait on the
            // main thread, so this must run on a background thread.
            return target.get();
        }

        /**
         * create RequestBuilder
         *
         * @param requestManager requestManager
         * @param loaderArgument loader 加载参数
         * @return RequestBuilder
         */
        @SuppressWarnings("ResultOfMethodCallIgnored")
        private RequestBuilder createBuilder(RequestManager requestManager, LoaderArgument loaderArgument){
            //
            // 设置 loader 资源
            //
            RequestBuilder requestBuilder;
            // Sources are tried in order: url, then drawable, then resource id. For example, with
            // both a url and a resource id set, only the url is loaded.
            if (loaderArgument.getImageUrl() != null) {
                requestBuilder = requestManager.load(loaderArgument.getImageUrl());
            } else if (loaderArgument.getImageDrawable() != null) {
                requestBuilder = requestManager.load(loaderArgument.getImageDrawable());
            } else if (loaderArgument.getImageResource() != null) {
                requestBuilder = requestManager.load(loaderArgument.getImageResource());
            } else {
                // Used when no source is set, so requestBuilder is assigned on every path.
                requestBuilder = requestManager.load("");
            }

            //
            // 设置【资源】占位图
            //
            if (loaderArgument.getPlaceHolderImageDrawable() != null) {
                // A placeholder drawable wins over a placeholder resource id when both are set.
                requestBuilder.placeholder(loaderArgument.getPlaceHolderImageDrawable());
            } else if (loaderArgument.getPlaceHolderImageResource() != null) {
                requestBuilder.placeholder(loaderArgument.getPlaceHolderImageResource());
            }

            //
            // 设置【资源】错误占位图
            //
            if (loaderArgument.getErroImageDrawable() != null) {
                // The error image follows the same rule: the drawable before the resource id.
                requestBuilder.error(loaderArgument.getErroImageDrawable());
            } else if (loaderArgument.getErroImageResource() != null) {
                requestBuilder.error(loaderArgument.getErroImageResource());
            }

            //
            // 设置缓存
            //
            if(loaderArgument.getCacheStrategy() != null){
                // getCacheStrategy is only checked for null; once it is non-null, the memory and
                // disk flags each decide their own cache. For example, memory on and disk off
                // gives skipMemoryCache(false) with DiskCacheStrategy.NONE.
                if (loaderArgument.isEnableCacheMemory()) {
                    requestBuilder.skipMemoryCache(false);
                } else {
                    requestBuilder.skipMemoryCache(true);
                }
                if (loaderArgument.isEnableCacheDisk()) {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                } else {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                }
            } else {
                // Without a cache strategy, the disk cache stores everything and the memory cache
                // keeps Glide's default.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            //
            // 设置缩放类型
            //
            if (loaderArgument.getScaleType() != null) {
                // A scale type other than the three constants adds no scaling call.
                if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_FIT_CENTER) {
                    requestBuilder.fitCenter();
                } else if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_CENTER_CROP) {
                    requestBuilder.centerCrop();
                } else if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_CENTER_INSIDE) {
                    requestBuilder.centerInside();
                }
            }

            //
            // 设置图片圆形
            //
            if (loaderArgument.getCircle() != null) {
                // A non-null circle flag takes precedence over radius even when it is false; for
                // example, circle false with radius 10 adds neither crop.
                LogUtils.d("设置圆形");
                if(loaderArgument.getCircle()){
                    requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
                }
            //
            // 设置图片角度
            //
            } else if (loaderArgument.getRadius() != null) {
                LogUtils.d("添加圆角");
                // RoundedCorners takes the radius in pixels.
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(loaderArgument.getRadius())));
            }

            //
            // 添加尺寸修改
            //
            if (loaderArgument.getWidth() != null && loaderArgument.getHeight() != null) {
                // Fixes the decoded size, and only when both dimensions are present, matching the
                // sized targets in the callers.
                requestBuilder.override(loaderArgument.getWidth(), loaderArgument.getHeight());
            }

            // The builder is returned unstarted; each caller starts it with into or submit.
            return requestBuilder;
        }

    }


}
