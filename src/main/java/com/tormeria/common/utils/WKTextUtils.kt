package com.tormeria.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Text helpers of the video screens. */
object WKTextUtils {

    /**
     * Shows text in at most maxLines lines: when it needs more, it is cut to fit with "…" and
     * expandText at the end (in expandColor, or the view's own colour when that is -1). Taps are
     * the caller's: the video screens open the whole description in a dialog.
     */
    @JvmStatic
    fun toggleEllipsize(textView: TextView, maxLines: Int, text: String?, expandText: String, expandColor: Int) {
        val full = text.orEmpty()
        textView.text = full
        textView.post {
            val layout = textView.layout ?: return@post
            if (layout.lineCount <= maxLines) return@post
            val tail = "…$expandText"
            val end = (layout.getLineEnd(maxLines - 1) - tail.length).coerceIn(0, full.length)
            val shown = SpannableStringBuilder(full.substring(0, end).trimEnd('\n')).append("…")
            val start = shown.length
            shown.append(expandText)
            if (expandColor != -1) {
                shown.setSpan(ForegroundColorSpan(expandColor), start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = shown
        }
    }
}
