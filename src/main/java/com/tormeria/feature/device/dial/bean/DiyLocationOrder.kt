/*
 * Holds date coordinates plus function coordinates that may be null.
 */
package com.tormeria.feature.device.dial.bean

data class DiyLocationOrder(
    val dateX: Int,
    val dateY: Int,//日期位置
    val funcX: Int?,
    val funcY: Int?,//功能
)
