/*
 * Keeps a BottomNavigationView and a ViewPager2 in step: swiping to a page selects the menu item
 * at the same index, and tapping an item moves the pager to that item's index. The index map is
 * built once from the menu at construction, so the menu must be filled before the mediator is
 * created. In attach, config runs before the listeners are set.
 */
package com.tormeria.commonui.adapter

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * [BottomNavigationView]与[ViewPager2]组合使用
 */
class BnvVp2Mediator(
    private val bnv: BottomNavigationView,
    private val vp2: ViewPager2,
    private val config: (BottomNavigationView.(ViewPager2) -> Unit)? = null
) {
    val map = mutableMapOf<MenuItem, Int>()

    init {
        val menu = bnv.menu
        for (i in 0 until menu.size()) {
            map[menu.getItem(i)] = i
        }
    }

    fun attach() {
        config?.invoke(bnv, vp2)
        vp2.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    bnv.selectedItemId = bnv.menu.getItem(position).itemId
                }
            })
        }
        bnv.setOnItemSelectedListener {
            vp2.currentItem =
                map[it] ?: error("BottomNavigationView的Item${it.itemId}没有对应的元素")
            true
        }
    }
}
