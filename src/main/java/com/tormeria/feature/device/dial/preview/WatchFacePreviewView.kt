/*
 * Renders a parsed watch face scaled uniformly and centered in the view, redrawing about every 16
 * ms while attached. onDraw walks the face's elements in list order. Single-image layers are drawn
 * whole, multi-frame static layers cross-fade back and forth, and weekday and digit layers draw
 * one horizontal band of a frame sheet, chosen from the current time or fixed sample values. When
 * the face reports analog hands, line-drawn hands go on top. srcRect, dstRect and paint are reused
 * across draws, so paint's alpha is reset after each faded draw.
 */
package com.tormeria.feature.device.dial.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 表盘「高仿」预览：按 .bin 图层坐标等比缩放渲染。数字按当前时间（或示例数据）逐位取帧，
 * 带多帧的静态图层做往返帧循环；表盘含指针时用程序绘制的指针按当前时间转动。
 */
class WatchFacePreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Changed only through setWatchFace; while null, onDraw draws nothing.
     */
    private var face: WatchFaceBinParser.WatchFace? = null
    private val srcRect = Rect()
    private val dstRect = RectF()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val handPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    fun setWatchFace(wf: WatchFaceBinParser.WatchFace?) { face = wf; invalidate() }

    /**
     * Reposts itself every 16 ms so cross-fades and the second hand keep moving; it is started on
     * attach and removed on detach.
     */
    private val ticker = object : Runnable {
        override fun run() { invalidate(); postDelayed(this, 16) }
    }

    override fun onAttachedToWindow() { super.onAttachedToWindow(); post(ticker) }
    override fun onDetachedFromWindow() { removeCallbacks(ticker); super.onDetachedFromWindow() }

    override fun onDraw(canvas: Canvas) {
        val wf = face ?: return
        if (wf.width <= 0f || wf.height <= 0f) return
        // Fit-inside scale: a 240x280 face in a 480x480 view gives min(2, 1.714) = 1.714, and offX
        // = (480 - 411.4) / 2 ≈ 34.3 centers it horizontally.
        val scale = min(width.toFloat() / wf.width, height.toFloat() / wf.height)
        val offX = (width - wf.width * scale) / 2f
        val offY = (height - wf.height * scale) / 2f
        canvas.save()
        canvas.translate(offX, offY)
        canvas.scale(scale, scale)

        // One snapshot shared by digits, weekday and hands so they agree within a frame.
        val now = Calendar.getInstance()
        // 一个时钟组里若有多个数字槽（十位/个位），按 x 从左到右对应到逐位取值。
        val digitGroups = wf.elements
            .filter { it.bitmap != null && it.cmp > 1 && isDigitKind(it.kind) }
            .groupBy { it.kind }
            .mapValues { (_, v) -> v.sortedBy { it.x } }

        // Drawn in list order, so later elements cover earlier ones.
        for (el in wf.elements) {
            val bmp = el.bitmap ?: continue
            when {
                el.kind == WatchFaceBinParser.Kind.STATIC && el.cmp <= 1 -> {
                    dstRect.set(el.x.toFloat(), el.y.toFloat(),
                        (el.x + el.w).toFloat(), (el.y + el.h).toFloat()); canvas.drawBitmap(bmp, null, dstRect, paint)
                }
                el.kind == WatchFaceBinParser.Kind.STATIC -> animate(canvas, el)
                el.kind == WatchFaceBinParser.Kind.WEEKDAY -> {
                    // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7: Monday gives (2 + 5) % 7 = 0
                    // and Sunday gives 6.
                    val day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7  // 周一=0
                    drawCell(canvas, el, day.coerceIn(0, el.cmp - 1))
                }
                isDigitKind(el.kind) -> {
                    val group = digitGroups[el.kind] ?: listOf(el)
                    // Position in the left-to-right group: for hour 9 with two slots, valueFor
                    // returns "09", so the left slot shows frame 0 and the right slot frame 9.
                    val slot = group.indexOf(el).coerceAtLeast(0)
                    val digits = valueFor(el.kind, group.size, now)
                    // A missing or non-digit character falls back to frame 0.
                    val idx = digits.getOrNull(slot)?.digitToIntOrNull() ?: 0
                    drawCell(canvas, el, idx.coerceIn(0, el.cmp - 1))
                }
                else -> {
                    dstRect.set(el.x.toFloat(), el.y.toFloat(),
                        (el.x + el.w).toFloat(), (el.y + el.h).toFloat()); canvas.drawBitmap(bmp, null, dstRect, paint)
                }
            }
        }

        if (wf.hasAnalog) drawSyntheticHands(canvas, wf.width.toFloat(), wf.height.toFloat(), now)

        canvas.restore()
    }

    /** 画面循环：在相邻两帧间交替（往返），并做 alpha 交叉淡入淡出。 */
    private fun animate(canvas: Canvas, el: WatchFaceBinParser.Element) {
        // With cmp = 4, maxIdx = 3. At 1950 ms into the period, phase = 0.75, t = 4.5 and frame =
        // 1.5, so frame 1 is drawn opaque with frame 2 over it at alpha 127.
        if (el.cmp <= 1) { drawCell(canvas, el, 0); return }
        val maxIdx = el.cmp - 1
        val period = 2600L
        val phase = (System.currentTimeMillis() % period).toFloat() / period
        // 往返（乒乓）遍历所有帧：t 在 [0, 2*max] 上线性走，超过 max 后折返
        val t = phase * (2 * maxIdx)
        val frame = if (t <= maxIdx) t else (2 * maxIdx - t)
        val i0 = frame.toInt().coerceIn(0, maxIdx)
        val i1 = (i0 + 1).coerceAtMost(maxIdx)
        val f = (frame - i0).coerceIn(0f, 1f)
        drawCellAlpha(canvas, el, i0, 255)
        if (i1 != i0 && f > 0.01f) drawCellAlpha(canvas, el, i1, (f * 255).toInt())
    }

    private fun drawCell(canvas: Canvas, el: WatchFaceBinParser.Element, index: Int) =
        drawCellAlpha(canvas, el, index, 255)

    private fun drawCellAlpha(canvas: Canvas, el: WatchFaceBinParser.Element, index: Int, alpha: Int) {
        val bmp = el.bitmap ?: return
        // The bitmap holds cmp equal frames stacked vertically. Integer division drops leftover
        // rows: h = 100 with cmp = 3 gives ch = 33. When h < cmp, ch is 0 and nothing is drawn.
        val ch = el.h / el.cmp
        if (ch <= 0) return
        val top = index * ch
        srcRect.set(0, top, el.w, top + ch)
        dstRect.set(el.x.toFloat(), el.y.toFloat(), (el.x + el.w).toFloat(), (el.y + ch).toFloat())
        paint.alpha = alpha
        canvas.drawBitmap(bmp, srcRect, dstRect, paint)
        // Restored because the same paint draws whole bitmaps in onDraw without setting alpha.
        paint.alpha = 255
    }

    private fun isDigitKind(k: WatchFaceBinParser.Kind): Boolean = when (k) {
        WatchFaceBinParser.Kind.HOUR, WatchFaceBinParser.Kind.MINUTE, WatchFaceBinParser.Kind.DATE,
        WatchFaceBinParser.Kind.MONTH, WatchFaceBinParser.Kind.YEAR, WatchFaceBinParser.Kind.BATTERY,
        WatchFaceBinParser.Kind.STEPS, WatchFaceBinParser.Kind.CALORIES, WatchFaceBinParser.Kind.HEART,
        WatchFaceBinParser.Kind.DISTANCE, WatchFaceBinParser.Kind.SLEEP -> true
        else -> false
    }

    private fun valueFor(k: WatchFaceBinParser.Kind, size: Int, cal: Calendar): String {
        val raw = when (k) {
            WatchFaceBinParser.Kind.HOUR -> cal.get(Calendar.HOUR_OF_DAY).toString()
            WatchFaceBinParser.Kind.MINUTE -> cal.get(Calendar.MINUTE).toString()
            WatchFaceBinParser.Kind.DATE -> cal.get(Calendar.DAY_OF_MONTH).toString()
            WatchFaceBinParser.Kind.MONTH -> (cal.get(Calendar.MONTH) + 1).toString()
            WatchFaceBinParser.Kind.YEAR -> cal.get(Calendar.YEAR).toString()
            else -> sampleValues[k] ?: "0"
        }
        // Pads or truncates to the slot count: year 2024 with two slots gives "24", and sample
        // steps "8888" with three slots give "888".
        return raw.padStart(size, '0').takeLast(size)
    }

    /**
     * Fixed display values for metrics that this view reads no live source for.
     */
    private val sampleValues = mapOf(
        WatchFaceBinParser.Kind.BATTERY to "100",
        WatchFaceBinParser.Kind.HEART to "72",
        WatchFaceBinParser.Kind.STEPS to "8888",
        WatchFaceBinParser.Kind.CALORIES to "350",
        WatchFaceBinParser.Kind.DISTANCE to "5",
        WatchFaceBinParser.Kind.SLEEP to "8",
    )

    private fun drawSyntheticHands(canvas: Canvas, fw: Float, fh: Float, cal: Calendar) {
        val cx = fw / 2f; val cy = fh / 2f
        val r = min(fw, fh) / 2f
        // Fractional seconds, and minutes and hours carrying their lower units, make every hand
        // sweep smoothly rather than jump.
        val s = cal.get(Calendar.SECOND) + cal.get(Calendar.MILLISECOND) / 1000f
        val m = cal.get(Calendar.MINUTE) + s / 60f
        val h = (cal.get(Calendar.HOUR_OF_DAY) % 12) + m / 60f
        // tail：指针越过中心向反方向伸出的长度
        fun hand(angleDeg: Float, length: Float, tail: Float, width: Float, color: Int) {
            handPaint.color = color; handPaint.strokeWidth = width
            // Subtracting 90 makes 0 degrees point to twelve o'clock, since screen y grows
            // downward.
            val rad = Math.toRadians((angleDeg - 90).toDouble())
            val ex = cx + cos(rad).toFloat() * length; val ey = cy + sin(rad).toFloat() * length
            val tx = cx - cos(rad).toFloat() * tail; val ty = cy - sin(rad).toFloat() * tail
            canvas.drawLine(tx, ty, ex, ey, handPaint)
        }
        // Sizes are fractions of r: with r = 120, the hour hand is 60 long, has a 14.4 tail and is
        // 4.2 wide.
        hand((h / 12f) * 360f, r * 0.50f, r * 0.12f, r * 0.035f, Color.WHITE)
        hand((m / 60f) * 360f, r * 0.72f, r * 0.16f, r * 0.022f, Color.WHITE)
        hand((s / 60f) * 360f, r * 0.82f, r * 0.20f, r * 0.012f, Color.parseColor("#22B0E6"))
        handPaint.color = Color.parseColor("#22B0E6")
        // Hub dot in the second-hand color, drawn last so it covers where the hands cross.
        canvas.drawCircle(cx, cy, r * 0.03f, handPaint)
    }
}
