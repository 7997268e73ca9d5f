/*
 * Refresh layout that watches gestures passing through its intercept step and tells a registered
 * listener when the finger moves upward past a threshold. ACTION_DOWN records the start point, and
 * every later ACTION_MOVE compares against it. Interception itself is always left to the parent
 * class.
 */
package com.tormeria.feature.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CustomSmartRefreshLayout : SmartRefreshLayout {

    // 添加一个接口来通知监听者发生了越界跳过的行为
    interface OnOverScrollJumpListener {
        fun onOverScrollJump()
    }

    private var onOverScrollJumpListener:  OnOverScrollJumpListener? = null

    private var startY: Float = 0f

    private var overScrollThreshold: Float = 100f

    // 构造函数
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnOverScrollJumpListener(listener: OnOverScrollJumpListener) {
        onOverScrollJumpListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 当触摸事件开始时记录位置
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val endY = ev.y
                // Negative means upward: start 500, now 380 gives -120, beyond -100, so the
                // listener fires; it can fire on several MOVE events in one gesture.
                val deltaY = endY - startY
                // 检测是否发生了越界跳过
                if (deltaY > overScrollThreshold) {
                    // 向下越过阈值，不进行跳过
                } else if (deltaY < -overScrollThreshold) {
                    // 向上越过阈值，通知监听者进行相应操作
                    onOverScrollJumpListener?.onOverScrollJump()
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
