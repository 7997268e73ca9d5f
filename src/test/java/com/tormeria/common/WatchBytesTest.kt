package com.tormeria.common

import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.split
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Bytes sent to the watch: long frames packed for its MTU, pictures as RGB565 pixels (high byte
 * first) or as a 16-bit BMP, in packets.
 */
@RunWith(RobolectricTestRunner::class)
class WatchBytesTest {

    private val red = 0xFFFF0000.toInt()
    private val green = 0xFF00FF00.toInt()
    private val blue = 0xFF0000FF.toInt()
    private val white = 0xFFFFFFFF.toInt()

    @Test
    fun aLongFrameIsPackedWithASequenceNumberAPacket() {
        val frame = ByteArray(25) { (it + 1).toByte() }
        val packed = frame.split(10)
        // 10 bytes as they are, then 0 + bytes 11..19, then 1 + bytes 20..25.
        assertEquals(27, packed.size)
        assertEquals(10.toByte(), packed[9])
        assertEquals(0.toByte(), packed[10])
        assertEquals(11.toByte(), packed[11])
        assertEquals(1.toByte(), packed[20])
        assertEquals(25.toByte(), packed[26])
        // A frame that fits one packet goes as it is.
        assertEquals(25, frame.split(64).size)
    }

    @Test
    fun pixelsGoAsRgb565HighByteFirst() {
        val hex = BitmapUtils.getHexPixels(intArrayOf(red, green, blue, white), 4)
        assertEquals(listOf("F800", "07E0", "001F", "FFFF"), hex)
        assertEquals(listOf("F8", "00", "07", "E0", "00", "1F", "FF", "FF"), BitmapUtils.hexString_16_to_8(hex))
    }

    @Test
    fun aBmpRunsBottomUpLowByteFirstWithPaddedRows() {
        // 3 x 2 pixels: each row is 6 bytes, padded to 8 with one empty pixel.
        val pixels = intArrayOf(red, red, red, blue, blue, blue)
        val rows = BitmapUtils.getHexPixelsReverse(pixels, 3, 2)
        assertEquals(listOf("001F", "001F", "001F", "0000", "F800", "F800", "F800", "0000"), rows)
        assertEquals(listOf("1F", "00"), BitmapUtils.hexString_16_to_8_reverse(rows).take(2))

        val head = BitmapUtils.getBmpHead(3, 2)
        assertEquals(66, head.size)
        assertEquals(listOf("42", "4D"), head.take(2))
        // File size 66 + 2 rows of 8 bytes = 82, little-endian.
        assertEquals(listOf("52", "00", "00", "00"), head.subList(2, 6))
        // 16 bits a pixel, with the RGB565 masks.
        assertEquals(listOf("10", "00"), head.subList(28, 30))
        assertEquals(listOf("00", "F8", "00", "00"), head.subList(54, 58))
    }

    @Test
    fun bytesGoInPacketsOfTheGivenSize() {
        val packets = BitmapUtils.split((1..10).map { it.toString() }, 4)
        assertEquals(listOf(4, 4, 2), packets.map { it.size })
        assertEquals("9", packets[2][0])
    }
}
