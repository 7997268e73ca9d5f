/*
 * Adapter for the Baidu route-plan listener that gives the driving, indoor, mass-transit and
 * transit callbacks empty bodies.
 */
package com.tormeria.module.glasses.activity.nav

import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.TransitRouteResult

/**
 * Subclasses override only what they need, and any interface callback without a body here must
 * still be implemented by them.
 */
abstract class MyRoutePlanResultListener : OnGetRoutePlanResultListener {

    override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
    }

    override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {
    }

    override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {
    }

    override fun onGetTransitRouteResult(result: TransitRouteResult?) {
    }
}
