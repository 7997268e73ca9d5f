@file:JvmName("MainUiActivityEventKt")

package com.tormeria.howear.model.event

/**
 * 刷新好友的数据
 */
const val REFRESH_FRIEND_DATA = 888
