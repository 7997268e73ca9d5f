/*
 * Groups a title, subtitle, summary and a nullable list of DialPromoLadder entries.
 */
package com.tormeria.common.network.entity.device.dial

data class DialPromoDetail(
    var title: String? = null,
    var subTitle: String? = null,
    var ladders: List<DialPromoLadder>? = null,
    var summary: String? = null
)
