package com.tormeria.common.network.entity.health

/** Active minutes over a time span: the total and the daily average, and one point per slot (x, y). */
class ActiveTimeStatistics(
    var total: Int = 0,
    var avg: Int = 0,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Int = 0
    )
}
