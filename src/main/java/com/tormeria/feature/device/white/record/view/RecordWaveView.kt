/*
 * Scrolling bar waveform for live recording. addVolume scales each sample into 0.04..1, appends it
 * on the right and drops the oldest samples once there are more than fit. onSizeChanged sets that
 * capacity from the width, and onDraw walks the samples from newest to oldest, placing bars right
 * to left.
 */
package com.tormeria.feature.device.white.record.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

import java.util.LinkedList

class RecordWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 已录制的振幅样本，按时间顺序，越新越靠右 */
    private val amplitudes = LinkedList<Float>()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_ff5b00)
        strokeCap = Paint.Cap.ROUND
    }
    private val barWidth = UIHelper.dp2px(3f).toFloat()
    private val barGap = UIHelper.dp2px(2f).toFloat()
    private var maxBars = 0

    init {
        barPaint.strokeWidth = barWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Number of bars that fit across the width. With 9 px bars and 6 px gaps, a 300 px view
        // holds 20. Until this first runs, maxBars is 0, so addVolume drops every sample it
        // receives.
        maxBars = (w / (barWidth + barGap)).toInt().coerceAtLeast(1)
    }

    /**
     * 喂入一个振幅样本，归一化后追加到末尾，超出可显示的柱子数时丢弃最旧的样本。
     */
    fun addVolume(volume: Int) {
        // Volume is divided by 30: 15 gives 0.5, 45 is capped at 1, and 0 is raised to 0.04 so
        // silence still shows a short bar.
        val norm = (volume / 30f).coerceIn(0.04f, 1f)
        amplitudes.addLast(norm)
        while (amplitudes.size > maxBars) amplitudes.removeFirst()
        invalidate()
    }

    fun clear() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (amplitudes.isEmpty()) return
        val cy = height / 2f
        val maxH = height / 2f - UIHelper.dp2px(2f)
        // 从最新（右侧）向左绘制
        var x = width - barWidth / 2f
        val it = amplitudes.descendingIterator()
        while (it.hasNext() && x > 0) {
            val amp = it.next()
            // Half-height never goes below half the bar width, so the quietest samples still draw
            // as a dot.
            val h = (amp * maxH).coerceAtLeast(barWidth / 2f)
            canvas.drawLine(x, cy - h, x, cy + h, barPaint)
            x -= barWidth + barGap
        }
    }
}
