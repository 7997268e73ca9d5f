package com.tormeria.common.network.entity.device.dial

/**
 * A colour a dial's text can take (red, green, blue 0-255); isSelect marks the one picked.
 */
class GalleryColorBean(var rgbR: Int = 0, var rgbG: Int = 0, var rgbB: Int = 0, var isSelect: Boolean = false)
