package com.tormeria.commonui.expand

import android.view.animation.Animation

/** An Animation.AnimationListener that does nothing, for callers to override what they need. */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
