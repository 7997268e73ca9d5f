/*
 * Computes a centred scale for loading art that lies between showing the whole image and filling
 * the view. It returns null when any size is zero or negative.
 */
package com.tormeria.howear.game.offline

import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.coerceIn

object GameLoadingArtLayout {

    /**
     * 居中缩放：介于完整显示（contain）与铺满（cover）之间，裁切比例不超过 maxCropFraction（最大 0.45）。
     */
    fun calculate(
        viewWidth: Int,
        viewHeight: Int,
        imageWidth: Int,
        imageHeight: Int,
        maxCropFraction: Float,
    ): GameLoadingArtGeometry? {
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return null
        val widthScale = viewWidth.toFloat() / imageWidth.toFloat()
        val heightScale = viewHeight.toFloat() / imageHeight.toFloat()
        val containScale = min(widthScale, heightScale)
        val coverScale = max(widthScale, heightScale)
        val safeCrop = maxCropFraction.coerceIn(0f, 0.45f)
        // Allowing crop fraction c lets the image grow by 1/(1-c) beyond contain. For example, a
        // 1000x2000 view and a 1000x1000 image give contain 1 and cover 2, and c 0.45 gives 1.818.
        // The scale is then 1.818, left is -409 and top is 91.
        val cropLimitedScale = containScale / (1f - safeCrop)
        val scale = min(coverScale, cropLimitedScale)
        val displayedWidth = imageWidth * scale
        val displayedHeight = imageHeight * scale
        return GameLoadingArtGeometry(
            scale = scale,
            left = (viewWidth - displayedWidth) / 2f,
            top = (viewHeight - displayedHeight) / 2f,
            displayedWidth = displayedWidth,
            displayedHeight = displayedHeight,
        )
    }
}
