/*
 * Pairs a friend's user ID with an add, remove or edit change type.
 */
package com.tormeria.feature.friend.model

//  朋友首页使用该实体来通知哪里是新增朋友哪里是解绑了朋友
// 新增
const val FRIEND_ADD_TYPE = 333
// 移除
const val FRIEND_DELETE_TYPE = 334
// 修改
const val FRIEND_EDIT_TYPE = 335
data class FriendStateChangeEvent(
    val type : Int,
    // 用户ID
    var userId : Long
)
