package com.tormeria.feature.course.widget

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.GestureVideoController

/**
 * The course videos' controller: the player's gestures with no views of its own; each screen
 * adds the control components it draws (addControlComponent) and turns double-tap off as needed.
 */
class VideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GestureVideoController(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = 0
}
