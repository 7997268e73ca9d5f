package com.tormeria.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.amap.api.maps.model.LatLng

/**
 * Hands a place on to a map app the phone has (Gaode, Tencent, Baidu, Google) for the route there,
 * or to the web map in the browser when none is installed. Coordinates are GCJ-02 (AMap's).
 */
object MapUtils {
    private const val GAODE = "com.autonavi.minimap"
    private const val TENCENT = "com.tencent.map"
    private const val BAIDU = "com.baidu.BaiduMap"
    private const val GOOGLE = "com.google.android.apps.maps"

    @JvmStatic
    fun haveGaodeMap(context: Context?): Boolean = isInstalled(context, GAODE)

    @JvmStatic
    fun haveTencentMap(context: Context?): Boolean = isInstalled(context, TENCENT)

    @JvmStatic
    fun haveBaiduMap(context: Context?): Boolean = isInstalled(context, BAIDU)

    @JvmStatic
    fun haveGoogleMap(context: Context?): Boolean = isInstalled(context, GOOGLE)

    /** Gaode's route plan to the place. */
    @JvmStatic
    fun openGaodeMap(context: Context?, latLng: LatLng, title: String) = open(
        context, GAODE,
        "amapuri://route/plan/?dlat=${latLng.latitude}&dlon=${latLng.longitude}&dname=${Uri.encode(title)}&dev=0&t=0"
    )

    /** Tencent's driving route to the place. */
    @JvmStatic
    fun openTentcentMap(context: Context?, latLng: LatLng, title: String) = open(
        context, TENCENT,
        "qqmap://map/routeplan?type=drive&to=${Uri.encode(title)}&tocoord=${latLng.latitude},${latLng.longitude}"
    )

    /** Baidu's driving directions to the place, given in GCJ-02. */
    @JvmStatic
    fun openBaiduMap(context: Context?, latLng: LatLng, title: String) = open(
        context, BAIDU,
        "baidumap://map/direction?destination=latlng:${latLng.latitude},${latLng.longitude}|name:${Uri.encode(title)}" +
            "&coord_type=gcj02&mode=driving"
    )

    /** Google's navigation to the place. */
    @JvmStatic
    fun openGoogleMap(context: Context?, lat: Double, lon: Double, title: String) =
        open(context, GOOGLE, "google.navigation:q=$lat,$lon(${Uri.encode(title)})")

    /** The route from one place to another on Gaode's web map, in the browser. */
    @JvmStatic
    fun openBrowserMap(context: Context?, from: LatLng, fromName: String, to: LatLng, toName: String) = open(
        context, null,
        "https://uri.amap.com/navigation?from=${from.longitude},${from.latitude},${Uri.encode(fromName)}" +
            "&to=${to.longitude},${to.latitude},${Uri.encode(toName)}&mode=car&coordinate=gaode"
    )

    private fun isInstalled(context: Context?, pkg: String): Boolean = try {
        context?.packageManager?.getPackageInfo(pkg, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun open(context: Context?, pkg: String?, uri: String) {
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (pkg != null) intent.setPackage(pkg)
        context.startActivity(intent)
    }
}
