package com.tormeria.common.network.entity.course

/** A day of a plan model: its number from the plan's first day (1 the first) and its exercise (-1 rest). */
class PlanModelDayBean(var day: Int = 0, var exerciseType: Int = 0)
