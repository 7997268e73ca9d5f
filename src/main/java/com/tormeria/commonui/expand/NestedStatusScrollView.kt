package com.tormeria.commonui.expand

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A NestedScrollView that tells a listener whether it is scrolled away from the top. */
class NestedStatusScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    var onTopChanged: ((atTop: Boolean) -> Unit)? = null
    private var atTop = true

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val top = t <= 0
        if (top != atTop) {
            atTop = top
            onTopChanged?.invoke(top)
        }
    }
}
