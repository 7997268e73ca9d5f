/*
 * Hides a SmartRefreshLayout header while the layout is idle. It clips the layout's children and
 * padding to its bounds. It sets the header alpha to 0 once after a post and again on every
 * finish, and makes the header opaque only when it is pulled past 2 pixels.
 */
package com.tormeria.howear.view.home

import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * 未下拉时隐藏刷新头部；下拉偏移超过 2 时显示，刷新结束后再次隐藏。
 */
internal fun RefreshLayout.hideIdleRefreshHeader() {
    // Layouts that are not ViewGroups return without any change, and no listener is set.
    val group = this as? ViewGroup ?: return
    clipHeaderGroup(group)
    // The header alpha is cleared in a posted runnable rather than straight away, and the clip
    // flags are set again there as well.
    group.post { hideHeaderAfterPost(this, group) }
    setOnMultiListener(
        object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // An offset of 0 to 2 keeps the header invisible; an offset of 3 or more makes it
                // fully opaque. Releasing below the threshold makes it invisible again.
                header?.view?.alpha = if (offset > 2) 1f else 0f
            }

            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
                // This clears alpha after every refresh, whether it succeeded or failed.
                header?.view?.alpha = 0f
            }
        }
    )
}

private fun clipHeaderGroup(group: ViewGroup) {
    group.clipChildren = true
    group.clipToPadding = true
}

private fun hideHeaderAfterPost(layout: RefreshLayout, group: ViewGroup) {
    clipHeaderGroup(group)
    layout.refreshHeader?.view?.alpha = 0f
}
