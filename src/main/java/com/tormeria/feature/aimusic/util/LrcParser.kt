package com.tormeria.feature.aimusic.util

import com.tormeria.feature.aimusic.model.LrcLine

/**
 * Reads LRC lyrics: each line carries one or more time tags [mm:ss], [mm:ss.xx] or [mm:ss.xxx]
 * before its text. Lines without a time tag (title, artist and other header tags) are skipped.
 */
object LrcParser {

    private val TIME_TAG = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")

    /** The timed lines in ascending time; an empty list for null or blank text. */
    fun parse(lrc: String?): List<LrcLine> {
        if (lrc.isNullOrBlank()) return emptyList()
        val lines = ArrayList<LrcLine>()
        lrc.lineSequence().forEach { raw ->
            val tags = TIME_TAG.findAll(raw).toList()
            if (tags.isEmpty()) return@forEach
            // the text follows the last tag; a line tagged several times is sung at each time
            val text = raw.substring(tags.last().range.last + 1).trim()
            tags.forEach { tag ->
                val (min, sec, frac) = tag.destructured
                val fracMs = when (frac.length) {
                    0 -> 0L
                    1 -> frac.toLong() * 100
                    2 -> frac.toLong() * 10
                    else -> frac.toLong()
                }
                lines.add(LrcLine(min.toLong() * 60_000 + sec.toLong() * 1000 + fracMs, text))
            }
        }
        return lines.sortedBy { it.timeMs }
    }

    /**
     * Index of the line sung at positionMs: the last line whose time has come. Before the first
     * line's time, row 0 (as the player screen highlights it); -1 when there are no lines.
     */
    fun findLineIndex(lines: List<LrcLine>, positionMs: Long): Int {
        if (lines.isEmpty()) return -1
        var index = 0
        for (i in lines.indices) {
            if (lines[i].timeMs <= positionMs) index = i else break
        }
        return index
    }
}
