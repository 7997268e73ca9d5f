/*
 * Pull-to-refresh container that blocks the refresh gesture while the first child of the wrapped
 * MiniWebView is scrolled away from the top.
 */
package com.prinora.mini.core.web

import android.content.Context
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * X5 WebView的下拉刷新布局组合
 */
open class X5SwipeLayout(context: Context) : SwipeRefreshLayout(context) {

    override fun canChildScrollUp(): Boolean {
        val childAt = if (childCount > 0) getChildAt(0) else null
        if (childAt != null && childAt is MiniWebView) {
            val wrapper: View? =
                if (childAt.childCount > 0) childAt.getChildAt(0) else null
            if (wrapper != null) {
                // Any non-zero scrollY, such as 120, counts as able to scroll up, so a refresh
                // starts only at 0.
                val bottomDistance = wrapper.scrollY
                return bottomDistance != 0
            }
        }
        return super.canChildScrollUp()
    }
}
