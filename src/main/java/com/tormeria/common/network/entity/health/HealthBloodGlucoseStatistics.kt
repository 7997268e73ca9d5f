package com.tormeria.common.network.entity.health

/**
 * Blood glucose over a time span: average, highest, lowest and latest value, and one point per
 * slot (x its position, its range and the kinds of its highest and lowest reading).
 */
class HealthBloodGlucoseStatistics(
    var average: Float = 0f,
    var maximum: Float = 0f,
    var minimum: Float = 0f,
    var recently: Float = 0f,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var maxY: Float = 0f,
        var minY: Float = 0f,
        var maxType: Int = 0,
        var minType: Int = 0
    )
}
