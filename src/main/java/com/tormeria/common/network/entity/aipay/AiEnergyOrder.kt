package com.tormeria.common.network.entity.aipay

/**
 * One order of AI energy: its number, the energy bought (price), what was paid (orderPrice, in
 * yuan when orderCurrency is 1, else dollars), when (orderTime, seconds) and its state (orderStatus
 * 2 paid). A new order also carries what the payment needs: paySign (WeChat's JSON) or body
 * (the card payment's page).
 */
data class AiEnergyOrder(
    var orderNo: String = "",
    var price: Int = 0,
    var orderPrice: String = "",
    var orderCurrency: Int = 0,
    var orderTime: Long = 0,
    var orderStatus: Int = 0,
    var paySign: String = "",
    var body: String? = null
)
