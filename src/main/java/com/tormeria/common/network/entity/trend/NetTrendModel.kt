package com.tormeria.common.network.entity.trend

/**
 * One health trend from the server: its type (the server's code of steps, sleep, heart rate, ...)
 * and its daily values, newest first.
 */
data class NetTrendModel(
    val type: Int = 0,
    val dataList: List<Int> = emptyList()
)
