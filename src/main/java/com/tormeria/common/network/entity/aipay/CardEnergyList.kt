/*
 * Wraps the CardEnergy point-detail entries in one records list, one entry per coupon.
 */
package com.tormeria.common.network.entity.aipay

data class CardEnergyList(
    val records: List<CardEnergy>
)
