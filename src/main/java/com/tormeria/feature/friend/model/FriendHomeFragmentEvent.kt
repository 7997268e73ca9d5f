package com.tormeria.feature.friend.model

// 朋友页面 事件类型

// 管理功能
const val EDIT_FUNCTION_TYPE = 41231

// 定位提示
const val LOCATION_HINT_TYPE = 12312

// 新增朋友
const val NEW_FRIEND_TYPE = 3124512

/**
 * type holds one of the *_TYPE constants in this file. data is an optional payload and may be
 * null.
 */
data class FriendHomeFragmentEvent(
        // 类型
        var type : Int,
        // 数据
        var data : String?


)
