/*
 * Request codes and permission-type values shared by the friend activities for launching and
 * matching results.
 */
package com.tormeria.feature.friend.ta.activity

/**
 * 单个好友权限编辑页
 * 编辑的类型：1.主动关注编辑  2.编辑被关注权限
 */
const val EDIT_SINGLE_REQUEST = 10001

/** 主页请求码 **/
const val EDIT_ID_REQUEST = 10002

/**  好友关注的请求码 **/
const val EDIT_HOME_REQUEST = 10003

/**  共同关注的请求码 **/
const val ADD_COMMON_REQUEST = 10004

/**  使用id添加好友权限编辑 **/
const val ADD_ID_REQUEST = 10005

/**
 * Sent as the "type" extra when following by id.
 */
const val ACTIVE_PERMISSION_TYPE = 233
const val PASSIVE_PERMISSION_TYPE = 234

const val EDIT_PERMISSION_TYPE = 235
