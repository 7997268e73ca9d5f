package com.tormeria.commponent.module.pay

/**
 * 支付方式（旧版）
 */
enum class PayWayEnum(var payType: Int) {

    /**
     * 微信
     */
    WECAHT(1),

    /**
     * 支付宝
     */
    ALI(2),

    /**
     * paypal
     */
    PAYPAL(3),

    /**
     * Stripe
     */
    STRIPE(4);
}
