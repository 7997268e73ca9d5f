package com.tormeria.commponent.module.device.work

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.RouteLine
import java.util.WeakHashMap

/**
 * Draws the chosen route on a navigation map, one route a map: a new route replaces the last one,
 * and the camera frames the route inside the given padding (px) so the panels don't hide it.
 */
object OverlayManager {
    private val routes = WeakHashMap<BaiduMap, Overlay>()

    fun addMapOverlay(map: BaiduMap?, routeLine: RouteLine<*>, left: Int, top: Int, right: Int, bottom: Int) {
        map ?: return
        removeFromMap(map)
        val points = routeLine.allStep.orEmpty().flatMap { it.wayPoints.orEmpty() }
        if (points.isEmpty()) return
        routes[map] = map.addOverlay(PolylineOptions().points(points))
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom))
    }

    fun removeFromMap(map: BaiduMap?) {
        map?.let { routes.remove(it)?.remove() }
    }
}
