/*
 * Holds an image path with selection and add-slot flags; videoPath is set after construction and
 * stays out of equality.
 */
package com.tormeria.feature.device.dial.bean

data class CustomImgModel(
    val path: String = "",
    var isSelect: Boolean = false,
    val isAdd: Boolean = false
) {
    var videoPath: String = ""

}
