package com.tormeria.common.network.entity.aipay

/**
 * The order that buying energy makes: its number, what the payment needs (paySign: WeChat's sign
 * or Alipay's order string) and, for Stripe, the pay page (body).
 */
class AiEnergyPay(
    var orderNo: String = "",
    var paySign: String = "",
    var body: String? = null
)
