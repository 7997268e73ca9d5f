/*
 * Fills its bounds with one colour in the shape of a rounded rectangle whose top-right corner is
 * cut out as a notch, with concave arcs at the notch's inner corners. Every geometry or colour
 * setter invalidates, and the path is rebuilt from current values on each bounds change and on
 * each draw, so properties can be set in any order. Sizes beyond what the bounds allow are
 * clamped, and too small a notch falls back to a plain rounded rectangle.
 */
package com.tormeria.howear.view.home.device.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

class WatchConnectNotchDrawable : Drawable() {
    var fillColor: Int = Color.WHITE
        set(value) {
            field = value
            fillPaint.color = value
            invalidateSelf()
        }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    private val path = Path()
    /**
     * Reused as the arc bounds so building the path allocates nothing.
     */
    private val tmp = RectF()

    var cornerRadiusPx: Float = 0f
        set(value) { field = value; invalidateSelf() }

    var notchWidthPx: Float = 0f
        set(value) { field = value; invalidateSelf() }

    var notchHeightPx: Float = 0f
        set(value) { field = value; invalidateSelf() }

    /** scallop 圆弧半径（像素） */
    var concaveRadiusPx: Float = 0f
        set(value) { field = value; invalidateSelf() }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported translucent because the rounded corners and the cut-out are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rebuildPath(bounds)
    }

    private fun rebuildPath(bounds: Rect) {
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        path.reset()
        // Empty bounds leave an empty path, so nothing is drawn.
        if (w <= 0f || h <= 0f) return

        // notch 位于右上角，其左侧与底部以内凹圆弧过渡
        val cr = min(cornerRadiusPx, min(w, h) / 2f)
        // Clamps keep the notch on the straight part of the edges: cr is at most half the shorter
        // side and the notch leaves room for two corner radii; for 300×200 bounds, cr 48, notch
        // 72×30 and concave 30, this gives nw 72, nh 30 and rs = min(30, 30/2) = 15.
        val nw = min(notchWidthPx, w - cr * 2f).coerceAtLeast(0f)
        val nh = min(notchHeightPx, h - cr * 2f).coerceAtLeast(0f)
        // 折角处的内凹圆弧半径
        val rs = min(concaveRadiusPx, min(nw, nh) / 2f).coerceAtLeast(0f)

        // notch 过小或无内凹半径时退化为普通圆角矩形
        if (nw <= 1f || nh <= 1f || rs <= 0f) {
            // Reached when nw or nh is 1px or less, or when concaveRadiusPx is 0.
            tmp.set(0f, 0f, w, h)
            path.addRoundRect(tmp, cr, cr, Path.Direction.CW)
            return
        }

        // The outline runs clockwise from the top-left corner along the top, down into the notch,
        // across its floor to the right edge, then down, along the bottom and up the left side;
        // the card's own top-right corner is never drawn. With the numbers above the top edge
        // stops at x = 300−72−15 = 213 and the notch floor sits at y = 30.
        path.moveTo(cr, 0f)
        // line to notch
        path.lineTo(w - nw - rs, 0f) // 顶边（notch 左上折角前）
        tmp.set(w - nw - rs * 2f, 0f, w - nw, rs * 2f)
        path.arcTo(tmp, -90f, 90f, false)
        // notch 左侧向下（内凹）
        path.lineTo(w - nw, nh - rs)
        tmp.set(w - nw, nh - rs * 2f, w - nw + rs * 2f, nh)
        // The negative sweep turns the other way, giving the concave fillet where the notch's left
        // side meets its floor.
        path.arcTo(tmp, 180f, -90f, false)
        // notch 底边（notch 下方缩进）
        path.lineTo(w, nh)

        // right edge down (extend to bottom-right)
        path.lineTo(w, h - cr)
        // bottom-right corner
        tmp.set(w - cr * 2f, h - cr * 2f, w, h)
        path.arcTo(tmp, 0f, 90f, false)

        // bottom edge
        path.lineTo(cr, h)
        // bottom-left corner
        tmp.set(0f, h - cr * 2f, cr * 2f, h)
        path.arcTo(tmp, 90f, 90f, false)

        // left edge up
        path.lineTo(0f, cr)
        // top-left corner
        tmp.set(0f, 0f, cr * 2f, cr * 2f)
        path.arcTo(tmp, 180f, 90f, false)
        path.close()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        // 属性变化后 path 不会自动重建，绘制前按当前参数重建一次
        rebuildPath(b)
        canvas.drawPath(path, fillPaint)
    }
}
