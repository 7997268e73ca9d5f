package com.tormeria.common.network.entity.health

/** One ring of the rainbow over the week: the day's value, last week's, and one point a day (x, y). */
class RainbowDetailInfo(
    var currentData: Int = 0,
    var lastWeekData: Int = 0,
    var dataList: List<Data> = emptyList()
) {
    class Data(var x: Int = 0, var y: Int = 0)
}
