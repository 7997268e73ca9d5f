package com.tormeria.feature.wkvideo.livecut.model

/** Live-cut product bound to a clip */
data class LiveCutProduct(
    val productId: String,
    val clipId: String,
    val title: String,
    val priceFen: Int,
    val buyPath: String
)
