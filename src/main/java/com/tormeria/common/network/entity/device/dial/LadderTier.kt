/*
 * Holds one level's discount, price and optional label, with numbers defaulting to zero.
 */
package com.tormeria.common.network.entity.device.dial

data class LadderTier(
    val level: Int = 0,
    val discount: Double = 0.0,
    val price: Double = 0.0,
    val label: String? = null
)
