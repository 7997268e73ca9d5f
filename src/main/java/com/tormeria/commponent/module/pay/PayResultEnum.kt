/*
 * Pairs each payment outcome with a numeric code and a message. Generic outcomes use 200 and -201
 * to -205. Alipay results keep 9000, 8000, 6001, 6002 and 5000, and PayPal pending uses 301.
 */
package com.tormeria.commponent.module.pay

enum class PayResultEnum(val code: Int, val errMsg: String) {

    /**
     * 支付成功
     */
    P_SUCCESS(200, "支付成功"),

    /**
     * 支付失败
     */
    P_FAIL(-201, "支付失败"),

    /**
     * 支付取消
     */
    P_CANCEL(-202, "支付取消"),

    /**
     * 创建订单后台接口异常
     */
    P_FAIL_GENERATE_ORDERS(-203, "创建订单后台接口异常"),

    /**
     * 同步订单后台接口异常
     */
    P_FAIL_SYNC_ORDERS(-204, "同步订单后台接口异常"),

    /**
     * 未知错误
     */
    P_FAIL_UNKNOWN_MISTAKE(-205, "未知错误"),


    /**
     * 阿里支付-支付成功
     */
    P_ALI_SUCCESS(9000, "阿里支付-支付成功"),
    /**
     * 阿里支付-支付结果确认中
     */
    P_ALI_VERIFY(8000, "阿里支付-支付结果确认中"),
    /**
     * 阿里支付-用户取消
     */
    P_ALI_CANCEL(6001, "阿里支付-用户取消"),
    /**
     * 阿里支付-网络异常
     */
    P_ALI_NET_ERROR(6002, "阿里支付-网络异常"),

    /**
     * 阿里支付-重复请求
     */
    P_ALI_REPEAT(5000, "阿里支付-重复请求"),

    /**
     * PayPal支付-支付结果确认中
     */
    P_PAYPAL_VERIFY(301, "PayPal支付-支付结果确认中"),

}
