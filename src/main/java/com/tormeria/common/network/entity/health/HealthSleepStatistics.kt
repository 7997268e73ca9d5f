package com.tormeria.common.network.entity.health

/**
 * Sleep over a time span, as the health server sums it up: the minutes slept, the awake, deep and
 * light shares (percent), and one point per slot (x its position; deep, light and awake minutes).
 */
class HealthSleepStatistics(
    var sumDuration: Int = 0,
    var awakeRatio: Int = 0,
    var deepRatio: Int = 0,
    var shallowRatio: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var deepY: Int = 0,
        var shallowY: Int = 0,
        var awakeY: Int = 0
    )
}
