/*
 * Draws a finished trail on a GoogleMap: a start marker whose image depends on sportType, an end
 * marker, one solid polyline per segment group, dashed connectors between adjacent non-empty
 * groups, and optionally numbered kilometre markers. All drawing happens in initDescTrail, so
 * sportType must be set before calling it.
 */
package com.tormeria.feature.sport.trail.googlemap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.GoogleMapViewUtils

class DescTrailHandler(val mContext: Context, val map:GoogleMap,
    val total:List<LocationEntity>, val group:List<List<LocationEntity>>,
    val kmMarkerList:ArrayList<Marker>, val isShowKm:Boolean) {

    var sportType = 257
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stays empty until initDescTrail converts total into it.
     */
    var totalDatas:List<LatLng> = emptyList()

    /**
     * total must be non-empty, because first() and last() throw NoSuchElementException on an empty
     * list.
     */
    fun initDescTrail(){
        totalDatas = total.map{ll-> LatLng(ll.latitude,ll.longitude)}
        val groupDatas = group.map { list->list.map{ll-> LatLng(ll.latitude,ll.longitude)} }.toList()

        map.addMarker(TrailUtils
            .getSportTrailImg(sportType)
            .let { GoogleMapViewUtils.createTagMarker(mContext,totalDatas.first(), it) })
        map.addMarker(GoogleMapViewUtils.createTagMarker(mContext,totalDatas.last(), com.tormeria.commonui.R.drawable.ic_map_sport_e))

        groupDatas.forEachIndexed{ i,list->
            map.addPolyline(GoogleMapViewUtils.createLineOptions()).apply {
                points = list
            }

            // Dashed connector between the end of this segment and the start of the next one
            if (i != groupDatas.size -1 && list.isNotEmpty() && groupDatas[i + 1].isNotEmpty()){
                // The emptiness checks above keep last() and first() from throwing when a group
                // has no points.
                map.addPolyline(GoogleMapViewUtils.createDashedLineOptions()).apply {
                    points = listOf(list.last(),groupDatas[i+1].first())
                }
            }
        }
        if(isShowKm){
            val markerOps = getKmMarkerOpts(total)
            // The caller-owned list is cleared first, so afterwards it holds only this call's
            // markers.
            kmMarkerList.clear()
            markerOps.forEach {
                // The !! throws if the map returns no marker.
                val marker = map.addMarker(it)!!
                kmMarkerList.add(marker)
            }
        }
    }


    private fun getKmMarkerOpts(lines:List<LocationEntity>):ArrayList<MarkerOptions>
    {
        // The counter gives each marker a 1-based label in list order, so the third isKM point is
        // labelled 3.
        var length = 0
        val kmLine = lines.filter { it.isKM}
        val markerOptions = ArrayList<MarkerOptions>()
        kmLine.forEach { line ->
            length++
            val op = GoogleMapViewUtils.createTagMarker(mContext,LatLng(line.latitude,line.longitude), com.tormeria.feature.sport.R.drawable.ic_map_km,length)
            markerOptions.add(op)
        }
        return markerOptions
    }

}
