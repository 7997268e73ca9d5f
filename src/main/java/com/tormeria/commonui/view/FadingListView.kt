/*
 * Makes a RecyclerView whose top edge fades out. Children are drawn into an offscreen layer, and
 * then a vertical gradient is drawn over the top fadeHeight pixels in DST_IN mode. That scales the
 * content's alpha from zero at the top edge to full at fadeHeight.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * For example, density 2.0 gives 160 px. The gradient below captures this value once, at
     * construction.
     */
    private var fadeHeight = (80 * resources.displayMetrics.density).toInt() // 渐变过渡高度

    private val gradient = LinearGradient(
        0f, 0f, 0f, fadeHeight.toFloat(),
        intArrayOf(Color.TRANSPARENT, Color.BLACK),
        null,
        Shader.TileMode.CLAMP
    )

    private val fadePaint = Paint().apply {
        shader = gradient
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer limits DST_IN to this view's own drawing, so the pixels behind the list are
        // not erased.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), fadeHeight.toFloat(), fadePaint)
        canvas.restoreToCount(saveCount)
    }
}
