package com.tormeria.common.network.entity.gift

/**
 * 我的排行信息
 * @property rank 排名
 * @property completed_count 完成数
 * @property username 用户名
 * @property avatar 头像
 * @property total_points 总积分
 */
data class MyRankInfo(
    val rank: Int = 0,
    val completed_count: Long = 0,
    val username: String = "",
    val avatar: String = "",
    val total_points: Int = 0
)
