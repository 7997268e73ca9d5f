/*
 * Shows one text label pinned to the top-right corner of a FrameLayout and recolours it according
 * to the FPS value it is given. The label is built once and added in init, and after that only its
 * text and colour change. show and hide switch the visibility of the whole overlay, label
 * included.
 */
package com.tormeria.common.apm.fps.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale

/**
 * FPS 浮层 View
 */
class FpsOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fpsTextView: TextView = TextView(context).apply {
        text = "FPS: --"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#80000000")) // 半透明黑色背景
        gravity = Gravity.CENTER
        // Padding, topMargin and marginEnd are raw pixels, not dp, so they look smaller on denser
        // screens.
        setPadding(16, 8, 16, 8)
        textSize = 14f
    }

    init {
        // 将 TextView 添加到 FrameLayout 中
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.TOP // 设置为顶部右侧
            topMargin = 200 // 顶部距离 200px
            marginEnd = 16
        }

        addView(fpsTextView, layoutParams)
    }

    /**
     * 设置 FPS 文本
     * @param fps FPS 数值
     */
    fun setText(fps: Float) {
        // toInt truncates, so 59.9 is shown as 59, while the colour check below still uses the
        // unrounded value.
        fpsTextView.text = String.format(Locale.getDefault(), "FPS: %d", fps.toInt())

        // 根据 FPS 值设置不同颜色
        when {
            fps >= 55 -> fpsTextView.setTextColor(Color.GREEN) // 优秀：≥55 FPS
            fps >= 30 -> fpsTextView.setTextColor(Color.YELLOW) // 一般：30-55 FPS
            else -> fpsTextView.setTextColor(Color.RED) // 卡顿：<30 FPS
        }
    }

    /**
     * 显示浮层
     */
    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * 隐藏浮层
     */
    fun hide() {
        // GONE also removes the overlay from layout, so it takes no space while hidden.
        visibility = View.GONE
    }
}
