/*
 * Loading view with a spinning ring, an optional icon and an optional title, which fades away when
 * hidden. The icon can come from a drawable or from a URL loaded through the load helper. A
 * successful load drops the stored drawable and fires onLoadIconSuccess. showing starts true. hide
 * fades the view over 300 ms, sets it to GONE and then runs the completion callback. show brings
 * back the visibility, the alpha and the ring.
 */
package com.prinora.mini.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.prinora.mini.R
import com.prinora.mini.utils.load

class LoadingIndicator : FrameLayout {

    /**
     * Called after an icon URL finishes loading, once per successful load.
     */
    var onLoadIconSuccess: () -> Unit = {}

    private var content: View? = null
    private var ring: ProgressBar? = null
    private var icon: ImageView? = null
    private var iconUrl: String? = null
    private var iconDrawable: Drawable? = null
    private var title: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // With this as root, inflate attaches the layout and returns the root, so content is the
        // indicator itself and the fade covers everything.
        content = inflate(context, R.layout.mini_loading_indicator, this)
        ring = findViewById(R.id.indicator_ring)
        icon = findViewById(R.id.indicator_icon)
        title = findViewById(R.id.indicator_title)
    }

    /**
     * Returns null unless the icon currently shows a BitmapDrawable.
     */
    fun getIconBitmap(): Bitmap? {
        val icon = icon?.drawable
        if (icon is BitmapDrawable) {
            return icon.bitmap
        }
        return null
    }

    fun setIcon(icon: Drawable?) {
        // Clearing iconUrl lets a later setIcon(url) load the same URL again.
        iconUrl = null
        iconDrawable = icon
        this.icon?.setImageDrawable(icon)
        this.icon?.isVisible = true
    }

    fun setIcon(url: String?) {
        // Null or empty URLs, and the URL already loaded, are ignored, and the current icon stays.
        if (url.isNullOrEmpty() || iconUrl == url) {
            return
        }
        iconUrl = url
        icon?.isVisible = true
        // The placeholder resource is passed only when no drawable was set earlier; otherwise 0 is
        // given as the default.
        icon?.load(url, default = if (iconDrawable == null) R.drawable.ic_mini else 0, withAnimation = true, success = {
            iconDrawable = null
            onLoadIconSuccess()
        })
    }

    fun setTitle(title: String?) {
        this.title?.text = title
        this.title?.isVisible = true
    }

    fun setTitle(@StringRes resId: Int) {
        this.title?.setText(resId)
        this.title?.isVisible = true
    }

    /**
     * INVISIBLE keeps the ring's space in the layout; show makes the ring visible again.
     */
    fun stop() {
        ring?.visibility = View.INVISIBLE
    }

    /**
     * Starts true because the inflated view is visible, so the first show() call does nothing.
     */
    private var showing: Boolean = true

    fun show() {
        if (showing) {
            return
        }
        visibility = View.VISIBLE
        content?.alpha = 1.0f
        ring?.visibility = View.VISIBLE
        showing = true
    }

    fun hide(completeAction: Runnable? = null) {
        // Already hidden: the callback runs at once, with no animation.
        if (!showing) {
            completeAction?.run()
            return
        }
        val animatorSet = AnimatorSet()
        // Fades alpha through five keyframes from 1.0 to 0.0 over 300 ms.
        animatorSet.playTogether(ObjectAnimator
                .ofFloat(content, "alpha", 1.0f, 0.9f, 0.7f, 0.4f, 0.0f).setDuration(300))
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }

            // The state becomes hidden only when the fade ends, so show() called during the fade
            // still returns early.
            override fun onAnimationEnd(animation: Animator) {
                showing = false
                visibility = View.GONE
                completeAction?.run()
            }

            override fun onAnimationCancel(animation: Animator) {
                showing = false
                visibility = View.GONE
                completeAction?.run()
            }
        })
        animatorSet.start()
    }
}
