/*
 * Holds one phone contact offered for a family invite, with its registration state, and orders
 * contacts so that higher states come first.
 */
package com.tormeria.common.network.entity.friend

import java.io.Serializable

/**
 * 邀请家人成员
 */
data class ContactInviteUserListBean(
    val contactId: Long,//手机通讯录联系人ID
    var avatar: String? = null,
    val localUserName: String? = null,
    val phone: String,
    var registerUserId: Long = -1,//已注册成员ID
    var nickName: String? = "",
    var state: Int = 0//状态 1已注册 2已成家人
): Serializable, Comparable<ContactInviteUserListBean> {


    companion object {
        const val ALREADY_REGISTER_STATE = 1//已注册
        const val ALREADY_FOLLOWED_STATE = 2//已成家人
    }

    override fun compareTo(other: ContactInviteUserListBean): Int {
        //从大到小排序
        return when {
            // Sorting is by state, largest first: 2 (already family), then 1 (registered), then 0.
            // Equal states compare as 0, so a stable sort keeps their original order.
            state > other.state -> -1
            state < other.state -> 1
            else -> 0
        }
    }
}
