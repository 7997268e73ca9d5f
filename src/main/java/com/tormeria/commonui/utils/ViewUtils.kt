package com.tormeria.commonui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Helpers on views: pager heights, pictures of views, rounded outlines and debounced clicks. */
object ViewUtils {

    /** Which corners a rounded outline rounds. */
    enum class RadiusType { ALL, TOP, BOTTOM, LEFT, RIGHT }

    /** Time in which further taps on a debounced view are ignored, ms. */
    private const val DEBOUNCE_MS = 500L

    /**
     * Sizes a pager (ViewPager or ViewPager2) to the height of the page view it shows: the page
     * is measured at the pager's width with no height limit. Nothing changes for a null page.
     */
    @JvmStatic
    fun updatePagerHeightForChild(view: View?, pager: View) {
        view ?: return
        view.post {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val lp = pager.layoutParams ?: return@post
            if (lp.height != view.measuredHeight) {
                lp.height = view.measuredHeight
                pager.layoutParams = lp
            }
        }
    }

    /** A view that is not on screen (an inflated marker), laid out at its own size and drawn. */
    @JvmStatic
    fun getBitMap(context: Context, view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** An outline with the corners of type rounded by radius px, for clipToOutline. */
    @JvmStatic
    fun getRoundCornerOutline(radius: Float, type: RadiusType): ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            val r = radius.toInt()
            // The rounded rectangle reaches past the sides that stay square, so only the chosen
            // corners show rounded.
            when (type) {
                RadiusType.ALL -> outline.setRoundRect(0, 0, w, h, radius)
                RadiusType.TOP -> outline.setRoundRect(0, 0, w, h + r, radius)
                RadiusType.BOTTOM -> outline.setRoundRect(0, -r, w, h, radius)
                RadiusType.LEFT -> outline.setRoundRect(0, 0, w + r, h, radius)
                RadiusType.RIGHT -> outline.setRoundRect(-r, 0, w, h, radius)
            }
        }
    }

    /** Clips the view to a rectangle with all corners rounded by radius px (12dp unless given). */
    @JvmStatic
    @JvmOverloads
    fun setViewRoundedCorner(view: View, radius: Float = UIHelper.dp2px(12f).toFloat()) {
        view.outlineProvider = getRoundCornerOutline(radius, RadiusType.ALL)
        view.clipToOutline = true
    }

    /** A click listener that ignores further taps for 500 ms after one is handled. */
    fun View.setOnDebounceClickListener(listener: (View) -> Unit) {
        var last = 0L
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= DEBOUNCE_MS) {
                last = now
                listener(it)
            }
        }
    }
}
