package com.tormeria.commonui.expand

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of a list page that is pulled to refresh (its pull-to-refresh layout, the list and
 * the empty picture lie in it); it lays them out as a frame does.
 */
class RefreshSlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
