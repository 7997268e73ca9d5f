package com.tormeria.feature.device.dial.bean

/**
 * One tab of the "mine" page: 0 my dials, 1 menu wallpapers, 2 rings. The selected tab is drawn
 * in white.
 */
data class MyThemeTypeBean(val type: Int, val name: String) {
    var isSelect: Boolean = false
}
