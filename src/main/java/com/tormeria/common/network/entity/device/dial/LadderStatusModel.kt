/*
 * Holds current and next level, finished flag, base price and optional tier and banner lists, each
 * defaulted when omitted.
 */
package com.tormeria.common.network.entity.device.dial

data class LadderStatusModel(
    val enabled: Boolean = false,
    val sessionId: String? = null,
    val level: Int = 0,
    val nextLevel: Int = 0,
    val finished: Boolean = false,
    val banner: String? = null,
    val baseDialPrice: Double = 0.0,
    val summary: String? = null,
    val bannerDescList: List<LadderBannerDesc>? = null,
    val tiers: List<LadderTier>? = null
)
