/*
 * A ViewPager2 transformer that shrinks and fades pages as they move off centre. Scale and alpha
 * run from 1 at position 0 down to 0.5 at position ±1.
 */
package com.tormeria.commonui.view.viewpage

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewPageTransform : ViewPager2.PageTransformer {
    val DEFAULT_MIN_SCALE = 0.5f
    val DEFAULT_CENTER = 0.5f

    private val mMinScale = DEFAULT_MIN_SCALE

    override fun transformPage(page: View, position: Float) {
        val width = page.width
        val height = page.height

        page.pivotX = (width / 2).toFloat()
        page.pivotY = (height / 2).toFloat()

        if (position < 0) {
            // For example, position -0.5 gives f2 = 0.5 × 0.5 = 0.25, so scale and alpha become
            // 0.75, pivoting on the right edge.
            val f2 = 1f * (1 + position) * (1 - mMinScale)
            page.scaleX = f2 + mMinScale
            page.scaleY = f2 + mMinScale
            page.alpha = mMinScale + f2
            page.pivotX = width.toFloat()
        } else {
            val f = 1f * (1 - position) * (1 - mMinScale)
            page.scaleX = mMinScale + f
            page.scaleY = mMinScale + f
            page.alpha = mMinScale + f
            // The pivot moves from the centre at position 0 to the left edge at position 1.
            page.pivotX = (width * (DEFAULT_CENTER * (1 - position)))
        }
    }
}
