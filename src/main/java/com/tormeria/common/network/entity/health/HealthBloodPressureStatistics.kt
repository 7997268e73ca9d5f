package com.tormeria.common.network.entity.health

/**
 * Blood pressure over a time span: the average diastolic, systolic and pulse, and one point per
 * slot (x its position and those three values).
 */
class HealthBloodPressureStatistics(
    var averageDiastolic: Int = 0,
    var averageSystolic: Int = 0,
    var averagePulse: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var averageDiastolicY: Int = 0,
        var averageSystolicY: Int = 0,
        var pulse: Int = 0
    )
}
