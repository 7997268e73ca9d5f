@file:JvmName("MapBitmapCreateEventKt")

package com.tormeria.howear.model.event

/**
 * 高德地图类型
 */
const val AMAP_TYPE = 333
