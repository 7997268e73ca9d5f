package com.tormeria.common.network.entity.device.dial

/**
 * A dial recommended beside the one shown: its id, name and picture, and for the exchange list
 * whether it is a step dial (isStep 1) or one bought with points (type 3, for bonusPrice points).
 */
data class DialRecommendedModel(
    var id: Long = 0,
    var name: String? = null,
    var imgUrl: String? = null,
    var type: Long = 0,
    var isStep: Long = 0,
    var bonusPrice: Int = 0
)
