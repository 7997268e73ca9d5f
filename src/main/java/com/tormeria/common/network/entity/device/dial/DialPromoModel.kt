/*
 * Nests a DialPromoStep list and a DialPromoDetail alongside text fields; all default to null.
 */
package com.tormeria.common.network.entity.device.dial

data class DialPromoModel(
    var title: String? = null,
    var steps: List<DialPromoStep>? = null,
    var detail: DialPromoDetail? = null,
    var banner: String? = null,
    var keepLevel: Int = 0,
    var keepLabel: String? = null,
    var keepTitle: String? = null,
    var sessionId: String? = null
)
