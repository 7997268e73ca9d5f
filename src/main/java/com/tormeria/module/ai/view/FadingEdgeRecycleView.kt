/*
 * A RecyclerView that never draws a bottom fading edge, whatever its scroll position.
 */
package com.tormeria.module.ai.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 处理底部渐变
 */
class FadingEdgeRecycleView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Zero strength makes View skip the bottom fade while drawing.
     */
    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
