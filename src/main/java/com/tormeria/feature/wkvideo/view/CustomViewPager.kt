/*
 * Makes a pager ignore swipes that begin near its bottom edge, so a progress bar there keeps its
 * touches; other touches go to ViewPager.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(
    context,
    attrs
) {

    override fun onTouchEvent(ev: MotionEvent?) : Boolean {
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (ev.pointerCount > 0) {
                try {
                    val height = height
                    //底部100像素区域不拦截，留给进度条
                    if (ev.y >= height - 100) {
                        return false
                    }
                    return super.onInterceptTouchEvent(ev)
                } catch (e: Exception) {
                    // Exceptions from the base intercept are printed and treated as no intercept.
                    e.printStackTrace() // 发生异常时返回false，避免闪退
                }
                return false
            } else {
                return super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
