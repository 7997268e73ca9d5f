/*
 * Helps dismiss the soft keyboard when a touch lands outside a text field. isShouldHideKeyboard
 * tests the touch point against an EditText's box, and hideKeyboard asks the input method service
 * to close the keyboard for a window token.
 */
package com.tormeria.commonui.utils

import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object HideKeyboardUtils {

    /**
     * Extra width in pixels added to the right edge when rawOffset is true.
     */
    private val clearIconWidth = 30

    /**
     * 点击EditText之外隐藏键盘
     * @param v 点击事件的View
     * @param event 点击事件的MotionEvent
     * @param rawOffset 是否为清除图标额外加宽判断范围
     * @return 当且仅当点击事件不是发生在EditText的布局范围内时，
     *         即点击了EditText之外的区域时，返回true
     *         在这种情况下，通常意味着应该隐藏键盘
     */
    // 判断触摸事件是否发生在EditText的布局范围之外
    fun isShouldHideKeyboard(
        v: View?, event: MotionEvent, rawOffset: Boolean = false
    ): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            // Example: left 100, width 200 and rawOffset true give right 330. The comparisons are
            // strict, so a touch exactly on an edge counts as outside and returns true.
            val right =
                left + v.getWidth() + (if (rawOffset) clearIconWidth else 0)
            // 如果x, y坐标落在EditText的布局范围内，表示用户触摸了EditText，不应该隐藏键盘
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            // 否则，表示用户触摸了EditText的外部区域，应该隐藏键盘
        }
        // 如果v不是EditText，则不隐藏键盘
        return false
    }

    // 隐藏键盘的方法
    fun hideKeyboard(context: Context, token: IBinder?) {
        // A null token is ignored, and no service lookup happens.
        if (token != null) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
