package com.tormeria.common.network.entity.device.dial

/**
 * 阶梯优惠信息实体
 */
data class DialPromoStep(
    var text: String? = null,
    var bgColor: String? = null
)
