package com.tormeria.common.network.entity.health

/**
 * Active calories over a time span: the shares (percent) of cycling, running, walking, exercise and the rest,
 * the total and the daily average, and one point per slot (x, y).
 */
class ActiveHeatStatistics(
    var cyclePercent: Int = 0,
    var runPercent: Int = 0,
    var walkPercent: Int = 0,
    var exercisePercent: Int = 0,
    var otherPercent: Int = 0,
    var total: Int = 0,
    var avg: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0
    )
}
