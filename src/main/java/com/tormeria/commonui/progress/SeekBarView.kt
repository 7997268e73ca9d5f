package com.tormeria.commonui.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The account card's experience bar: shows progress of max as a horizontal bar; the user does not move it. */
class SeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
