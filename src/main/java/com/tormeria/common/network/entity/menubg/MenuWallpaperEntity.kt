/*
 * Describes one menu wallpaper. Only type and setupStatus are var, so they can change after the
 * object is built, while the other fields stay fixed.
 */
package com.tormeria.common.network.entity.menubg

data class MenuWallpaperEntity(
    val id: Long,
    val wallpaperName: String,
    val imgUrl: String,
    val descInfo: String, //描述
    val dollar: Float,
    val price: Float,
    val filePath: String,
    val fileSize: Int,
    val virtualNum: Int,
    var type: Int,
    val isHot: Int,
    val isRecommend: Int,

    var setupStatus: Int,
)
