package com.tormeria.common.network.entity.device.dial

/**
 * copy() builds a new instance whose isSelect starts false again, so reapply the selection.
 */
data class DiyStyleBean(
    val name:String,
    val image:String,
    val bigImage:String,
    val firmwareId:Int,
) {
    // Selection state, kept out of equals/hashCode/copy
    var isSelect = false
}
