package com.tormeria.commponent.module.translate

/**
 * One text translation: [beforeStr] into [languageCode]; [afterStr] stays empty until the
 * translation arrives. [id] is its creation time in seconds.
 */
data class TextEntity(
    val id: Long,
    val beforeStr: String,
    val languageCode: String,
) {
    var afterStr: String = ""
}
