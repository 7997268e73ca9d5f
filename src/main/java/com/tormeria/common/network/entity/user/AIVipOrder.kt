/*
 * An immutable record of one order, holding ids, status codes, prices and times. Every constructor
 * parameter is required and non-null, with no defaults.
 */
package com.tormeria.common.network.entity.user

/**
 * Times are kept as strings and codes as ints, so callers do any parsing or comparing.
 */
data class AIVipOrder(
    val id: Int,
    val agreeNo: String,
    val tradeNo: String,
    val userId: Int,
    val orderStatus: Int,
    val orderNo: String,
    val orderName: String,
    val orderType: Int,
    val aiMemberType: String,
    val orderFrom: Int,
    val orderSource: Int,
    val orderPrice: Double,
    val orderCurrency: Int,
    val orderDiscount: Double,
    val orderTime: String,
    val orderOffTime: String,
    val orderClientType: Int,
    val payType: Int,
    val payTime: String,
    val expireTime: String,
    val channelId: Int,
    val productId: Int,
    val remark: String,
    val createBy: Int,
    val updateBy: Int,
    val createTime: String,
    val updateTime: String,
    val delStatus: Int,
)
