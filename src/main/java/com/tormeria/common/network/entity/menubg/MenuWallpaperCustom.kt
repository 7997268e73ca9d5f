package com.tormeria.common.network.entity.menubg

/** The user's own menu wallpaper for a watch: the address of its preview picture. */
class MenuWallpaperCustom(var previewIconUrl: String? = null)
