package com.tormeria.common.storage.model

/**
 * A watch's screen: its size in pixels and its shape (screenType as the watch reports it).
 */
data class DeviceScreen(var width: Int, var height: Int, var screenType: Int)
