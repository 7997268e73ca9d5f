package com.tormeria.common.storage.model

/**
 * An app whose notifications the watch shows, with the id the watch knows it by.
 */
data class MessageAppEntity(
    var appName: String?,
    var packageName: String?,
    var messageId: Int,
    var iconUrl: String?
)
