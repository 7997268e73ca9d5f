package com.tormeria.feature.sport.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The trail video's veil over the map while the replay records: a plain half-dark layer that the
 * screen shows and hides.
 */
class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.parseColor("#66000000"))
    }
}
