package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet

/** The rainbow screen's rings (its layout calls them rainbowView): RainbowRingView's three half rings, under the name the screen's binding gives them. */
class MotionChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RainbowRingView(context, attrs)
