package com.tormeria.commponent.module.baidu

import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo
import com.tormeria.common.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Plans a walk or ride route with the Baidu navigation engines, as the watch navigation page does,
 * and tells every registered callback whether it succeeded. Route types: 2 walk, 1 ride, 0 electric
 * bike (the bike engine with its vehicle set).
 */
object RoutePlanHelper {
    private const val TAG = "RoutePlanHelper"
    private const val ROUTE_TYPE_ELECTRIC_RIDE = 0
    private const val ROUTE_TYPE_WALK = 2

    interface MyRoutePlanCallback {
        fun onRoutePlanSuccess()
        fun onRoutePlanFail()
    }

    private val callbacks = ConcurrentHashMap<String, MyRoutePlanCallback>()

    fun registerCallback(key: String, callback: MyRoutePlanCallback) {
        callbacks[key] = callback
    }

    fun unregisterCallback(key: String) {
        callbacks.remove(key)
    }

    fun startRoutePlan(routeType: Int, start: LatLng, end: LatLng) {
        if (routeType == ROUTE_TYPE_WALK) {
            val startNode = WalkRouteNodeInfo().apply { setLocation(start) }
            val endNode = WalkRouteNodeInfo().apply { setLocation(end) }
            WalkNavigateHelper.getInstance().routePlanWithRouteNode(
                WalkNaviLaunchParam().startNodeInfo(startNode).endNodeInfo(endNode),
                object : IWRoutePlanListener {
                    override fun onRoutePlanStart() {}
                    override fun onRoutePlanSuccess() = success()
                    override fun onRoutePlanFail(error: WalkRoutePlanError?) = fail(error)
                })
        } else {
            val startNode = BikeRouteNodeInfo().apply { setLocation(start) }
            val endNode = BikeRouteNodeInfo().apply { setLocation(end) }
            BikeNavigateHelper.getInstance().routePlanWithRouteNode(
                BikeNaviLaunchParam().startNodeInfo(startNode).endNodeInfo(endNode)
                    .vehicle(if (routeType == ROUTE_TYPE_ELECTRIC_RIDE) 1 else 0),
                object : IBRoutePlanListener {
                    override fun onRoutePlanStart() {}
                    override fun onRoutePlanSuccess() = success()
                    override fun onRoutePlanFail(error: BikeRoutePlanError?) = fail(error)
                })
        }
    }

    private fun success() {
        callbacks.values.forEach { it.onRoutePlanSuccess() }
    }

    private fun fail(error: Any?) {
        LogUtils.i(TAG, "route plan failed: $error")
        callbacks.values.forEach { it.onRoutePlanFail() }
    }
}
