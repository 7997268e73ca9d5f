/*
 * Holds one point group's name, reward amount, total and checked point counts, and a completed
 * flag.
 */
package com.tormeria.common.network.entity.gift

data class GroupRewardInfo(
    val point_group: Int = 1,
    val group_name: String = "",
    val reward_amount: Double = 0.0,
    val total_points: Int = 0,
    val checked_points: Int = 0,
    val completed: Boolean = false
)
