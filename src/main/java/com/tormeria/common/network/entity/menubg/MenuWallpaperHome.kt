package com.tormeria.common.network.entity.menubg

/** One style's section of the menu wallpaper market: the style and its first wallpapers (voList). */
class MenuWallpaperHome(
    var styleId: Int = 0,
    var styleName: String = "",
    var voList: List<MenuWallpaperEntity> = emptyList()
)
