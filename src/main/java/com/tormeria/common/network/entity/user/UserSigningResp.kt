package com.tormeria.common.network.entity.user

/**
 * The order that signing up for the AI membership's automatic renewal makes: its number, the
 * agreement's and what the pay app is called with (thirdPartyCallPayParam).
 */
class UserSigningResp(
    var orderNo: String = "",
    var agreeNo: String = "",
    var thirdPartyCallPayParam: String = ""
)
