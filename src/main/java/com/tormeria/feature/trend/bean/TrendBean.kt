/*
 * Holds one trend type's daily values and averages; genEmpty builds a bean with no data.
 */
package com.tormeria.feature.trend.bean

data class TrendBean(
    val type : Int,
    val days : Int,
    val datas: IntArray,
    val firstAvg: Int,
    val firstAvgDay: Int,
    val endAvg: Int = 0
) {
    companion object {
        fun genEmpty(type: Int): TrendBean {
            return TrendBean(type, 0, intArrayOf(), 0, 0)
        }
    }
    /**
     * Days left in thirty after firstAvgDay: firstAvgDay 10 gives 20.
     */
    val endDay: Int
        get() = 30 - firstAvgDay
}
