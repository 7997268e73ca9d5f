package com.tormeria.common.network.entity.sport

/**
 * The user's sport of one month (dayNo, yyyyMM): distance (m), time (s), count and kcal, with the
 * totals of each category.
 */
class SportMonthTotal(
    var dayNo: Int = 0,
    var totalDistance: Int = 0,
    var totalTime: Int = 0,
    var totalNumber: Int = 0,
    var totalKcal: Float = 0f,
    var statisticsList: List<SportTypeTotal>? = null
)

/** A page of months. */
class SportMonthPage(var data: List<SportMonthTotal> = emptyList())
