package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The horizontal list of followed accounts on the home video feed: a RecyclerView under the name its layout gives it. */
class CustomHorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
