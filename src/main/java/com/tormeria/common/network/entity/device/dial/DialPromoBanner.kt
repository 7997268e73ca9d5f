/*
 * Defines string constants for banner states, where each constant's value matches its name.
 */
package com.tormeria.common.network.entity.device.dial

object DialPromoBanner {
    const val NONE = "NONE"
    const val INTRO = "INTRO"
    const val TIER_KEPT = "TIER_KEPT"
}
