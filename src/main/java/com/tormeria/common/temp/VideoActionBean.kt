package com.tormeria.common.temp

/**
 * One thing the user did to a video (action) with its value, and when (ms).
 */
data class VideoActionBean(
    var itemId: String?,
    var action: String,
    var value: String,
    var actionTime: Long = System.currentTimeMillis(),
    var isReplay: Boolean = false
)
