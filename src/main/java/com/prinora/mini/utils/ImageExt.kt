package com.prinora.mini.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads an image URL into this view through Glide. default (a drawable resource, 0 for none)
 * shows while loading and on failure; success runs once the image is set.
 */
fun ImageView.load(
    url: String?,
    default: Int = 0,
    withAnimation: Boolean = false,
    success: () -> Unit = {}
) {
    var request = Glide.with(this).load(url)
    if (default != 0) {
        request = request.placeholder(default).error(default)
    }
    if (withAnimation) {
        request = request.transition(DrawableTransitionOptions.withCrossFade())
    }
    request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            post { success() }
            return false
        }
    }).into(this)
}
