/*
 * Five health metric kinds as plain constants with no data of their own.
 */
package com.tormeria.howear.view.home.device.view

/** 健康各项指标 */
enum class HomeV2HealthMetric {
    HEART,
    BLOOD_OXYGEN,
    BLOOD_PRESSURE,
    BREATHE,
    TEMPERATURE,
}
