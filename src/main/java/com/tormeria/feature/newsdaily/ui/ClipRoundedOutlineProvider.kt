package com.tormeria.feature.newsdaily.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to rounded corners (by a ratio of its width).
 */
class ClipRoundedOutlineProvider(private val radiusRatio: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Sizes floor at 1 so an unlaid-out view still gets a non-empty rect; ratio 0.1, width 200
        // gives radius 20.
        val radius = view.width.coerceAtLeast(1) * radiusRatio
        outline.setRoundRect(0, 0, view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), radius)
    }
}
