@file:JvmName("HomeFriendUiEventKt")

package com.tormeria.howear.model.event

/**
 * 数据获取
 */
const val DATA_GET_TYPE = 1

/**
 * 地图帧数
 */
const val MAP_SCREEN_TYPE = 2
