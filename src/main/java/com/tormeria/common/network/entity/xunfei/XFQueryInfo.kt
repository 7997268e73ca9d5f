/*
 * Holds an order's details together with its result string.
 */
package com.tormeria.common.network.entity.xunfei

data class XFQueryInfo(
    val orderInfo: XFQueryOrderInfo,
    val orderResult: String,
)
