package com.tormeria.common.network.entity.glasses

/**
 * @param open 赠送vip  0 是关闭 1 是打开
 * @param isGiftVip  是否赠送 VIP 过 0 未赠送  1 已赠送
 * @param day vip赠送的天数
 * @param isPopUp 登录是否进行弹框
 */

data class GiftVipStatus(
    val open: Int,
    val isGiftVip: Int,
    val day: Int,
    val isPopUp: Int
)
