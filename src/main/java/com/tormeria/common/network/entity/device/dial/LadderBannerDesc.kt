/*
 * Pairs a level number with optional text, defaulting to zero and null.
 */
package com.tormeria.common.network.entity.device.dial

data class LadderBannerDesc(
    val level: Int = 0,
    val desc: String? = null
)
