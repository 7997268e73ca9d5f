package com.tormeria.module.jacket.ui

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a picture for TransView's background: a small copy (a quarter of each side) is averaged
 * over a box of 2 * RADIUS + 1 pixels along each row and then each column, and scaled back up to
 * the picture's size with filtering.
 */
object BlurBuilder {
    private const val SCALE = 0.25f
    private const val RADIUS = 3

    fun blur(context: Context, image: Bitmap): Bitmap {
        val width = maxOf(1, (image.width * SCALE).toInt())
        val height = maxOf(1, (image.height * SCALE).toInt())
        val small = Bitmap.createScaledBitmap(image, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        boxBlur(pixels, width, height, 1, width)
        boxBlur(pixels, height, width, width, 1)
        val blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(blurred, image.width, image.height, true)
    }

    /** Averages each of [lines] lines of [length] pixels (step [step], lines [lineStep] apart). */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = maxOf(0, i - RADIUS)
                val to = minOf(length - 1, i + RADIUS)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                pixels[start + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }
}
