/*
 * Builds styled text in one SpannableStringBuilder shared by the whole singleton. Callers reset it
 * with textBuilderClear and then chain textBuilderAppend calls, each adding a piece with its own
 * color and size. The append extension always writes to the shared builder, whatever its receiver
 * is, so every caller reads and changes the same text.
 */
package com.evnovio.kutil

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log

/**
 *
 *
 * @Desc: 创建单例SpannableStringBuilder，将多个TextView文本放一起，再为此TextView设置
 *
 */
object StringBuilderSimpleUtils {
    /**
     * Start offset of the most recently appended piece; textBuilderClear resets it to 0.
     */
    var appendIndex = 0

    private val builder: SpannableStringBuilder by lazy { SpannableStringBuilder() }

    fun textBuilderClear(): SpannableStringBuilder {
        appendIndex = 0
        builder.clear()
        return builder
    }

    fun SpannableStringBuilder.textBuilderAppend(
        text: String,
        textColorString: String = "black",
        textSizePx: Int = 12
    ): SpannableStringBuilder {
        // The piece starts at the current length. Appending "ab" and then "cde" styles 0..2 and
        // then 2..5.
        appendIndex =
            if (builder.isEmpty()) 0 else builder.length
        Log.e("index", "Start:$appendIndex ,end:${appendIndex + text.length}")
        // The text is appended before the spans are set, so the span range lies inside the
        // builder. Color.parseColor throws IllegalArgumentException for an unknown color string
        // after the text is already added. The INCLUSIVE end flag lets an earlier piece's spans
        // grow over text appended after it.
        builder.append(text)
        //设置前景色
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(textColorString)),
            appendIndex,
            appendIndex + text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        //设置文字大小
        builder.setSpan(
            AbsoluteSizeSpan(textSizePx, false),
            appendIndex,
            appendIndex + text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Returns the shared builder, not the receiver.
        return builder
    }
}
