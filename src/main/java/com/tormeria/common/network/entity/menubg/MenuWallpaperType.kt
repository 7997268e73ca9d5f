/*
 * Groups a list of wallpaper entities with integer total and current values.
 */
package com.tormeria.common.network.entity.menubg

data class MenuWallpaperType (
    val records: List<MenuWallpaperEntity>,
    val total: Int,
    val current: Int,
)
