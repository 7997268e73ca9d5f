@file:JvmName("FriendStateChangeEventKt")

package com.tormeria.feature.friend.ta.event

/*
* 好友增加
* */
const val FRIEND_ADD_TYPE = 333

/*
* 好友删除
* */
const val FRIEND_DELETE_TYPE = 334

/*
* 好友编辑
* */
const val FRIEND_EDIT_TYPE = 335
