package com.tormeria.common.network.entity.other

/**
 * One order of the user's, as the order list and order detail calls return it: its number and
 * type, what was bought and when (orderTime, in seconds), the price (androidOrderPrice at home,
 * currencySymbol with virtualPrice abroad), how it was paid (orderPayType "1" to "4") and its
 * state (orderStatus, e.g. "1" paid). Orders of other kinds (rings) extend it and fill these in.
 */
open class MyOrderModel(
    var orderId: Long = 0,
    var orderNo: String = "",
    var orderType: Int = 0,
    var orderName: String = "",
    var orderTime: Long = 0,
    var androidOrderPrice: String = "",
    var currencySymbol: String = "",
    var virtualPrice: String = "",
    var orderPayType: String = "",
    var orderStatus: String = ""
)
