/*
 * Holds the grid column count and an extension that sizes a RecyclerView tall enough to show every
 * row at once. Nested scrolling is turned off, so an outer scroll container handles the scrolling.
 * Call it after the grid has items, since the height comes from the first laid-out child.
 */
@file:JvmName("DialRecommendAdapterKt")

package com.tormeria.feature.device.dial.adpater

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

const val DIAL_RECOMMEND_SPAN_COUNT = 3

/**
 * 按首个子项高度与行数撑开 `RecyclerView` 的高度，使其完整展示所有内容。
 * 同时关闭嵌套滑动，该方法并不支持滑动
 */
fun RecyclerView.expandRecommendGridHeight(itemCount: Int, spanCount: Int = DIAL_RECOMMEND_SPAN_COUNT) {
    isNestedScrollingEnabled = false
    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    // Posting waits for layout, so the first child has a measured height; with no items or no
    // child yet, the height stays wrap-content.
    post {
        if (itemCount <= 0) return@post
        val first = getChildAt(0) ?: return@post
        // This is a ceiling division: 7 items over 3 spans give 3 rows. With 120 px items and 10
        // px padding at top and bottom, the height becomes 380 px.
        val rows = (itemCount + spanCount - 1) / spanCount
        val desired = first.measuredHeight * rows + paddingTop + paddingBottom
        if (desired > 0) {
            val params = layoutParams
            if (params.height != desired) {
                params.height = desired
                layoutParams = params
            }
        }
    }
}
