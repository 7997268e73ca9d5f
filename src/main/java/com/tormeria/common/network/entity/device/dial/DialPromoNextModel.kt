/*
 * Mutable data holder for a dial promotion screen, with a step index, step labels, texts, a dial
 * list and a session id.
 */
package com.tormeria.common.network.entity.device.dial

/**
 * Every field has a default (null, 0 or false), so it can be built with no arguments.
 */
data class DialPromoNextModel(
    var currentStep: Int = 0,
    var stepLabels: MutableList<String>? = null,
    var badgeText: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var isLowest: Boolean = false,
    var dials: MutableList<DialPromoNextDial>? = null,
    var buyText: String? = null,
    var closeText: String? = null,
    var sessionId: String? = null,
)
