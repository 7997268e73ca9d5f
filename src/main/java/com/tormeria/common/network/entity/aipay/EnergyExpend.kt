package com.tormeria.common.network.entity.aipay

/**
 * One spending entry: which coupon paid, for which function id, when.
 */
data class EnergyExpend(
    val couponId: Int,//	integer	优惠券id
    val orderNo: String,//	string	兑换码
    val price: Int,//	number	面值
    val functionId: Int,//	number	使用时那个功能ID
    val consumeTime: Long//	long	使用时间
)
