package com.tormeria.common.network.entity.goal

/** The body that sets an annual goal: its type, the target and the value it starts from. */
data class SettingGoalBean(
    val goalType: Int,
    val goalValue: Any,
    val currentValue: Any
)
