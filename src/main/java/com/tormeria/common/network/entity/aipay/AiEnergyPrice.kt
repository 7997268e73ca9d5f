package com.tormeria.common.network.entity.aipay

/**
 * One energy package on sale (id, the rule the order names): the energy it gives (price), what it
 * costs (orderPrice) and in which currency (ruleCurrency 1 = ¥, else $). isSelected is the
 * screen's own: the package tapped.
 */
class AiEnergyPrice(
    var id: Int = 0,
    var price: Int = 0,
    var orderPrice: String = "",
    var ruleCurrency: Int = 0,
    var isSelected: Boolean = false
)
