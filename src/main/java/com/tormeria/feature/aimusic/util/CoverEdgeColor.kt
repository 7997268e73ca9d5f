package com.tormeria.feature.aimusic.util

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The colours at a cover's top and bottom edges, which the feed and lyrics pages lay behind the
 * cover so it blends into the page. Colours are kept per cover path once a cover was read.
 */
object CoverEdgeColor {

    /** The average colours of a cover's top and bottom rows. */
    data class EdgeColors(val top: Int, val bottom: Int)

    private val cache = LruCache<String, EdgeColors>(64)

    /** Reads [bitmap]'s edge colours and keeps them under [path]. */
    fun extract(path: String?, bitmap: Bitmap): EdgeColors {
        val colors = EdgeColors(averageRow(bitmap, 0), averageRow(bitmap, bitmap.height - 1))
        if (!path.isNullOrBlank()) cache.put(path, colors)
        return colors
    }

    /** The bottom edge colour of the cover at [path], if it was read already; null otherwise. */
    fun peekBottom(path: String?): Int? {
        if (path.isNullOrBlank()) return null
        return cache.get(path)?.bottom
    }

    private fun averageRow(bitmap: Bitmap, y: Int): Int {
        val width = bitmap.width
        if (width <= 0 || bitmap.height <= 0) return 0
        val pixels = IntArray(width)
        bitmap.getPixels(pixels, 0, width, 0, y.coerceIn(0, bitmap.height - 1), width, 1)
        var r = 0L
        var g = 0L
        var b = 0L
        for (p in pixels) {
            r += (p shr 16) and 0xFF
            g += (p shr 8) and 0xFF
            b += p and 0xFF
        }
        return (0xFF shl 24) or ((r / width).toInt() shl 16) or ((g / width).toInt() shl 8) or (b / width).toInt()
    }
}
