package com.tormeria.common.network.entity.health

/** MET over a time span: average, goal and sum, and one point per slot (x, y). */
class HealthMetStatistics(
    var avgMet: Int = 0,
    var goalMet: Int = 0,
    var sumMet: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0
    )
}
