/*
 * Holds the file URL of a voice message, which can be reassigned.
 */
package com.tormeria.common.network.entity.wechat

data class VoiceBean(
    var fileUrl: String
)
