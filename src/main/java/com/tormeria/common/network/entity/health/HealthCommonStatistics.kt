package com.tormeria.common.network.entity.health

/**
 * One health measure (heart rate, blood oxygen, stress, breathing ...) over a time span, as the
 * health server sums it up: average, highest, lowest and latest value, and one point per slot of
 * the span (x its position, y its value, maxY and minY its range).
 */
class HealthCommonStatistics(
    var average: Int = 0,
    var maximum: Int = 0,
    var minimum: Int = 0,
    var recently: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0,
        var maxY: Int = 0,
        var minY: Int = 0
    )
}
