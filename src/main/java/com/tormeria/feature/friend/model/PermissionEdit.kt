package com.tormeria.feature.friend.model

// 主动权限
const val ACTIVE_PERMISSION_TYPE = 233
// 被动权限
const val PASSIVE_PERMISSION_TYPE = 234
// 是否编辑其他权限
const val EDIT_PERMISSION_TYPE = 235

// 编辑单个的朋友
const val EDIT_SINGLE_REQUEST = 10001

// 编辑成员
const val EDIT_ID_REQUEST = 10002

// 编辑返回朋友首页成员
const val EDIT_HOME_REQUEST = 10003

// 新增朋友跳转新增成员返回的请求码
const val ADD_COMMON_REQUEST = 10004

// 新增单个的朋友
const val ADD_ID_REQUEST = 10005
