/*
 * Immutable value tying a user id and device serial to account profile fields.
 */
package com.tormeria.common.network.entity.wechat

data class WechatBean  (val userId : Long,val openId : String,val unionId : String,val deviceSn : String,val wxNickname : String,val wxAvatar : String)
