package com.tormeria.common.network.entity.ring

/**
 * The order that buying a personal ringtone makes: its number, what the payment needs (paySign)
 * and the way of payment it was made for.
 */
data class RingOrder(
    var orderNo: String = "",
    var paySign: String = "",
    var payType: Int = 0
)
