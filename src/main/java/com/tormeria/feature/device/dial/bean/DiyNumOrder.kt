/*
 * Groups red, green and blue color parts with font and function integer codes.
 */
package com.tormeria.feature.device.dial.bean

data class DiyNumOrder(
    val R: Int,
    val G: Int,
    val B: Int,//颜色
    val font: Int,//字体
    val func: Int
)
