/*
 * Drives the platform location client for the shared location layer. initLocation builds the
 * client once and attaches the inner listener. startLocation applies an option built from the
 * builder's once or interval settings and restarts the client. Each fix goes to handLocationResult
 * on an IO coroutine. A usable fix is converted by parseLocation, cached and passed to
 * onLocationChange, and any other fix is reported through onLocationError. The single
 * locationOption object is shared state: the start and stop paths write to it, and the result
 * handler reads its once flag to decide whether to stop.
 */
package com.tormeria.common.location

import android.content.Context
import android.text.TextUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BaiduLocation(locationBuilder: LocationManager.Builder, listeners: CopyOnWriteArraySet<ILocationListener>) :
    AbstractLocation(locationBuilder, listeners) {
    /**
     * This instance is mutated in place by getLocationOption and stopLocation rather than rebuilt,
     * so settings from an earlier call remain unless they are overwritten.
     */
    val locationOption: LocationClientOption = LocationClientOption().apply {
        // 打开GPS
        isOpenGnss = true
        isLocationNotify = true
        // 是否需要地址描述
        setIsNeedAddress(true)
        // 是否需要海拔信息
        setIsNeedAltitude(true)
        // 是否需要地址位置描述
        setIsNeedLocationDescribe(true)
        // 是否需要新版本rgc信息
        setNeedNewVersionRgc(true)
        // 是否需要设备方向结果
        setNeedDeviceDirect(true)
    }
    internal var mLocationClient: LocationClient? = null
    private var mCustomerLocation: CustomerLocation? = null

    override fun initLocation(context: Context) {
        LocationClient.setAgreePrivacy(true)
        // The client and listener are created only on the first call; later calls reuse them. A
        // construction failure is reported as code 404 with the exception message and is dropped
        // if that message is null.
        if (mLocationClient == null) {
            try {
                mLocationClient = LocationClient(context)
                if (mCustomerLocation == null) {
                    mCustomerLocation = CustomerLocation()
                }
                mLocationClient?.registerLocationListener(mCustomerLocation)
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    onLocationError(404, it)
                }
            }
        }
    }

    override fun startLocation() {
        // The option is set before stop() and start(), so an already running client restarts with
        // the new settings.
        mLocationClient?.setLocOption(getLocationOption(mBuilder.onceLocation))
        mLocationClient?.stop()
        mLocationClient?.start()
    }

    override fun stopLocation() {
        locationOption.isOnceLocation = true
        mLocationClient?.stop()
    }

    override fun destroyLocation() {
        mLocationClient?.stop()
    }

    override fun getLastLocation() {
        // This is null when there is no client or no last fix, and onLastKnownLocation then
        // receives null.
        val location: LocationBean? = mLocationClient?.lastKnownLocation?.let {
            parseLocation(it)
        }
        onLastKnownLocation(location)
    }

    override fun isLocationStart(): Boolean {
        return mLocationClient?.isStarted ?: false
    }

    private fun getLocationOption(once: Boolean): LocationClientOption {
        // Example: with onceLocation false and locationInterval 5000, the option becomes
        // continuous, high-accuracy, sport purpose with scanSpan 5000. With onceLocation true,
        // purpose and scanSpan keep whatever an earlier call set.
        locationOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        if (once) {
            locationOption.isOnceLocation = true
        } else {
            locationOption.isOnceLocation = false
            // 设置运动场景
            locationOption.locationPurpose = LocationClientOption.BDLocationPurpose.Sport // 运动场景
            locationOption.scanSpan = mBuilder.locationInterval.toInt()
        }
        return locationOption
    }

    inner class CustomerLocation : BDAbstractLocationListener() {
        //实现BDAbstractLocationListener接口
        override fun onReceiveLocation(bdLocation: BDLocation) {
            handLocationResult(bdLocation)
        }
    }

    fun handLocationResult(it: BDLocation) {
        // Handling moves to the IO dispatcher, so onLocationChange and onLocationError run on a
        // background thread rather than the listener's callback thread.
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i(
                "LocationManager",
                "handLocationResult baidu locationCoorType = ${it.coorType} ; where = ${it.locationWhere} ; location = $it"
            )
            // A fix is accepted only if its type is GPS or network and neither coordinate is
            // exactly 0.0. Example: latitude 22.5 with longitude 0.0 is reported as an error with
            // the SDK's locType and description.
            if ((it.locType == BDLocation.TypeGpsLocation || it.locType == BDLocation.TypeNetWorkLocation) &&
                !(it.latitude == 0.00 || it.longitude == 0.00)
            ) {//定位成功
                val location = parseLocation(it)
                // The parsed bean is cached under "key_location" before listeners are notified.
                CacheManager.saveData("key_location", location)
                onLocationChange(location)
                // In once mode the client stops after the first accepted fix. In continuous mode
                // it keeps reporting every scanSpan.
                if (locationOption.isOnceLocation) {
                    mLocationClient?.stop()
                }
            } else {//定位失败
                LogUtils.e("LocationManager", "location Error, ErrCode:" + it.locType + ", errInfo:" + it.locTypeDescription)
                onLocationError(it.locType, it.locTypeDescription)
            }
        }
    }

    /**
     * Builds a LocationBean from a raw fix. It is used both for live results and for
     * getLastLocation. City and province codes are derived from adCode, and coordinates may be
     * converted.
     */
    internal fun parseLocation(bdLocation: BDLocation): LocationBean {
        var cityCode = ""
        var provinceCode = ""
        if (bdLocation.adCode!=null && !TextUtils.isEmpty(bdLocation.adCode)){
            var cityCodeArr: CharArray? = null
            var provinceCodeArr: CharArray? = null
            if (bdLocation.adCode != null && !TextUtils.isEmpty(bdLocation.adCode)) {
                cityCodeArr = bdLocation.adCode.toCharArray()
            }
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.adCode)) {
                provinceCodeArr = bdLocation.adCode.toCharArray()
            }
            // From adCode "440305": cityCode is "44030000" (first four chars plus "0000"), and
            // provinceCode is "4400" (first two chars plus "00"). Shorter codes leave the
            // field "".
            if (cityCodeArr != null && cityCodeArr.size >= 4) {
                cityCode = "${cityCodeArr[0]}${cityCodeArr[1]}${cityCodeArr[2]}${cityCodeArr[3]}"
                cityCode += "0000"
            }
            if (provinceCodeArr != null && provinceCodeArr.size >= 2) {
                provinceCode = "${provinceCodeArr.get(0)}${provinceCodeArr.get(1)}"
                provinceCode += "00"
            }
        }

        var latlng: LatLng = LatLng(bdLocation.latitude, bdLocation.longitude)
        // coType stays the SDK's reported coordinate type unless the conversion below runs.
        var coType = bdLocation.coorType
        if (bdLocation.locationWhere == BDLocation.LOCATION_WHERE_IN_CN && bdLocation.coorType == "gcj02") {
            // 如果是在国内，并且获取的是gcj02坐标系，则进行一次百度坐标转换
            val converter = CoordinateConverter()
            // The converter takes the input as COMMON type. Its output replaces latlng, and the
            // bean reports "bd09ll".
            converter.from(CoordinateConverter.CoordType.COMMON)
            converter.coord(latlng)
            latlng = converter.convert()
            coType = "bd09ll"
        }
        val locationBean = LocationBean(
            lat = latlng.latitude,
            lng = latlng.longitude,
            timestamp = bdLocation.timeStamp,
            countryCode = bdLocation.countryCode,
            countryName = bdLocation.country,
            cityCode = cityCode,
            provinceName = bdLocation.province,
            provinceCode = provinceCode,
            cityName = bdLocation.city,
            address = bdLocation.address.address,
            accuracy = bdLocation.acc.toFloat(),
            altitude = bdLocation.altitude,
            speed = bdLocation.speed,
            coorType = coType
        )
        LogUtils.i("LocationManager", "parseLocation==locationBean:$locationBean")
        return locationBean
    }
}
