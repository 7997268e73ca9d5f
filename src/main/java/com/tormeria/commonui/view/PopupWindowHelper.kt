package com.tormeria.commonui.view

import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow

/** Places a popup by its anchor. */
object PopupWindowHelper {

    /**
     * Shows [popupWindow] below [anchor], or above it when the room below the anchor inside [rootView]
     * is smaller than the popup's height.
     */
    @JvmStatic
    fun showBelowOrAbove(anchor: View, popupWindow: PopupWindow, rootView: View) {
        val content = popupWindow.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = if (popupWindow.height > 0) popupWindow.height else content.measuredHeight
        val anchorRect = Rect().also { anchor.getGlobalVisibleRect(it) }
        val rootRect = Rect().also { rootView.getGlobalVisibleRect(it) }
        if (rootRect.bottom - anchorRect.bottom >= popupHeight) {
            popupWindow.showAsDropDown(anchor)
        } else {
            popupWindow.showAsDropDown(anchor, 0, -(anchor.height + popupHeight))
        }
    }
}
