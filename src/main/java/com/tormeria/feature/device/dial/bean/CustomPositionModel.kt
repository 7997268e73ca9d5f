/*
 * Pairs an integer position with a mutable selection flag.
 */
package com.tormeria.feature.device.dial.bean

data class CustomPositionModel(
    val position: Int,
    var isSelect: Boolean = false
)
