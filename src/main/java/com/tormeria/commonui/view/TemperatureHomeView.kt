/*
 * Shows a temperature clamped to 35–39 as a green bar along a grey bottom track, plus two rows of
 * five tick marks above it that light left to right as the reading rises. onSizeChanged spreads
 * the five tick x positions across the width, and setTemperature stores the clamped value. onDraw
 * paints the whole grey layer first, then overlays the green parts chosen from temperature.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tormeria.commonui.utils.UIHelper

/**
 * <p>Description  : 温度</p>
 */
class TemperatureHomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : View(context, attrs, style) {

    private var viewWidth = 0f
    private var viewHeight = 0f
    private val paint = Paint()
    private val bgPaint = Paint()
    /**
     * Lazy, but init reads it, so it resolves during construction.
     */
    private val paintWidth by lazy {
        UIHelper.dp2px(3f).toFloat()
    }
    private val paintHeight by lazy {
        UIHelper.dp2px(2f).toFloat()
    }
    private val array = ArrayList<Float>()
    private var temperature = 35.6f

    init {
        bgPaint.strokeWidth = paintWidth
        bgPaint.color = Color.parseColor("#E6E6E6")
        bgPaint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = paintWidth
        paint.color = Color.parseColor("#78C890")
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Five evenly spaced x positions from paintWidth to width - paintWidth; e.g. width 200px
        // and paintWidth 6px give spacing 47 and positions 6, 53, 100, 147, 194.
        var spacing = (viewWidth - paintWidth * 2) / (5 - 1)
        array.clear()
        for (i in 0..4) {
            array.add(paintWidth + i * spacing)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track sits one stroke width above the bottom edge; each tick row sits 4dp above the
        // line below it.
        val startY = viewHeight - paintWidth
        val endY = startY - UIHelper.dp2px(4f)
        //箭头最后一条竖线的y坐标
        val arrowEndY = endY - paintHeight - UIHelper.dp2px(4f)
        array.forEach {
            //箭头竖线
            canvas.drawLine(it, endY, it, endY - paintHeight, bgPaint)
            canvas.drawLine(it, arrowEndY, it, arrowEndY - paintHeight, bgPaint)
        }
        canvas.drawLine(paintWidth, startY, viewWidth - paintWidth, startY, bgPaint)

        getCurrArray().forEach {
            //箭头竖线
            canvas.drawLine(it, endY, it, endY - paintHeight, paint)
            canvas.drawLine(it, arrowEndY, it, arrowEndY - paintHeight, paint)
        }
        // The bar end scales linearly over 35–39; e.g. 37 at width 200px and paintWidth 6px
        // reaches 0.5*200 + 3 = 103. At 39 it stops at width - paintWidth instead of the full
        // width.
        var endX = (temperature - 35.0f) / 4.0f * viewWidth + paintWidth / 2
        if (temperature >= 39.0f) {
            endX = viewWidth - paintWidth
        }
        canvas.drawLine(paintWidth, startY, endX, startY, paint)
    }

    private fun getCurrArray(): List<Float> {
        val newList = ArrayList<Float>()
        // Chooses how many ticks light: 39 lights all five, [38,39) four, [37,38) three and
        // [36,37) two, while anything lower lights only the first. A shared boundary goes to the
        // earlier branch, so 38 gives four.
        when (temperature) {
            39f -> {
                newList.addAll(array)
                return newList
            }
            in 38f..39f -> {
                newList.addAll(array.subList(0, array.size - 1))
                return newList
            }
            in 37f..38f -> {
                newList.addAll(array.subList(0, array.size - 2))
                return newList
            }
            in 36f..37f -> {
                newList.addAll(array.subList(0, array.size - 3))
                return newList
            }
            else -> {
                // Needs the positions filled by onSizeChanged.
                newList.add(array[0])
            }
        }
        return newList
    }

    fun setTemperature(temperature: Float) {
        this.temperature = temperature
        // Clamping keeps the value inside the range that the bar and the ticks map; the value is
        // only stored here and shows on the next draw.
        if (this.temperature < 35.0f) {
            this.temperature = 35.0f
        }
        if (this.temperature > 39.0f) {
            this.temperature = 39.0f
        }
    }
}
