@file:JvmName("FriendStateChangeEventKt")

package com.tormeria.howear.model.event

/**
 * 添加好友
 */
const val FRIEND_ADD_TYPE = 333

/**
 * 删除好友
 */
const val FRIEND_DELETE_TYPE = 334

/**
 * 编辑好友
 */
const val FRIEND_EDIT_TYPE = 335
