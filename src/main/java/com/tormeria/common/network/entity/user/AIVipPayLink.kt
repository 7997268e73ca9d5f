package com.tormeria.common.network.entity.user

/** The order that buying the AI membership makes: its number, the agreement's and what the payment needs. */
class AIVipPayLink(
    var orderNo: String = "",
    var agreeNo: String = "",
    var paySign: String = ""
)
