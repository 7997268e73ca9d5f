package com.tormeria.commonui.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading through Glide. A source is whatever Glide takes: a url or path String, a
 * drawable resource id, a Bitmap, Drawable, Uri or File. Nothing loads for a null view or
 * source, or for an activity that is already destroyed (Glide would throw). Corner radii and
 * bitmap sizes given as Float or in the names ending in Dp are in dp.
 */
object ImageUtil {

    /** Gets the decoded bitmap with the url and timestamp the caller passed, to match results to requests. */
    fun interface OnImageUtilCallBack {
        fun onResourceReady(resource: Bitmap, url: String, timestamp: Long)
    }

    private fun usable(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return false
        return true
    }

    private fun request(view: ImageView, source: Any?): RequestBuilder<Drawable>? {
        if (source == null || !usable(view.context)) return null
        return Glide.with(view).load(source)
    }

    @JvmStatic
    fun load(context: Context?, source: Any?, view: ImageView?) {
        if (view == null || source == null || !usable(context)) return
        Glide.with(context!!).load(source).into(view)
    }

    @JvmStatic
    fun load(view: ImageView?, source: Any?) {
        view ?: return
        request(view, source)?.into(view)
    }

    /** Loads with a placeholder shown while loading and an error image shown on failure. */
    @JvmStatic
    fun load(view: ImageView?, source: Any?, placeholder: Int, error: Int) {
        view ?: return
        request(view, source)?.placeholder(placeholder)?.error(error)?.into(view)
    }

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        request(view, url)?.into(view)
    }

    @JvmStatic
    fun loadImageWithCircleCrop(view: ImageView?, source: Any?) {
        view ?: return
        request(view, source)?.apply(RequestOptions.circleCropTransform())?.into(view)
    }

    /** A user's avatar: cropped to a circle. */
    @JvmStatic
    fun loadHead(view: ImageView?, source: Any?) = loadImageWithCircleCrop(view, source)

    @JvmStatic
    @JvmOverloads
    fun loadImageWithRoundedCorners(view: ImageView?, source: Any?, radiusDp: Int, placeholder: Int = 0, error: Int = 0) {
        view ?: return
        var builder = request(view, source) ?: return
        if (placeholder != 0) builder = builder.placeholder(placeholder)
        if (error != 0) builder = builder.error(error)
        builder.transform(CenterCrop(), RoundedCorners(UIHelper.dp2px(radiusDp.toFloat()).coerceAtLeast(1)))
            .into(view)
    }

    /**
     * Fetches the image as a bitmap, its corners rounded by radius dp (0: square), and hands it
     * to callback; a failed load hands on null.
     */
    @JvmStatic
    @JvmOverloads
    fun loadBitmap(url: Any?, radius: Float = 0f, callback: (Bitmap?) -> Unit) {
        fetchBitmap(url, 0, 0, UIHelper.dp2px(radius), callback)
    }

    /** Fetches the image as a bitmap of width px and height dp. */
    @JvmStatic
    fun loadBitmap(url: Any?, width: Int, height: Float, callback: (Bitmap?) -> Unit) {
        fetchBitmap(url, width, UIHelper.dp2px(height), 0, callback)
    }

    /** Fetches the image as a bitmap of width by height px with corners rounded by radius dp. */
    @JvmStatic
    fun loadBitmapWithRoundedCorners(url: Any?, width: Int, height: Int, radius: Int, callback: (Bitmap?) -> Unit) {
        fetchBitmap(url, width, height, UIHelper.dp2px(radius.toFloat()), callback)
    }

    private fun fetchBitmap(url: Any?, width: Int, height: Int, radiusPx: Int, callback: (Bitmap?) -> Unit) {
        if (url == null || (url is String && url.isEmpty())) {
            callback(null)
            return
        }
        var builder = Glide.with(appContext()).asBitmap().load(url)
        if (radiusPx > 0) builder = builder.transform(CenterCrop(), RoundedCorners(radiusPx))
        val target = object : CustomTarget<Bitmap>(
            if (width > 0) width else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
            if (height > 0) height else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        ) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        builder.into(target)
    }

    /**
     * Fetches url as a bitmap for a 40 by 40 dp target and calls back with the url and timestamp
     * as passed; nothing is called back for a failed load or a destroyed activity.
     */
    @JvmStatic
    fun getBitMap(context: Context?, url: String?, timestamp: Long, callBack: OnImageUtilCallBack) {
        if (url.isNullOrEmpty() || !usable(context)) return
        val size = UIHelper.dp2px(40f)
        Glide.with(context!!).asBitmap().load(url).into(object : CustomTarget<Bitmap>(size, size) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (usable(context)) callBack.onResourceReady(resource, url, timestamp)
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun appContext(): Context = com.blankj.utilcode.util.Utils.getApp()
}
