/*
 * Wraps the EnergyExpend entries in one records list, each logging a coupon's use.
 */
package com.tormeria.common.network.entity.aipay

data class EnergyExpendList(
    val records: List<EnergyExpend>
)
