/*
 * Turns a watch-face .bin byte array into a WatchFace of positioned elements with decoded bitmaps.
 * parse checks the header, walks the fixed 20-byte records and classifies each id through kindOf.
 * It passes drawable elements to decode, which builds ARGB_8888 pixels either from palette indices
 * or from one fixed colour. A bad element never makes parse throw: decode failures become a null
 * bitmap, and a truncated record table just ends the list early.
 */
package com.tormeria.feature.device.dial.preview

import android.graphics.Bitmap

/**
 * 表盘 .bin 解析。
 *
 * 布局（均为小端）：
 *   [0..3]   元素数量 N（1..512）
 *   [12..13] 设计尺寸（宽），不在 100..600 时取 360
 *   [14..15] 设计尺寸（高），不在 100..600 时取 360
 *   第 k 条记录以 k*20 为基址：
 *              +4 字节: elementId
 *              +5 字节: format|0x80 （最高位置位时取低 7 位，否则为 1）
 *              +8..   : x,y,w,h (u16, u16, u16, u16)
 *              +16..  : clut 偏移 (u32), idx 偏移 (u32)
 *   数据：
 *     - idx[i] 为每像素的 1 字节调色板下标 → clut[下标]，每 2 字节一个 565 色，低字节在前。
 *     - 元素 25：用记录 +16..+17 处的固定 2 字节 565 填满整个 w*h。
 *   透明：565 全 0 视为透明，输出带 alpha 的 ARGB_8888。
 */
object WatchFaceBinParser {

    /** 单个元素（解码后） */
    data class Element(
        val id: Int,
        val kind: Kind,
        val x: Int, val y: Int, val w: Int, val h: Int,
        val cmp: Int,           // format 低 7 位
        val bitmap: Bitmap?,    // 未解码或解码失败时为 null
    )

    /** 元素的语义类别 */
    enum class Kind {
        STATIC,        // 背景 / 静态元素
        HOUR, MINUTE, // 时 / 分
        DATE, MONTH, WEEKDAY, YEAR /* 日/月/周/年 */,
        AMPM,          // 上午/下午
        BATTERY,
        STEPS, CALORIES, HEART, DISTANCE,
        SLEEP,         // 睡眠
        ANALOG,
        UNKNOWN,
    }

    data class WatchFace(
        val width: Int, val height: Int,
        val elements: List<Element>,
        val hasAnalog: Boolean,
    )

    private fun le16(d: ByteArray, i: Int): Int =
        ((d[i].toInt() and 0xFF)) or ((d[i + 1].toInt() and 0xFF) shl 8)

    /**
     * A value with the top bit set comes back negative. The n <= 0 check in parse rejects such a
     * value for the count.
     */
    private fun le32(d: ByteArray, i: Int): Int =
        ((d[i].toInt() and 0xFF)) or
        ((d[i + 1].toInt() and 0xFF) shl 8) or
        ((d[i + 2].toInt() and 0xFF) shl 16) or
        ((d[i + 3].toInt() and 0xFF) shl 24)

    /** elementId（id 字节）→ 语义类别 */
    private fun kindOf(eid: Int): Kind = when (eid) {
        0 -> Kind.HOUR
        1 -> Kind.MINUTE
        2 -> Kind.DATE
        3 -> Kind.MONTH
        6 -> Kind.WEEKDAY
        7 -> Kind.YEAR
        8 -> Kind.AMPM
        11 -> Kind.BATTERY
        13, 26 -> Kind.ANALOG
        14 -> Kind.STEPS
        15 -> Kind.CALORIES
        16 -> Kind.HEART
        19 -> Kind.SLEEP          // 睡眠
        20 -> Kind.DISTANCE       // 距离
        9, 25, 253 -> Kind.STATIC
        else -> Kind.UNKNOWN
    }

