package com.tormeria.common.network.entity.gift

/**
 * 打卡城市
 */
data class CityInfo(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val image_url: String = "",
    val reward_amount: Double = 0.0,
    val reward_type: String = "points",
    val status: Int = 1,
    val point_count: Long = 0,
    val points: List<CheckinPointInfo>? = null,
    val total_points: Long = 0,
    val checked_points: Long = 0,
    val completed: Boolean = false,
    val group_rewards: List<GroupRewardInfo>? = null
)
