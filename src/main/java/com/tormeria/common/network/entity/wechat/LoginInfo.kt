/*
 * Holds the logged-in account's wxid, nickname, mobile number and an optional alias.
 */
package com.tormeria.common.network.entity.wechat

data class LoginInfo(
    val wxid: String,
    val nickName: String,
    val mobile: String,
    val alias:String?
)
