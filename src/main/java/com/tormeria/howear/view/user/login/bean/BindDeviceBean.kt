package com.tormeria.howear.view.user.login.bean

/**
 * One device kind on the select-device grid: its id (stored as the last home type), its name,
 * its picture when not selected and when selected, and whether it is selected.
 */
data class BindDeviceBean(
    val id: Int,
    val name: String,
    val image: Int,
    val imageS: Int,
    var select: Boolean = false
)
