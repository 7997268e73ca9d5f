package com.tormeria.common.network.entity.course

import java.io.Serializable

/**
 * One week of the user's training plan, as the plan server sends it: the week's number, its days
 * and the plan's start and reminder time (startTime in seconds).
 */
class PlanDetailBean(
    var id: Int? = null,
    var weekNum: Int = 0,
    var isExistPlan: Int = 0,
    var startTime: Long = 0L,
    var remindTime: String = "",
    var exercisePlanWeekDetailsVOList: MutableList<PlanDetailTitleBean> = mutableListOf()
) : Serializable
