package com.tormeria.module.jacket.ui

import android.content.Context
import android.util.AttributeSet
import com.canhub.cropper.CropImageView

/**
 * The photo-translation crop view: a CropImageView; OnTouchListener is
 * the touch start/end listener that the translation screen implements.
 */
class CustomImageCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CropImageView(context, attrs) {

    interface OnTouchListener {
        fun onTouchStart()
        fun onTouchEnd()
    }
}
