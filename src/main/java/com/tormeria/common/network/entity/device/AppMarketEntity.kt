package com.tormeria.common.network.entity.device

/**
 * One app or game of the watch's app market: what the list and the info page show (icon, name,
 * type, summary, description, pictures, how many have it), what the install needs (package name,
 * version, file address and size in KB, compared with the watch's free memory).
 * isInstall is the screen's own state: -1 not on the watch, 1 installed, 2 a newer version is
 * there to install, 0 not known yet (before the watch's packages are read).
 */
data class AppMarketEntity(
    var id: Long = 0,
    var name: String = "",
    var icon: String = "",
    var type: String = "",
    var summary: String = "",
    var description: String = "",
    var viewImageList: List<String>? = null,
    var virtualNum: Int = 0,
    var packageName: String = "",
    var version: String = "",
    var fileUrl: String = "",
    var fileSize: Int = 0,
    var isInstall: Int = 0
)
