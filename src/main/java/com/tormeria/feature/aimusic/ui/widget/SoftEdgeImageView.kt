/*
 * Draws the image into an offscreen layer, then masks that layer with a vertical alpha gradient,
 * so the top and bottom bands fade to transparent and the middle stays opaque. The mask is applied
 * only when softEdgeEnabled is true and the view has a drawable and a nonzero size. The two band
 * fractions set the gradient stops, and setSoftEdgeFractions clamps them.
 */
package com.tormeria.feature.aimusic.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 柔化图片的纵向边缘：上、下各约 42% 改为逐级变淡。
 * 仅 [softEdgeEnabled] 为 true 才生效，默认关闭，保持原始渲染。
 */
class SoftEdgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 是否启用纵向柔化边缘。 */
    var softEdgeEnabled: Boolean = false
        set(value) {
            // Redraws only on a real change, so setting the same value again does not invalidate.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /** 上方过渡区占高度比例。 */
    private var topFraction: Float = TOP_FRACTION_DEFAULT

    /** 下方过渡区占高度比例。 */
    private var bottomFraction: Float = BOTTOM_FRACTION_DEFAULT

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSoftEdgeFractions(topFraction: Float, bottomFraction: Float) {
        // 上下过渡各限制在 0.05..0.48，留出中间全不透明区
        this.topFraction = topFraction.coerceIn(0.05f, 0.48f)
        // Clamping keeps the top band ending at or before 0.48 and the bottom band starting at or
        // after 0.52. The stop positions therefore stay increasing, and at least 4% of the height
        // in the middle stays fully opaque.
        this.bottomFraction = bottomFraction.coerceIn(0.05f, 0.48f)
        // While disabled, onDraw ignores the fractions, so no redraw is needed.
        if (softEdgeEnabled) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!softEdgeEnabled || width <= 0 || height <= 0 || drawable == null) {
            super.onDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val topFr = topFraction
        val bottomFr = bottomFraction
        // The separate layer keeps DST_IN acting only on the image's own pixels, not on what the
        // parent already drew beneath.
        val saveCount = canvas.saveLayer(0f, 0f, w, h, null)
        super.onDraw(canvas)
        // DST_IN keeps the drawn image and scales each pixel by the mask's alpha, so the white
        // color channels have no effect.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // 多级透明度：上下对称的 alpha 渐变
        val alpha1 = 40
        val alpha2 = 112
        val alpha3 = 200
        // With the default 0.42, the top stops fall at 0, 0.092, 0.202, 0.328 and 0.42. The bottom
        // stops mirror them at 0.58, 0.672, 0.798, 0.908 and 1.
        maskPaint.shader = LinearGradient(
            0f, 0f, 0f, h,
            intArrayOf(
                Color.TRANSPARENT,
                Color.argb(alpha1, 255, 255, 255),
                Color.argb(alpha2, 255, 255, 255),
                Color.argb(alpha3, 255, 255, 255),
                Color.WHITE, Color.WHITE,
                Color.argb(alpha3, 255, 255, 255),
                Color.argb(alpha2, 255, 255, 255),
                Color.argb(alpha1, 255, 255, 255),
                Color.TRANSPARENT,
            ),
            floatArrayOf(
                0f, topFr * 0.22f, topFr * 0.48f, topFr * 0.78f, topFr,
                1f - bottomFr, 1f - bottomFr * 0.78f, 1f - bottomFr * 0.48f, 1f - bottomFr * 0.22f, 1f,
            ),
            Shader.TileMode.CLAMP,
        )
        canvas.drawRect(0f, 0f, w, h, maskPaint)
        maskPaint.xfermode = null
        maskPaint.shader = null
        // Composites the masked layer back onto the view's canvas.
        canvas.restoreToCount(saveCount)
    }

    private companion object {
        const val TOP_FRACTION_DEFAULT = 0.42f
        const val BOTTOM_FRACTION_DEFAULT = 0.42f
    }
}
