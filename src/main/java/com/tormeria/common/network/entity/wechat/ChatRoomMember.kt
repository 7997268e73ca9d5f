/*
 * Wraps a list of FriendDetail entries as one member list.
 */
package com.tormeria.common.network.entity.wechat

data class ChatRoomMember(
    var memberList: List<FriendDetail>
)
