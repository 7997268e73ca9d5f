/*
 * Carries four string fields per ladder entry, each nullable and null by default.
 */
package com.tormeria.common.network.entity.device.dial

data class DialPromoLadder(
    var index: String? = null,
    var label: String? = null,
    var desc: String? = null,
    var color: String? = null
)
