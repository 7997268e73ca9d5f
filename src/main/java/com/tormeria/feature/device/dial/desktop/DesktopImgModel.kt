/*
 * Describes a desktop tile; isCustom is set after construction and is left out of equality and
 * copy.
 */
package com.tormeria.feature.device.dial.desktop

data class DesktopImgModel(
    val path: String = "",
    var isSelect: Boolean = false,
    val isAdd: Boolean = false
) {
    var isCustom: Boolean = false
}
