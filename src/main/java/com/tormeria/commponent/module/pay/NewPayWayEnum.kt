package com.tormeria.commponent.module.pay

/**
 * 支付方式
 */
enum class NewPayWayEnum(var payType: Int) {
    /**
     * 支付宝
     */
    ALI(1),

    /**
     * 微信
     */
    WECAHT(2),

    /**
     * PayPal
     */
    PAYPAL(3),

    /**
     * Stripe
     */
    STRIPE(4),

    /**
     * Apple Pay
     */
    APPLE(5)
}
