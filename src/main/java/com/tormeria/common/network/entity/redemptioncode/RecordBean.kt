package com.tormeria.common.network.entity.redemptioncode

/**
 * One redemption code the user holds: the code, what it is for (type 1 a dial, 4 an AI membership;
 * worthType says what it is worth), its name and picture, and when it expires (expireDate, as
 * text).
 */
data class RecordBean(
    var code: String = "",
    var type: Int = 0,
    var worthType: Int = 0,
    var name: String = "",
    var icon: String = "",
    var expireDate: String = ""
)
