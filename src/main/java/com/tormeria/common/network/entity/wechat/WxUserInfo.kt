/*
 * Immutable account profile in which alias is the only property allowed to be null.
 */
package com.tormeria.common.network.entity.wechat

data class WxUserInfo(
    val alias: String?,
    val wxid: String,
    val nickName: String,
    val mobile: String,
    val smallHeadImgUrl: String,
    val regCountry: String
)
