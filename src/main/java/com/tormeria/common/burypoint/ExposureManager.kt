/*
 * Finds which RecyclerView items are fully on screen and reports their adapter positions through a
 * callback, and offers view visibility checks, including one against a ScrollView. exposure first
 * needs the RecyclerView itself to be shown, then takes the first visible position from its layout
 * manager and tests each laid-out child from there with the whole-view check. No state is kept
 * between calls.
 */
package com.tormeria.common.burypoint

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tormeria.common.log.LogUtils

/**
 * 列表曝光帮助类
 */
object ExposureManager {
    private val TAG = "ExposureManager"

    /**
     * Gets the fully visible positions in ascending order without duplicates; the list is cleared
     * as soon as the call returns, so copy it to keep it.
     */
    interface OnRealVisibleListener {
        fun onRealVisible(children: MutableList<Int>?)
    }

    fun exposure(recyclerView: RecyclerView, onRealVisibleListener: OnRealVisibleListener) {
        if (!isVisible(recyclerView)) {
            return
        }
        // Stays {0, 0} for any other layout manager, so the scan then starts at position 0.
        var range = intArrayOf(0, 0)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            range = findRangeLinear(layoutManager as LinearLayoutManager)
        } else if (layoutManager is GridLayoutManager) {
            range = findRangeGrid(layoutManager as GridLayoutManager)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            range = findRangeStaggeredGrid(layoutManager as StaggeredGridLayoutManager)
        }
        val children: MutableList<Int> = ArrayList()
        val count: Int = layoutManager!!.childCount
        // 从第一个可见位置起检查当前已布局的子项是否完整可见
        for (i in range[0] until range[0] + count) {
            val view: View? = layoutManager.findViewByPosition(i)
            if (isVisible(view, true) && !children.contains(i)) {
                LogUtils.d(TAG, "exposure->  isVisible i=${i}")
                children.add(i)
            }
        }
        onRealVisibleListener.onRealVisible(children)
        children.clear()
    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        val first: Int = manager.findFirstVisibleItemPosition()
        val last: Int = manager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray {
        val first: Int = manager.findFirstVisibleItemPosition()
        val last: Int = manager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        val startPos = IntArray(manager.getSpanCount())
        val endPos = IntArray(manager.getSpanCount())
        manager.findFirstVisibleItemPositions(startPos)
        manager.findLastVisibleItemPositions(endPos)
        return findRange(startPos, endPos)
    }

    /**
     * Takes the smallest first position over all spans and the largest last one, e.g. starts [3,
     * 2] and ends [7, 9] give [2, 9].
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var min = startPos[0]
        for (i in startPos.indices) {
            if (min > startPos[i]) {
                min = startPos[i]
            }
        }
        var max = endPos[0]
        for (i in endPos.indices) {
            if (max < endPos[i]) {
                max = endPos[i]
            }
        }
        return intArrayOf(min, max)
    }

    /**
     * Needs the view and all its ancestors to be visible and attached, and some part of it not
     * clipped.
     */
    private fun isVisible(v: View?): Boolean {
        if (v == null) {
            return false
        }
        val rect = Rect()
        return v.isShown && v.getLocalVisibleRect(rect)
    }

    /**
     * @param isWhole 为 true 是全部可见才为 true，否则一部分可见即为 true
     */
    fun isVisible(v: View?, isWhole: Boolean): Boolean {
        if (v == null) {
            return false
        }
        val rect = Rect()
        val visible = v.getLocalVisibleRect(rect)
        if (visible && isWhole) {
            val width = v.right - v.left
            val height = v.bottom - v.top
            // Whole means the unclipped rect equals the view's full local bounds: a 100x200 view
            // with its top 50 px clipped gets rect.top 50 and fails.
            if (rect.left != 0 || rect.top != 0 || rect.right != width || rect.bottom != height) {
                return false
            }
        }
        return visible
    }

    /**
     * 判断 View 是否在 ScrollView 可视范围内
     */
    fun isViewVisibleInScrollView(view: View, scrollView: ScrollView): Boolean {
        val scrollBounds = Rect()
        // Both rects are put in the ScrollView's own coordinates, its bounds from 0 and the view's
        // screen position minus the ScrollView's.
        scrollBounds.set(0, 0, scrollView.width, scrollView.height)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewBounds = Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
        scrollView.getLocationOnScreen(location)
        viewBounds.offset(-location[0], -location[1])
        // True on any overlap, not only full containment: ScrollView at screen y 100, height 800,
        // and view at y 850, height 100, give 750..850 against 0..800, so true.
        return viewBounds.intersect(scrollBounds)
    }


}
