package com.tormeria.common.network.entity.ai

import java.io.Serializable

/**
 * One hot news item of the AI search home: its id, title, source, cover picture, the page it opens
 * (mobileUrl) and its time (itemTime, epoch milliseconds; null when the server gives none).
 */
data class AiSearchHotInfoBean(
    var itemId: String? = null,
    var title: String? = null,
    var source: String? = null,
    var coverUrl: String? = null,
    var mobileUrl: String? = null,
    var itemTime: Long? = null
) : Serializable
