package com.tormeria.commponent.module.device.work

import com.baidu.mapapi.model.LatLng

/**
 * 导航POI搜索完成的参数
 */
data class NaviSearchBean(
    val latLng: LatLng,
    val name: String,
    val address: String,
    val poiId: String
)
