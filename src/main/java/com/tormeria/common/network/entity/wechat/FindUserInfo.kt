/*
 * A lookup result whose getWxId returns the userName value unchanged.
 */
package com.tormeria.common.network.entity.wechat

data class FindUserInfo(
    val userName: String,
    val nickname: String?,
    val remark: String?
){
    fun getWxId(): String {
        return userName
    }
}
