package com.tormeria.howear.model.event

/**
 * 监听好友信息变更，新增好友，删除好友，编辑好友。
 */
data class FriendStateChangeEvent(val type: Int,  var userId: Long)
