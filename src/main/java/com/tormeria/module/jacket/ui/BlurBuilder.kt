package com.tormeria.module.jacket.ui

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils

/**
 * Blurs a picture for TransView's background: utilcode's fast blur of a small copy (a quarter of
 * each side), scaled back up to the picture's size.
 */
object BlurBuilder {
    private const val SCALE = 0.25f
    private const val RADIUS = 3f

    fun blur(context: Context, image: Bitmap): Bitmap = ImageUtils.fastBlur(image, SCALE, RADIUS)
}
