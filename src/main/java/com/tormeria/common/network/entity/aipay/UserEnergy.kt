package com.tormeria.common.network.entity.aipay

// 用户积分
data class UserEnergy(
    val currentBalance: Int,//	number	可用积分
)
