/*
 * Draws a small static trail for a home card: start and end markers and one thin polyline through
 * every location, added on top of whatever the map already shows.
 */
package com.tormeria.feature.sport.trail.amap

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.tormeria.commonui.R
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.feature.sport.utils.AMapViewUtils

class HomeCardHandler(
    val mContext: Context,
    val map: AMap,
) {
    var sportType: Int = 257

    /**
     * total must be non-empty, since first() and last() are read. A single point puts the start
     * and end markers at the same place.
     */
    fun initTrail(total: List<LocationEntity>) {
        val datas = total.map { LatLng(it.latitude, it.longitude) }

        //添加起点和终点标记
        map.addMarker(
            AMapViewUtils.createHomeMarker(mContext, datas.first(), R.drawable.ic_sport_home_card_s)
        )
        map.addMarker(
            AMapViewUtils.createHomeMarker(mContext, datas.last(), R.drawable.ic_sport_home_card_e)
        )

        map.addPolyline(
            AMapViewUtils.createLineOptions(lineWidth = 2F). apply {
                points = datas
            }
        )
    }
}
