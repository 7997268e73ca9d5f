package com.tormeria.common.network.entity.device.dial

/**
 * A style of the album dial: the picture addresses of its top, middle and bottom layers, the font
 * of its time, the watch module its bottom layer shows; isSelect marks the one picked.
 */
class GalleryStyleBean(
    var topImage: String? = null,
    var middleImage: String? = null,
    var bottomImage: String? = null,
    var font: Int = 0,
    var bottomFirmwareModuleId: Int = 0,
    var isSelect: Boolean = false
)
