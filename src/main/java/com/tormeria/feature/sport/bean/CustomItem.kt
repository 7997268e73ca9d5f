package com.tormeria.feature.sport.bean

/**
 * One choice of the track share's custom rows (map style, line style, music): its picture from a
 * url or a bundled resource, its label, its value and whether it is chosen.
 */
data class CustomItem(
    var imgUrl: String = "",
    var imgResId: Int = 0,
    var label: String = "",
    var type: Int = 0,
    var isCheck: Boolean = false
)
