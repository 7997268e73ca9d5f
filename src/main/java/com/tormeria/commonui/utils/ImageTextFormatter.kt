/*
 * Builds a CharSequence from a string resource by placing a drawable where its %1$s placeholder
 * is. formatWithIcon loads the string and checks for the placeholder. formatWithFormatPlaceholder
 * formats it with a zero-width space, finds that character, and covers it with a CenteredImageSpan
 * sized from the given or default icon size. The span widens the character's advance by the
 * margins and draws the icon centered on the text's ascent-descent range. Strings without the
 * placeholder come back unchanged.
 */
package com.tormeria.commonui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 简化版图片文本格式化工具
 * 核心功能：在字符串中的%1$s占位符位置插入图片
 * 自动识别RTL语言环境
 */
object ImageTextFormatter {

    /**
     * 使用图片资源格式化字符串
     * @param context 上下文
     * @param textResId 字符串资源ID
     * @param iconResId 图片资源ID
     * @param iconSize 图片尺寸（像素），为null表示使用默认尺寸
     * @param marginStart 图片左侧间距
     * @param marginEnd 图片右侧间距
     * @return 格式化后的CharSequence
     */
    fun formatWithIcon(
        context: Context,
        @StringRes textResId: Int,
        @DrawableRes iconResId: Int,
        iconSize: Int? = null,
        marginStart: Int = 0,
        marginEnd: Int = 0
    ): CharSequence {
        val formatStr = context.getString(textResId)
        val isRtl = isRtlLocale(context)
        // The check is a literal substring match, so only the positional form %1$s triggers an
        // icon; a string using plain %s is returned raw, placeholder text included.
        return if (formatStr.contains("%1\$s")) {
            formatWithFormatPlaceholder(context, formatStr, iconResId, iconSize, marginStart, marginEnd, isRtl)
        } else {
            formatStr
        }
    }

    // 2. 处理 String.format 占位符 "%1$s"
    private fun formatWithFormatPlaceholder(
        context: Context,
        formatStr: String,
        @DrawableRes iconResId: Int,
        iconSize: Int?,
        marginStart: Int = 0,
        marginEnd: Int = 0,
        isRtl: Boolean
    ): CharSequence {
        // The zero-width space is the single character the span covers; it has no visible width if
        // the drawable fails to load.
        val tempStr = String.format(formatStr, "\u200B")
        // Only the first zero-width space is used, so one already present earlier in the resource
        // text would receive the icon instead.
        val placeholderIndex = tempStr.indexOf("\u200B")
        if (placeholderIndex < 0) return tempStr

        val ssb = SpannableString(tempStr)
        // If the drawable cannot be loaded, the formatted text is returned without a span.
        val drawable = ContextCompat.getDrawable(context, iconResId) ?: return ssb

        val finalIconSize = iconSize ?: getDefaultIconSize(context)

        // 在RTL语言中，我们需要水平翻转图标以匹配从右到左的阅读习惯
        if (isRtl) {
            // 开启自动镜像来处理RTL
            drawable.isAutoMirrored = true
        }

        // Bounds are square; the span uses them for its width and for the vertical centering in
        // draw.
        drawable.setBounds(0, 0, finalIconSize, finalIconSize)

        ssb.setSpan(
            CenteredImageSpan(drawable, marginStart, marginEnd),
            placeholderIndex,
            placeholderIndex + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    // 3. 自定义 ImageSpan，用于垂直居中
    private class CenteredImageSpan(
        drawable: Drawable,
        private val marginStart: Int,
        private val marginEnd: Int
    ) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER){
        /**
         * Example: a 36 px icon with marginStart 4 and marginEnd 6 reserves 46 px of line width.
         */
        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            // 返回 drawable 宽度 + 左右margin
            return super.getSize(paint, text, start, end, fm) + marginStart + marginEnd
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = getDrawable()
            // newY places the icon's middle at the midpoint of ascent and descent around baseline
            // y, using integer math. For example, y 100, ascent -30, descent 8 and a 36 px icon
            // give (200 - 22) / 2 - 18 = 71.
            val fm = paint.fontMetricsInt
            // 垂直方向居中
            val newY = (y + y + fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2
            // 移动画布到目标位置,应用左margin
            val translateX = x + marginStart
            // 绘制图片
            canvas.save()
            // Shifting by marginStart leaves marginEnd as empty space after the icon; save and
            // restore keep the translation from affecting later drawing.
            canvas.translate(translateX, newY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * 获取默认图标尺寸
     */
    private fun getDefaultIconSize(context: Context): Int {
        // 18 sp is converted to pixels and truncated, so it scales with the user's font size; at a
        // scaled density of 2.0 it is 36.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * 判断指定的上下文环境是否启用了RTL（从右到左）文本方向。
     * 此方法直接检查提供的 Context 的配置。
     *
     * @param context 用于获取语言环境信息的上下文。
     * @return 如果启用了RTL则返回true，否则返回false。
     */
    private fun isRtlLocale(context: Context): Boolean {
        val configuration = context.resources.configuration
        // Reads the layout direction from the resources' configuration rather than from the text
        // itself, so the result follows the context's locale setting.
        return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
