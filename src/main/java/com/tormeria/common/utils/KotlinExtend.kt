/*
 * Adds list helpers that return a reversed copy and leave the source unchanged. It also adds view
 * helpers that pick a scaling mode by projecting the media's height at the container's width and
 * comparing it with the available height.
 */
package com.tormeria.common.utils

import android.view.View
import android.widget.ImageView
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.tormeria.common.log.LogUtils
import kotlin.math.abs

fun <T> List<T>.reversedArrayList(): ArrayList<T> = ArrayList(this).apply { reverse() }

fun <T> List<T>.reversedList(): List<T> = ArrayList(this).apply { reverse() }

const val TAG = "KotlinExtend"

/**
 * PlayerView 适配屏幕
 * @param videoSize 视频宽高
 * @param ratio 容错,比如更改后的高度小于原来的 10% 就填充,可自定义
 */
fun PlayerView.fitScreen(videoSize: VideoSize, ratio: Float) {
    if (videoSize.width == 0 || videoSize.height == 0) return
    // E.g. a 1920x1080 video in a 1080 px wide parent gives widthRatio ≈ 1.78 and realHeight ≈
    // 608. Zoom is chosen only when that height is within ratio times the parent height of it;
    // otherwise the video fits.
    val widthRatio = videoSize.width.toFloat() / (this.parent as View).width
    val realHeight = videoSize.height.toFloat() / widthRatio
    val threshold = (this.parent as View).height * ratio
    val resizeMode = if (abs(realHeight - (this.parent as View).height) < threshold) {
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    } else {
        AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
    this.resizeMode = resizeMode
    LogUtils.d(TAG, "fitScreen widthRatio:$widthRatio realHeight:$realHeight threshold:$threshold")
}

/**
 * ImageView 适配屏幕
 * @param imageWidth 图片宽
 * @param imageHeight 图片高
 * @param ratio 容错,比如更改后的高度小于原来的 10% 就填充,可自定义
 */
fun ImageView.scaleScreen(
    imageWidth: Float,
    imageHeight: Float,
    ratio: Float
) {
    val widthRatio = imageWidth / this.width
    val realHeight = imageHeight / widthRatio
    val threshold = this.height * ratio

    // Unlike fitScreen there is no else branch, so when the difference is too large the current
    // scale type stays.
    if (abs(realHeight - this.height) < threshold) {
        this.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    LogUtils.d(
        TAG,
        "scaleScreen widthRatio:$widthRatio realHeight:$realHeight threshold:$threshold"
    )
}
