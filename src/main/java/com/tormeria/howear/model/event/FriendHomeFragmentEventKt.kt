@file:JvmName("FriendHomeFragmentEventKt")

package com.tormeria.howear.model.event

/**
 * 位置提示类型
 */
const val LOCATION_HINT_TYPE = 12312

/**
 * 编辑功能类型
 */
const val EDIT_FUNCTION_TYPE = 41231

/**
 * 新好友
 */
const val NEW_FRIEND_TYPE = 3124512
