/*
 * Draws a recorded route on a home-card map: a start marker, an end marker and a 2f-wide polyline
 * through every point, without clearing the map first.
 */
package com.tormeria.feature.sport.trail.googlemap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.tormeria.commonui.R
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.feature.sport.utils.GoogleMapViewUtils

class HomeCardHandler(
    val mContext: Context, val map: GoogleMap
) {
    // 运动类型
    var sportType = 0x000101

    /**
     * total must be non-empty, because first() and last() throw on an empty list; a single point
     * puts the start and end markers on the same spot.
     */
    fun initTrail(total: List<LocationEntity>) {
        val list = total.map { LatLng(it.latitude, it.longitude) }
        // 绘制卡片起/终点
        map.addMarker(
            GoogleMapViewUtils.createHomeMarker(
                mContext, list.first(), R.drawable.ic_sport_home_card_s
            )
        )
        map.addMarker(
            GoogleMapViewUtils.createHomeMarker(
                mContext, list.last(), R.drawable.ic_sport_home_card_e
            )
        )
        map.addPolyline(GoogleMapViewUtils.createLineOptions(lineWidth = 2f).apply {
            addAll(list)
        })
    }
}
