@file:JvmName("FriendHomeFragmentEventKt")

package com.tormeria.feature.friend.ta.event

/*
* 新好友
* */
const val NEW_FRIEND_TYPE = 3124512
/*
* 编辑好友功能位的所返回的值
* */
const val EDIT_FUNCTION_TYPE = 41231

/*
* 对地点的描述
* */
const val LOCATION_HINT_TYPE = 12312
