package com.tormeria.common.network.entity.menubg

/** One style of menu wallpapers: its id, name and picture. */
class MenuWallpaperStyle(
    var styleId: Int = 0,
    var styleName: String = "",
    var icon: String? = null
)
