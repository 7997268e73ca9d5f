/*
 * Reports items that newly come into view during horizontal scrolling or page changes. Each
 * listener compares the indices visible now with those from the previous scroll event and calls
 * back only for indices not seen last time. The tracking sets and the last pager position are
 * fields of this singleton, so all listeners of one kind share them.
 */
package com.tormeria.common.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.tabs.TabLayout

object HorizontalScrollViewScrollChangeHelper {

    private const val tag = "HorizontalScrollViewScrollChangeHelper"

    private val lastShowTab = HashSet<Int>() //缓存上次显示的tab
    private val currentShowTab = HashSet<Int>() //缓存目前显示的tab

    private var lastSubassemblySet = HashSet<Int>()     //缓存上次显示的可视数据
    private val currentSubassemblySet = HashSet<Int>()  //缓存当前显示的可视数据

    private var lastViewPagerPosition = -1  //缓存上次的ViewPager位置

    fun tabScrollListener(tabLayout: TabLayout, callback: (Int) -> Unit){
        // A new listener is added on every call, and none is removed here.
        tabLayout.viewTreeObserver.addOnScrollChangedListener {
            val scrollX = tabLayout.scrollX
            val scrollViewWidth = tabLayout.width
            val childView = tabLayout.getChildAt(0) as? ViewGroup ?: return@addOnScrollChangedListener
            currentShowTab.clear()
            val childCount = childView.childCount
            for (i in 0 until childCount) {
                val child = childView.getChildAt(i)
                if (child != null) {
                    val left = child.left
                    val right = child.right
                    // A tab counts only when it lies fully inside the viewport. With scrollX 300
                    // and width 1080, a tab spanning 250 to 400 is skipped until it fits within
                    // 300 to 1380.
                    if (left >= scrollX && right <= scrollX + scrollViewWidth) {
                        currentShowTab.add(i) //缓存当前view位置
                        if(!lastShowTab.contains(i)){
                            callback(i) //上次未显示的tab即 回调
                        }
                    }
                }
            }
            lastShowTab.clear()
            lastShowTab.addAll(currentShowTab) //缓存上次tab数据
        }
    }

    fun dataGroupScrollListener(rvData: HorizontalScrollView,llData: LinearLayoutCompat,callback: (Int) -> Unit){
        rvData.viewTreeObserver.addOnScrollChangedListener {
            currentSubassemblySet.clear()
            for (i in 0 until llData.childCount){
                val view = llData.getChildAt(i)
                // Here partial visibility is enough, unlike the full containment required for
                // tabs.
                if (isViewVisible(rvData, view)){
                    currentSubassemblySet.add(i)
                    if(!lastSubassemblySet.contains(i)){
                        callback(i)
                    }
                }
            }
            lastSubassemblySet.clear()
            lastSubassemblySet.addAll(currentSubassemblySet)
        }
    }

    fun viewPagerScrollListener(position: Int, callback: (Int) -> Unit){
        // The position starts at -1, so the first call fires for any real page, and repeated calls
        // with the same position fire only once.
        if(lastViewPagerPosition != position){
            callback(position)
        }
        lastViewPagerPosition = position
    }

    private fun isViewVisible(scrollView: HorizontalScrollView, view: View): Boolean {
        val rect = Rect()
        scrollView.getHitRect(rect)
        // getLocalVisibleRect overwrites the rect with the view's own visible part. The result
        // therefore depends only on whether any of the view is visible, not on the hit rect filled
        // just before.
        return view.getLocalVisibleRect(rect)
    }
}
