package com.tormeria.feature.search.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The AI search answer's scrolling body (activity_ai_search_answer's scrollView): a plain scroll view. */
class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr)
