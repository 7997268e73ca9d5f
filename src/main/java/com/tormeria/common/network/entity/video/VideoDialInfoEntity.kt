package com.tormeria.common.network.entity.video

/**
 * A dial shown beside a video: id, name, picture, downloads, type (1 free) and price (localPrice
 * in currencySymbol, dollar abroad).
 */
data class VideoDialInfoEntity(
    var id: Long = 0,
    var name: String? = null,
    var imgUrl: String? = null,
    var downNum: Int = 0,
    var type: Int = 0,
    var localPrice: Double = 0.0,
    var currencySymbol: String? = null,
    var dollar: Double = 0.0
)
