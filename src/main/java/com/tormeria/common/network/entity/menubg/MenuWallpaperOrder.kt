package com.tormeria.common.network.entity.menubg

/**
 * The order that buying a menu wallpaper makes: its number, what the payment needs (paySign) and
 * the way of payment it was made for.
 */
data class MenuWallpaperOrder(
    var orderNo: String = "",
    var paySign: String = "",
    var payType: Int = 0
)
