package com.tormeria.feature.device.dial.bean

/**
 * Only R, G, B, font and location take part in equals, hashCode and copy.
 */
data class CustomDialBean(
    val R: Int,
    val G: Int,
    val B: Int,
    val font: Int,
    val location: Int
) {
    // 表盘分辨率 [宽, 高]
    val resolution = IntArray(2)

    // 图片路径列表
    val pathsList: MutableList<String> = ArrayList()

    // 功能类型，默认 -1
    var functionType = -1

    // 表盘样式 true:新样式
    var isNewStyle = false

}
