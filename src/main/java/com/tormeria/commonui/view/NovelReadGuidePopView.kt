package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tormeria.commonui.databinding.NovelReadGuidePopViewBinding

/**
 * The reading-guide bubble over the main screen (a recommended novel's cover, title, introduction
 * and button); the main screen's helper fades it in, holds it and fades it out.
 */
class NovelReadGuidePopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        NovelReadGuidePopViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
