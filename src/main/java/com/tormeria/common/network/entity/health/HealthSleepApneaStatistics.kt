package com.tormeria.common.network.entity.health

/** Sleep apnea events over a time span: the average and the total, and one point per slot (x, y). */
class HealthSleepApneaStatistics(
    var avg: Int = 0,
    var total: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0
    )
}