    /** 解析；数据过短或元素数不在 1..512 时返回 null。 */
    fun parse(data: ByteArray): WatchFace? {
        if (data.size < 24) return null
        val n = le32(data, 0)
        // A count outside 1..512 rejects the whole file. A design size outside 100..600 only falls
        // back to 360.
        if (n <= 0 || n > 512) return null
        val dw = le16(data, 12).takeIf { it in 100..600 } ?: 360
        val dh = le16(data, 14).takeIf { it in 100..600 } ?: 360

        val els = ArrayList<Element>(n)
        var hasAnalog = false
        for (k in 0 until n) {
            val rec = k * 20
            // A record needs 24 bytes from its base. The first record that does not fit stops the
            // loop, so fewer than n elements may be returned.
            if (rec + 24 > data.size) break
            val eid = data[rec + 4].toInt() and 0xFF
            // A byte of 0x85 gives 5, and 0x80 gives 0, which skips decoding. With the top bit
            // clear, cmp is 1.
            val cmp = data[rec + 5].toInt().let { if (it and 0x80 != 0) it and 0x7F else 1 }
            val x = le16(data, rec + 8)
            val y = le16(data, rec + 10)
            val w = le16(data, rec + 12)
            val h = le16(data, rec + 14)
            val clt = le32(data, rec + 16)
            val idx = le32(data, rec + 20)
            val kind = kindOf(eid)
            // Analog elements keep their geometry but never get a bitmap. One such element is
            // enough to set hasAnalog.
            if (kind == Kind.ANALOG) { hasAnalog = true; els.add(Element(eid, kind, x, y, w, h, cmp, null)); continue }
            // 已知类别且尺寸有效的元素解码为位图，失败时为 null
            val bmp = if (kind != Kind.UNKNOWN && w > 0 && h > 0 && cmp > 0)
                // runCatching turns any throwable from decode, such as a negative index from a
                // large offset, into a null bitmap.
                runCatching { decode(data, eid, clt, idx, w, h, rec) }.getOrNull() else null
            els.add(Element(eid, kind, x, y, w, h, cmp, bmp))
        }

        return WatchFace(dw, dh, els, hasAnalog)
    }

    private fun decode(data: ByteArray, eid: Int, clt: Int, idx: Int, w: Int, h: Int, rec: Int): Bitmap? {
        val total = w * h
        // A size of zero or less, or above four million pixels, yields no bitmap.
        if (total <= 0 || total > 4_000_000) return null
        val px = IntArray(total)
        // 纯色：color = c0 | (c1 << 8)，固定色来自 rec[+16..+17]（little-endian）
        val isFix = eid == 25
        val f0 = if (isFix) data[rec + 16].toInt() and 0xFF else 0
        val f1 = if (isFix) data[rec + 17].toInt() and 0xFF else 0
        for (pi in 0 until total) {
            val c0: Int
            val c1: Int
            // For a fixed-colour element, every pixel uses the same two bytes. These are the bytes
            // that other elements read as the palette offset.
            if (isFix) { c0 = f0; c1 = f1 }
            else {
                val v = idx + pi
                // The palette index of pixel pi is at idx + pi. If that index or palette entry
                // p..p+1 runs past the data, the whole bitmap is dropped.
                if (v >= data.size) return null
                val id = data[v].toInt() and 0xFF
                val p = clt + 2 * id
                if (p + 1 >= data.size) return null
                c0 = data[p].toInt() and 0xFF
                c1 = data[p + 1].toInt() and 0xFF
            }
            // little-endian：低字节在前。R565 = c1[7:3]，G565 = c1[2:0] + c0[7:5]，B565 = c0[4:0]
            val r = c1 and 0xF8            // 5bit
            // Each channel is shifted up to 8 bits with its low bits left at 0. For example, c0
            // 0x1F and c1 0xF8 give r 0xF8, g 0 and b 0xF8.
            val g = ((c1 and 0x07) shl 5) or ((c0 and 0xE0) shr 3)  // 3bit + 3bit
            val b = (c0 and 0x1F) shl 3    // 5bit
            // Only 0x0000 becomes transparent, so pure black can never be drawn opaque.
            val a = if ((r or g or b) == 0) 0 else 255   // 565 全 0 = 透明
            px[pi] = (a shl 24) or (r shl 16) or (g shl 8) or b
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            setPixels(px, 0, w, 0, 0, w, h)
        }
    }
}
