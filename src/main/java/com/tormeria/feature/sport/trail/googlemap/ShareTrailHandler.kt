package com.tormeria.feature.sport.trail.googlemap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.CustomTrailManager
import com.tormeria.feature.sport.utils.GoogleMapViewUtils

/**
 * Draws the share map's still track: start and end marks, each segment as a line in the colour
 * the share screen's custom rows chose, the gaps between segments dashed, and the kilometre
 * (isKM) marks numbered from 1 when asked for.
 */
class ShareTrailHandler(val mContext: Context, val map: GoogleMap) {

    var sportType = 257

    /** total must hold at least one point: its first and last are the start and end marks. */
    fun initDescTrail(total: List<LocationEntity>, group: List<List<LocationEntity>>, isShowKm: Boolean) {
        val totalDatas = total.map { LatLng(it.latitude, it.longitude) }
        val groupDatas = group.map { list -> list.map { LatLng(it.latitude, it.longitude) } }
        val colorStr = CustomTrailManager.getCustomEntity().trailColorStr
        map.addMarker(
            GoogleMapViewUtils.createTagMarker(mContext, totalDatas.first(), TrailUtils.getSportTrailImg(sportType))
        )
        map.addMarker(
            GoogleMapViewUtils.createTagMarker(mContext, totalDatas.last(), com.tormeria.commonui.R.drawable.ic_map_sport_e)
        )
        groupDatas.forEachIndexed { i, list ->
            map.addPolyline(GoogleMapViewUtils.createLineOptions(colorStr).addAll(list))
            if (i != groupDatas.size - 1 && list.isNotEmpty() && groupDatas[i + 1].isNotEmpty()) {
                map.addPolyline(
                    GoogleMapViewUtils.createDashedLineOptions(colorStr).add(list.last(), groupDatas[i + 1].first())
                )
            }
        }
        if (isShowKm) {
            var count = 0
            total.filter { it.isKM }.forEach {
                count++
                map.addMarker(
                    GoogleMapViewUtils.createTagMarker(
                        mContext, LatLng(it.latitude, it.longitude),
                        com.tormeria.feature.sport.R.drawable.ic_map_km, count
                    )
                )
            }
        }
    }
}
