package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet

/** The rings of the home page's active-rainbow card (its layout calls them rainbowRingView): RainbowRingView's three half rings. */
class MotionWeekChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RainbowRingView(context, attrs)
