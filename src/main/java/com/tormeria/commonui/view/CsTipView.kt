package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The customer service tip under the sleep analysis: a line of text its layout gives; its callers only show or hide it. */
class CsTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
