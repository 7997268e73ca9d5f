/*
 * Draws a circular score gauge: a full background track, an arc proportional to the score, and the
 * number centred with a grade label below it. render stores the score, label and colours and
 * invalidates, and onDraw paints from that state. Before the first render, it shows a dash over
 * the "calculating" text.
 */
package com.tormeria.feature.health.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tormeria.feature.health.R

internal class HealthDashboardScoreRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val d = resources.displayMetrics.density
    private val stroke = 12 * d
    private val rect = RectF()
    private var score = 0
    private var grade = context.getString(R.string.hd_score_calculating)
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#E8EAF0") }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#00CEC9") }
    private val number = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; isFakeBoldText = true; textSize = 42 * d; color = Color.parseColor("#00CEC9") }
    private val gradePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; isFakeBoldText = true; textSize = 14 * d; color = Color.parseColor("#00CEC9") }

    /**
     * Software rendering lets the stroke's shadow layer draw, since hardware-accelerated canvases
     * only honour shadow layers on text on older Android versions.
     */
    init { setLayerType(LAYER_TYPE_SOFTWARE, null) }

    fun render(score: Int, grade: String, color: Int, trackColor: Int) {
        this.score = score
        this.grade = grade
        ring.color = color
        number.color = color
        gradePaint.color = color
        track.color = trackColor
        // A soft glow in the ring's own colour at alpha 51 of 255, about 20%, shifted 2dp down.
        ring.setShadowLayer(8 * d, 0f, 2 * d, Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by half the stroke plus 10dp, so the stroke and its shadow stay inside the view.
        // At density 2 this is 12 + 20 = 32px.
        val p = stroke / 2 + 10 * d
        rect.set(p, p, width - p, height - p)
        canvas.drawArc(rect, -90f, 360f, false, track)
        // The arc starts at 12 o'clock and sweeps clockwise, so 75 gives 270°. Scores above 100
        // fill the circle, and scores of zero or below draw no arc and show a dash.
        if (score > 0) canvas.drawArc(rect, -90f, score.coerceAtMost(100) / 100f * 360f, false, ring)
        val value = if (score > 0) score.toString() else "—"
        // The number, a 2dp gap and the grade are centred as one block. Each baseline is its top
        // minus the paint's negative ascent. At density 2 the block is 84 + 4 + 28 = 116px, so in
        // a 300px view it starts at 92px.
        val groupHeight = number.textSize + 2 * d + gradePaint.textSize
        val top = (height - groupHeight) / 2
        canvas.drawText(value, width / 2f, top - number.ascent(), number)
        canvas.drawText(grade, width / 2f, top + number.textSize + 2 * d - gradePaint.ascent(), gradePaint)
    }
}
