/*
 * Carries a single integer device status as its only, read-only field.
 */
package com.tormeria.common.network.entity.wechat

data class WeCallDeviceInfo(
    val deviceStatus: Int
)
