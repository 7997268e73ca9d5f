package com.tormeria.common.network.entity.aipay

/**
 * The user's energy orders, held under records, one AiEnergyOrder per order.
 */
data class AiEnergyOrderList(
    val records: List<AiEnergyOrder>
)
