/*
 * Wraps StaggeredGridLayoutManager so that exceptions thrown during layout, scroll-state changes
 * and scrolling are logged instead of propagating. Layout and scroll-state failures are only
 * logged. A failed vertical or horizontal scroll also reports zero distance moved and schedules a
 * fresh layout through postRecoverLayout.
 */
package com.tormeria.commonui.viewHolder

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tormeria.common.log.LogUtils

/**
 * 捕获 StaggeredGridLayoutManager 布局与滚动过程中抛出的异常
 */
class SafeStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    companion object {
        private const val TAG = "SafeStaggeredGridLM"
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            LogUtils.e(TAG, "onLayoutChildren: ${e.message}", e)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        try {
            super.onScrollStateChanged(state)
        } catch (e: Exception) {
            LogUtils.e(TAG, "onScrollStateChanged: ${e.message}", e)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            LogUtils.e(TAG, "scrollVerticallyBy: ${e.message}", e)
            // 触发一次重新布局以恢复
            postRecoverLayout()
            // Reporting 0 tells RecyclerView that none of dy was consumed on this pass.
            0
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: Exception) {
            LogUtils.e(TAG, "scrollHorizontallyBy: ${e.message}", e)
            postRecoverLayout()
            0
        }
    }

    /**
     * Posting through the first child defers the relayout until after the current scroll pass.
     * With no children, getChildAt returns null and the layout is requested at once.
     */
    private fun postRecoverLayout() {
        getChildAt(0)?.post {
            requestLayout()
        } ?: requestLayout()
    }
}
