/*
 * Works in screen coordinates: it takes the global visible rects of both views, intersects them,
 * and passes 0 when they do not overlap.
 */
package com.tormeria.common.helper

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * 计算view在ScrollView可见区域内的可见比例
 */
object NestedScrollViewVisibilityHelper {

    private const val TAG = "NestedScrollViewVisibilityHelper"

    fun checkViewsVisibility(view: View, scrollView: NestedScrollView, callback: (Float) -> Unit) {
        // 确保ScrollView和视图都是可见的
        if (!scrollView.isShown || !view.isShown) {
            callback(0f)
            return
        }
        val scrollBounds = Rect()
        scrollView.getGlobalVisibleRect(scrollBounds)
        val viewBounds = Rect()
        view.getGlobalVisibleRect(viewBounds)
        val intersection = Rect()
        if(intersection.setIntersect(scrollBounds, viewBounds)){
            // The overlap area is divided by the view's full size; for example, 100x50 visible of
            // a 100x200 view gives 5000/20000 = 0.25.
            callback(intersection.width().times(intersection.height()).toFloat().div(view.width.times(view.height)))
        }else{
            callback(0f)
        }
    }
}
