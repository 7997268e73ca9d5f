/*
 * Waveform trimmer with a selected range between two draggable handles. The range is kept as
 * startFraction and endFraction in 0..1, measured along a track inset by edgePadding on each side.
 * onDraw and onTouchEvent both convert between these fractions and pixels through fractionToX and
 * xToFraction. The listener fires with fromUser false for setWaveform and setSelection, and with
 * fromUser true for each drag step. The handles turn red while setOverLimit(true) is in effect,
 * and a playhead line appears for any play fraction within 0..1.
 */
package com.tormeria.feature.device.white.record.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

import kotlin.math.abs

class TrimWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnSelectionChangeListener {
        /**
         * @param startFraction 选中区间起点的归一化坐标 [0, 1]
         * @param endFraction   选中区间终点的归一化坐标 [0, 1]
         * @param fromUser      true = 本次调用由用户拖动触发；false = 代码调用（setSelection / setWaveform）触发
         */
        fun onChange(startFraction: Float, endFraction: Float, fromUser: Boolean)
    }

    var selectionListener: OnSelectionChangeListener? = null

    /** 归一化波形振幅，0~1，长度由使用方决定 */
    private var amplitudes: FloatArray = FloatArray(0)
    /** 选中区间起点（归一化坐标 0~1） */
    var startFraction = 0f
        private set
    /** 选中区间终点（归一化坐标 0~1） */
    var endFraction = 1f
        private set
    /** 超限时选中手柄变红色 */
    private var overLimit = false

    private val orange = ContextCompat.getColor(context, R.color.color_ff5b00)
    private val gray = ContextCompat.getColor(context, R.color.color_d9d9d9)
    private val red = Color.parseColor("#FF3B30")

    // 播放指示线位置（归一化坐标 0~1；-1 表示不显示）
    private var playFraction = -1f
    private val selectedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = orange
        strokeCap = Paint.Cap.ROUND
    }
    private val unselectedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gray
        strokeCap = Paint.Cap.ROUND
    }
    private val selectionBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Keeps orange's RGB and replaces its alpha with 0x22 (about 13% opacity), giving a faint
        // tint behind the selection.
        color = orange and 0x00FFFFFF or 0x22000000
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = orange
    }
    private val playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFAC68")
        strokeWidth = UIHelper.dp2px(2f).toFloat()
    }

    private val barWidth = UIHelper.dp2px(2.5f).toFloat()
    private val barGap = UIHelper.dp2px(2f).toFloat()
    private val handleWidth = UIHelper.dp2px(10f).toFloat()
    private val handleTouchSlop = UIHelper.dp2px(24f).toFloat()

    // 左右给手柄留白
    private val edgePadding = handleWidth

    /**
     * Stores the given array itself, not a copy. It resets the selection to the full range and
     * hides the playhead before notifying the listener.
     */
    fun setWaveform(data: FloatArray) {
        amplitudes = data
        startFraction = 0f
        endFraction = 1f
        playFraction = -1f
        invalidate()
        selectionListener?.onChange(startFraction, endFraction, false)
    }

    fun setSelection(start: Float, end: Float) {
        // Start is clamped to 0..0.98 and end to at least start + 0.02. For example,
        // setSelection(0.5f, 0.3f) gives 0.5..0.52.
        startFraction = start.coerceIn(0f, 1f - minGap)
        endFraction = end.coerceIn(startFraction + 0.02f, 1f)
        invalidate()
        selectionListener?.onChange(startFraction, endFraction, false)
    }

    /** 是否超限（红色警告态） */
    fun setOverLimit(over: Boolean) {
        // Skips the redraw when the state is unchanged.
        if (overLimit == over) return
        overLimit = over
        invalidate()
    }

    /** 外部告诉波形正在播放到的位置（0~1），-1 表示不显示 */
    fun setPlayFraction(fraction: Float) {
        // onDraw shows the line only for values in 0..1, so any value outside that range hides it,
        // not just -1.
        playFraction = fraction
        invalidate()
    }

    private fun trackLeft() = edgePadding
    private fun trackRight() = width - edgePadding
    /**
     * Floored at 1 so that xToFraction never divides by zero when the view is narrower than two
     * paddings.
     */
    private fun trackWidth() = (trackRight() - trackLeft()).coerceAtLeast(1f)

    /**
     * For example, with width 300 and edgePadding 30 the track runs from 30 to 270, so f = 0.5
     * maps to x = 150.
     */
    private fun fractionToX(f: Float): Float = trackLeft() + f * trackWidth()
    private fun xToFraction(x: Float): Float =
        ((x - trackLeft()) / trackWidth()).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val maxH = height / 2f - UIHelper.dp2px(6f)
        val startX = fractionToX(startFraction)
        val endX = fractionToX(endFraction)
        val l = trackLeft()

        // 选中区间底色，放在最底层
        canvas.drawRect(startX, 0f, endX, height.toFloat(), selectionBgPaint)

        // 绘制波形柱
        if (amplitudes.isNotEmpty()) {
            val gap = barWidth + barGap
            // The bar count depends only on the track width. Samples are resampled to fit it,
            // repeating when there are fewer samples than bars and skipping when there are more.
            val count = (trackWidth() / gap).toInt().coerceAtLeast(1)
            for (i in 0 until count) {
                val x = l + i * gap + barWidth / 2f
                // Maps bar i proportionally onto the samples. With 40 bars and 100 samples, bar 10
                // reads index 25. The clamp keeps the last bar in bounds.
                val idx = (i.toFloat() / count * amplitudes.size).toInt()
                    .coerceIn(0, amplitudes.size - 1)
                val h = (amplitudes[idx].coerceIn(0.04f, 1f)) * maxH
                // A bar takes the selected colour when its centre lies between the two handle
                // positions.
                val inRange = x in startX..endX
                val p = if (inRange) selectedBarPaint else unselectedBarPaint
                canvas.drawLine(x, cy - h, x, cy + h, p)
            }
        }

        if (playFraction in 0f..1f) {
            val px = fractionToX(playFraction)
            canvas.drawLine(px, 0f, px, height.toFloat(), playheadPaint)
        }
        // 起点 / 终点手柄：圆角矩形，颜色根据是否超限决定
        handlePaint.color = if (overLimit) red else orange
        drawHandle(canvas, startX)
        drawHandle(canvas, endX)
    }

    private fun drawHandle(canvas: Canvas, cx: Float) {
        val hw = handleWidth / 2f
        canvas.drawRoundRect(
            RectF(cx - hw, 0f, cx + hw, height.toFloat()),
            hw, hw, handlePaint
        )
    }

    private enum class DragTarget { LEFT, RIGHT, NONE }
    private var dragging = DragTarget.NONE
    private val minGap = 0.02f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val startX = fractionToX(startFraction)
                val endX = fractionToX(endFraction)
                val dl = abs(x - startX)
                val dr = abs(x - endX)
                // Picks the nearer handle within handleTouchSlop, and a tie goes to the left one.
                // Returning true and blocking parent interception keeps later moves of this
                // gesture coming here.
                dragging = when {
                    dl <= handleTouchSlop && dl <= dr -> DragTarget.LEFT
                    dr <= handleTouchSlop -> DragTarget.RIGHT
                    else -> DragTarget.NONE
                }
                if (dragging != DragTarget.NONE) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                // 没按在手柄附近，不消费本次手势
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val f = xToFraction(x)
                when (dragging) {
                    DragTarget.LEFT -> {
                        // The left handle cannot come within minGap of the right one, and the
                        // right handle below is held the same distance from the left. The listener
                        // is told of the change before the redraw is requested.
                        startFraction = f.coerceIn(0f, endFraction - minGap)
                        selectionListener?.onChange(startFraction, endFraction, true)
                        invalidate()
                        return true
                    }
                    DragTarget.RIGHT -> {
                        endFraction = f.coerceIn(startFraction + minGap, 1f)
                        selectionListener?.onChange(startFraction, endFraction, true)
                        invalidate()
                        return true
                    }
                    DragTarget.NONE -> {}
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends any drag and lets the parent intercept touches again. Processing then falls
                // through to the default View handling.
                dragging = DragTarget.NONE
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
