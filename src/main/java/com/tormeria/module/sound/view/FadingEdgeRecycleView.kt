/*
 * A list view that always reports zero bottom fading-edge strength, so only the top edge can show
 * a fade when fading edges are on.
 */
package com.tormeria.module.sound.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecycleView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getBottomFadingEdgeStrength(): Float = 0f

}
