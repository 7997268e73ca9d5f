package com.tormeria.common.network.entity.ring

import com.tormeria.common.network.entity.other.MyOrderModel

/**
 * One order of a personal ringtone: the record's id, the music bought, how and when it was paid
 * (payTime, seconds), the price and the result (payResult 1 paid). The order screens copy these
 * into the order's common fields.
 */
class RingOrderModel(
    var id: Long = 0,
    var musicName: String = "",
    var payType: Int = 0,
    var payPrice: String = "",
    var payTime: Long = 0,
    var payResult: Int = 0
) : MyOrderModel()
