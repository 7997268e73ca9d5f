/*
 * Immutable value pairing a Baidu map LatLng with name, address and poiId strings.
 */
package com.tormeria.feature.device.bean

import com.baidu.mapapi.model.LatLng

data class NaviSearchBean (val latLng: LatLng, val name :String, val address :String, val poiId :String)
