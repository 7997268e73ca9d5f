/*
 * Process-wide location provider on the AMap SDK that keeps one mutable LocationPoint updated with
 * the latest fix. startAmapLocationGPS takes a listener and an optional client option. The default
 * option uses high-accuracy mode with address lookup, an 8-second network timeout and a 3-second
 * interval. Each successful callback converts the coordinates from GCJ-02 to WGS-84, stamps the
 * time and address, and passes the same shared point object to the listener. Failed fixes are only
 * logged. The client is created lazily from the application context on first use.
 */
package com.tormeria.howear.service

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.king.zxing.util.LogUtils
import com.tormeria.common.network.entity.friend.LocationPoint
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.utils.LocationConverterUtils

class LocationServer private constructor() {
    /**
     * Holds zeros and an empty address until the first successful fix, and this same object is
     * mutated and handed out on every update.
     */
    val currentLocationPoint = LocationPoint(0.0, 0.0, "", 0)
    private val mLocationClient: AMapLocationClient by lazy {
        AMapLocationClient(MyApp.getContext())
    }

    companion object {
        /**
         * With the constructor private, this eagerly built object is the only instance.
         */
        val instance: LocationServer = LocationServer()
    }

    /**
     * 开始定位
     */
    fun startAmapLocationGPS(
        locationListener: (LocationPoint) -> Unit,
        locationOption: AMapLocationClientOption? = null
    ) {
        println("进入startAmapLocationGPS")
        //搜集GPS定位
        val locationOption = locationOption ?: AMapLocationClientOption().apply {
            //设置定位模式为Hight_Accuracy高精度模式。
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置联网超时时间，单位是毫秒
            httpTimeOut = 8000
            isNeedAddress = true
            //设置定位间隔,单位毫秒,默认为2000ms，此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            interval = 3000
        }
        mLocationClient.apply {
            val listener = object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // An errorCode of 0 marks a successful fix; a null location or any other code
                    // goes to the error log.
                    if (location != null && location.errorCode == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        val lng: Double = location.longitude
                        val lat: Double = location.latitude
                        // The time is the device clock when the callback runs, not the fix time
                        // reported by AMap.
                        currentLocationPoint.time = System.currentTimeMillis()
                        // The AMap fix is in GCJ-02, so latitude and longitude are each converted
                        // to WGS-84 from the same raw pair.
                        currentLocationPoint.latData =
                            LocationConverterUtils.gcj02ToWgs84(
                                LocationConverterUtils.LatLng(
                                    lat,
                                    lng
                                )
                            ).latitude
                        currentLocationPoint.lonData =
                            LocationConverterUtils.gcj02ToWgs84(
                                LocationConverterUtils.LatLng(
                                    lat,
                                    lng
                                )
                            ).longitude
                        currentLocationPoint.address = location.address
                        // Listeners receive the shared object, so a kept reference changes with
                        // later fixes.
                        locationListener.invoke(currentLocationPoint)
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        LogUtils.e(
                            "location Error, ErrCode:"
                                    + location?.errorCode + ", errInfo:"
                                    + location?.errorInfo
                        )
                    }
                }
            }
            setLocationListener(listener)
            setLocationOption(locationOption)
            // startLocation is called only when the client isn't already running; a later call
            // just sets the listener and the options.
            val isStart = isStarted
            println("高德定位服务启动状态：$isStart")
            if (!isStart) {
                startLocation()
            }
        }

    }

}
