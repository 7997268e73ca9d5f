/*
 * Three performance tiers, declared from lowest to highest, so ordinal order follows tier.
 */
package com.tormeria.common.device

/** 性能分级 */
enum class DeviceTier {
    LOW,
    MID,
    HIGH,
}
