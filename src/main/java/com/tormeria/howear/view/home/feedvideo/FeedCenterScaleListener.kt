/*
 * Scales every visible child of the RecyclerView on each scroll callback by its horizontal
 * distance from the list's center, so edge items shrink by at most 10%.
 */
package com.tormeria.howear.view.home.feedvideo

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 一个 [RecyclerView.OnScrollListener]，它实现滚动事件的回调，
 * 使靠近中心的子项被缩放。
 */
class FeedCenterScaleListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val count = recyclerView.childCount
        val parentCenterX = recyclerView.width / 2
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i)
            val childeCenterX = (child.right + child.left) / 2
            // 根据 X 轴距离缩放因子
            val scale = (1 - abs(parentCenterX - childeCenterX) * .1f / parentCenterX).coerceAtLeast(.9f)
            // Example: width 1000 and child center 250 give 1 - 250 * 0.1 / 500 = 0.95, applied to
            // both axes.
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
