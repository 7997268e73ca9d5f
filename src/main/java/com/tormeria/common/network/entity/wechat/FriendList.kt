/*
 * Groups identifiers into three lists: friends, chatrooms and ghs.
 */
package com.tormeria.common.network.entity.wechat

data class FriendList(
    val friends: List<String>,
    val chatrooms: List<String>,
    val ghs :List<String>
)
