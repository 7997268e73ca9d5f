/*
 * Draws a dimmed overlay over the whole view, with an optional rounded rectangular cutout through
 * which the content beneath shows; setHole stores the cutout and requests a redraw.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TransparentHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        // An alpha of 180 out of 255 makes the overlay about 70% opaque.
        alpha = 180
    }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR sets every pixel under the shape to fully transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var holeRect: RectF? = null
    fun setHole(rect: RectF) {
        holeRect = rect
        invalidate()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer keeps CLEAR inside the overlay just drawn; without it, the cutout
        // would also erase the canvas beneath.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        // With no hole set, the overlay covers the whole view; the corners use a 16-pixel radius.
        holeRect?.let {
            canvas.drawRoundRect(it, 16f, 16f, holePaint)
        }
        canvas.restoreToCount(saveCount)
    }
}
