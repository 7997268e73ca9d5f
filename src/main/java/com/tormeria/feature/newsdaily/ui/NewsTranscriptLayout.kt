/*
 * Lays out the joined transcript text with StaticLayout at a pixel width, times each visual line
 * by interpolating within its transcript line by character count, and groups the lines into blocks
 * of four. build must run first. blockIndex and blockText read its cache to pick and extract the
 * block for a playback position, while highlightCharIndex maps that position to a character of the
 * full text.
 */
package com.tormeria.feature.newsdaily.ui

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.tormeria.feature.newsdaily.model.TranscriptLine
import kotlin.math.min

/**
 * StaticLayout-based transcript layout: synced highlight + fixed 4-line blocks.
 */
object NewsTranscriptLayout {

    private const val TEXT_SIZE_SP = 15f
    private const val LINE_SPACING_EXTRA_DP = 6f
    private const val LINES_PER_BLOCK = 4
    private const val LETTER_SPACING = 0.04f

    data class VisualLine(
        val startChar: Int,
        val endChar: Int,
        val startMs: Long,
        val endMs: Long,
    )

    data class LayoutCache(
        val fullText: String,
        val visualLines: List<VisualLine>,
        val widthPx: Int,
    ) {
        /**
         * Ceiling division: 9 lines give (9 + 3) / 4 = 3 blocks, the last holding one line.
         */
        val blockCount: Int
            get() = if (visualLines.isEmpty()) 0 else (visualLines.size + LINES_PER_BLOCK - 1) / LINES_PER_BLOCK
    }

    fun build(
        lines: List<TranscriptLine>,
        widthPx: Int,
        density: Float,
    ): LayoutCache? {
        // Texts are joined with no separator, so offsets here match the running sums in
        // highlightCharIndex and timeForChar.
        val text = lines.joinToString("") { it.text.orEmpty() }
        if (text.isEmpty() || widthPx <= 0) return null

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TEXT_SIZE_SP * density
            letterSpacing = LETTER_SPACING
        }
        val spacingExtra = LINE_SPACING_EXTRA_DP * density
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, widthPx)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(spacingExtra, 1f)
            .setIncludePad(false)
            .build()

        val visualLines = ArrayList<VisualLine>(layout.lineCount)
        for (i in 0 until layout.lineCount) {
            val start = layout.getLineStart(i)
            var end = layout.getLineEnd(i)
            // Trailing newlines are trimmed; a line holding only newlines becomes empty and is
            // skipped.
            while (end > start && text[end - 1] == '\n') end--
            if (end <= start) continue
            val startMs = timeForChar(lines, start, atEnd = false)
            val endMs = timeForChar(lines, end - 1, atEnd = true)
            visualLines.add(VisualLine(start, end, startMs, endMs))
        }

        return LayoutCache(text, visualLines, widthPx)
    }

    /**
     * Picks the first block whose last line ends after positionMs, or else the last block; an
     * empty cache gives 0.
     */
    fun blockIndex(cache: LayoutCache, positionMs: Long): Int {
        if (cache.visualLines.isEmpty()) return 0
        val lastBlock = cache.blockCount - 1
        for (b in 0 until cache.blockCount) {
            val firstLine = b * LINES_PER_BLOCK
            val lastLine = min(firstLine + LINES_PER_BLOCK - 1, cache.visualLines.lastIndex)
            if (positionMs < cache.visualLines[lastLine].endMs) {
                return b
            }
        }
        return lastBlock.coerceAtLeast(0)
    }

    /**
     * Returns the block's substring and its start offset in fullText; an index past the end yields
     * the whole text at offset 0.
     */
    fun blockText(cache: LayoutCache, blockIdx: Int): Pair<String, Int> {
        val firstLine = blockIdx * LINES_PER_BLOCK
        if (firstLine >= cache.visualLines.size) return cache.fullText to 0
        val lastLine = min(firstLine + LINES_PER_BLOCK - 1, cache.visualLines.lastIndex)
        val start = cache.visualLines[firstLine].startChar
        val end = cache.visualLines[lastLine].endChar
        return cache.fullText.substring(start, end) to start
    }

    fun highlightCharIndex(
        lines: List<TranscriptLine>,
        fullText: String,
        positionMs: Long,
    ): Int {
        if (fullText.isEmpty()) return 0
        var charStart = 0
        for (line in lines) {
            val text = line.text.orEmpty()
            if (text.isEmpty()) continue
            val lineStart = line.startMs
            // lineEnd is at least lineStart + 1, so the ratio never divides by zero. For example,
            // a 10-character line spanning 1000–2000 ms at 1500 ms yields charStart + 5.
            val lineEnd = line.endMs.coerceAtLeast(lineStart + 1)
            if (positionMs < lineStart) return charStart
            if (positionMs <= lineEnd) {
                val ratio = (positionMs - lineStart).toFloat() / (lineEnd - lineStart)
                return charStart + (ratio.coerceIn(0f, 1f) * text.length).toInt().coerceIn(0, text.length)
            }
            charStart += text.length
        }
        // Past every line, the highlight covers the whole text.
        return fullText.length
    }

    private fun timeForChar(lines: List<TranscriptLine>, charIndex: Int, atEnd: Boolean): Long {
        var acc = 0
        for (line in lines) {
            val text = line.text.orEmpty()
            if (text.isEmpty()) continue
            val end = acc + text.length
            if (charIndex < end) {
                val offset = (charIndex - acc).coerceIn(0, text.length - 1)
                val lineStart = line.startMs
                val lineEnd = line.endMs.coerceAtLeast(lineStart + 1)
                // atEnd counts the character itself as spoken. In a 4-character line over 0–400
                // ms, offset 1 gives 100 ms at the start and 200 ms at the end.
                val charProgress = if (atEnd) offset + 1 else offset
                val ratio = charProgress.toFloat() / text.length
                return lineStart + ((lineEnd - lineStart) * ratio).toLong()
            }
            acc = end
        }
        // An index beyond the text falls back to the last line's end, or to 0 when there are no
        // lines.
        val last = lines.lastOrNull() ?: return 0L
        return last.endMs.coerceAtLeast(last.startMs + 1)
    }
}
