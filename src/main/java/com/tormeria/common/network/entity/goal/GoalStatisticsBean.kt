package com.tormeria.common.network.entity.goal

/** The figures a goal of one type is set against: this year's so far and last year's. */
data class GoalStatisticsBean(
    var currentData: Double = 0.0,
    var lastData: Double = 0.0
)
