package com.tormeria.common.network.entity.health

/**
 * A health measure with fractions (body temperature) over a time span: average, highest, lowest and
 * latest value, and one point per slot (x its position, y its value, maxY and minY its range).
 */
class HealthCommonFloatStatistics(
    var average: Float = 0f,
    var maximum: Float = 0f,
    var minimum: Float = 0f,
    var recently: Float = 0f,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Float = 0f,
        var maxY: Float = 0f,
        var minY: Float = 0f
    )
}
