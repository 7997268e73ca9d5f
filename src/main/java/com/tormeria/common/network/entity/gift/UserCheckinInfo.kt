package com.tormeria.common.network.entity.gift

/**
 * 用户打卡记录
 */
data class UserCheckinInfo(
    val id: Long = 0,
    val user_id: Long = 0,
    val point_id: Long = 0,
    val city_id: Long = 0,
    val checkin_time: Long = 0,
    val reward_amount: Double = 0.0,
    val point_name: String = "",
    val city_name: String = ""
)
