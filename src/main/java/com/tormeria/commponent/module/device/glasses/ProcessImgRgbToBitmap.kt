/*
 * Passes an RGB buffer, with its pixel width and height, to MyImageUtils.rgbBufferToBitmap and
 * returns the Bitmap it builds.
 */
package com.tormeria.commponent.module.device.glasses

import android.graphics.Bitmap
import com.galtanex.neural.ncnn.MyImageUtils
import java.nio.ByteBuffer

internal fun processImgRgbToBitmap(
    upscaledRgb: ByteBuffer,
    outputPxWidth: Int,
    outputPxHeight: Int,
): Bitmap {
    // 将 RGB 数据转换为 Bitmap。
    return MyImageUtils.rgbBufferToBitmap(upscaledRgb, outputPxWidth, outputPxHeight)
}
