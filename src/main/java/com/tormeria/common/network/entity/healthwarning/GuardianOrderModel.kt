package com.tormeria.common.network.entity.healthwarning

/**
 * The order that buying a guardian (health warning) package makes: its number and what the
 * payment needs (paySign; PayPal reads its "payHref").
 */
data class GuardianOrderModel(
    var orderNo: String = "",
    var paySign: String = ""
)
