package com.tormeria.common.network.entity.user

/**
 * The order that opening a membership makes: its number and what the payment page needs
 * (paySign, a JSON text; PayPal reads its "payHref") and the pay way ("1" WeChat, "2" Alipay,
 * "3" PayPal).
 */
data class VipPayModel(
    var orderNo: String = "",
    var paySign: String = "",
    var payType: String = ""
)
