package com.tormeria.common.network.entity.aipay

// 积分明细
data class CardEnergy(
    val couponId: Int,//	integer	优惠券id
    val orderNo: String,//	string	兑换码
    val orderName: String,//	string	兑换原因
    val delStatus: Int,//	integer	优惠券状态 1正常 2已使用 3已过期
    val price: Int,//	number	面值
    val currentBalance: Int,//	number	积分余额
    val functionIds: String,//	string	指定用于哪个功能指定逗号分割的id值
    val startTime: Int,//	number	开始时间
    val expireTime: Int,//	number	过期时间
    val orderTime: Long,//	long	兑换时间
    val chargeNumber: Int,//	integer	扣费次数
    val chargeType: Int,	//integer	计费类型：1次 2token
)
