/*
 * A contact's profile. cacheTime, silence and notifyName are declared outside the constructor, so
 * equals, hashCode and copy ignore them, while toString lists all of them except silence.
 */
package com.tormeria.common.network.entity.wechat

data class FriendDetail(
    val wxid: String?,
    val userName: String,
    var nickName: String?,
    var remark: String?,
    var smallHeadImgUrl: String?,
    var displayName: String?
){
    var cacheTime: Long = 0
    var silence: Boolean? = null
    var notifyName = ""
    /**
     * Returns userName when wxid is null.
     */
    fun wxid(): String {
        return wxid ?: userName
    }

    override fun toString(): String {
        return "FriendDetail(wxid=$wxid, userName=$userName, nickName=$nickName, remark=$remark, smallHeadImgUrl=$smallHeadImgUrl, notifyName=$notifyName, displayName=$displayName, cacheTime=$cacheTime)"
    }
}
