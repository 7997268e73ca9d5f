package com.tormeria.common.network.entity.health

/**
 * Steps over a time span, as the health server sums it up: steps, kcal and distance in all, the
 * daily average, and one point per slot (x its position, y its steps).
 */
class HealthStepStatistics(
    var countStep: Int = 0,
    var countKcal: Int = 0,
    var countDistance: Int = 0,
    var avgStep: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0
    )
}
