/*
 * Shared integer constants: type values sent as the "type" extra to the permission screen, and
 * distinct request codes that let onActivityResult tell returning screens apart.
 */
package com.tormeria.howear.module.friend.ui

const val PASSIVE_PERMISSION_TYPE = 234

const val ACTIVE_PERMISSION_TYPE = 233

const val EDIT_PERMISSION_TYPE = 235

/**
 * 添加单人天然能给我权限，返回code
 */
const val EDIT_SINGLE_REQUEST = 10001

/**
 * 添加id天然能给我权限，返回code
 */
const val EDIT_ID_REQUEST = 10002

/**
 * 编辑一家人，返回code
 */
const val EDIT_HOME_REQUEST = 10003

/**
 * 通过通讯录添加朋友
 */
const val ADD_COMMON_REQUEST = 10004

/**
 * 通过用户id添加朋友
 */
const val ADD_ID_REQUEST = 10005
