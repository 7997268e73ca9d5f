package com.tormeria.common.network.entity.goal

/** One year of the goal history: the year and the goals set in it. */
data class GoalHistoryBean(
    var year: Int = 0,
    var dataList: List<GoalBean> = emptyList()
)
