/*
 * When a watch is connected and its weather setting is on, this gets one location fix, resolves a
 * city name, fetches weather from the server and sends a series of BLE orders to the watch.
 * startSend checks the connection, the per-device setting and a two-hour throttle, then starts
 * location. The listener stops location and hands the fix to sendWeather, which does the rest on
 * an IO coroutine. The last-update time is saved only after a weather fetch succeeds, so a failed
 * fetch does not use up the throttle window.
 */
package com.tormeria.module.device.features

import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.gms.maps.model.LatLng
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.sport.util.LocationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 天气数据管理器
 *
 * 定位成功后调用接口获取天气数据，然后发送给手表
 *
 */
object WeatherManager {

    /**
     * Public key, read in getWeather with a default of 10.
     */
    const val CACHE_KEY_DISTANCE = "weather_distance_key"

    private const val TAG = "WeatherManager"

    /**
     * Millisecond timestamp of the last successful send, compared against a two-hour window in
     * startSend.
     */
    private const val CACHE_KEY = "weather_last_time"

    /**
     * This and the two coordinate keys are written only after a successful fetch; getWeather
     * treats them as present only when the code is non-empty and both coordinates are above 0.
     */
    private const val CACHE_KEY_CODE = "weather_last_code"

    private const val CACHE_KEY_LAT = "weather_last_lat"

    private const val CACHE_KEY_LON = "weather_last_lon"

    /**
     * Built lazily as a once-only location request; the listener still stops it explicitly before
     * doing any work.
     */
    private val mLocationManager by lazy {
        LocationManager.Builder().apply { setOnceLocation(true) }.build()
    }

    /**
     * 开始发送天气数据
     */
    @JvmStatic
    fun startSend(isForce: Boolean) {
        LogUtils.i(TAG, "start location")

        // 1. 没连接设备退出
        val deviceService = ServiceManager.getDeviceService()
        if (!deviceService.isConnected) {
            LogUtils.i(TAG, "天气：没连接设备")
            return
        }

        // 2. 没打开开关退出
        val isWeatherControl = DeviceSettingDao.getDeviceSettingModel(deviceService.currentDeviceMac)
            .isWeatherControl
        if (!isWeatherControl) {
            LogUtils.i(TAG, "天气：没有打开开关")
            return
        }

        // 3. 两小时更新一次
        if (!isForce) {
            val lastUpdateTime = CacheManager.getLong(CACHE_KEY)
            // The window is 7,200,000 ms; a last update 90 minutes ago gives 5,400,000, which is
            // less, so the call returns without locating.
            if ((System.currentTimeMillis() - lastUpdateTime) < 1000 * 60 * 60 * 2) {
                LogUtils.i(TAG, "天气：非强制更新 间隔时间小于2小时")
                return
            }
        }

        // 4. 定位
        mLocationManager.startLocation(listener)
    }

    /**
     * A missing altitude becomes 0.0, which resolveAltitude later treats as unknown and replaces
     * with an estimate from pressure.
     */
    private val listener = ILocationListener { bean ->
        mLocationManager.stopLocation()

        LogUtils.i(TAG, "location success")
        val lat = bean.lat
        val lon = bean.lon
        val altitude = bean.altitude ?: 0.0
        sendWeather(lat, lon, altitude, bean.city)
    }

    private fun sendWeather(lat: Double, lon: Double, altitude: Double, amapCity: String?) {
        GlobalScope.launch(Dispatchers.IO) {

            val cityName = resolveCityName(lat, lon, amapCity)

            // The city name is sent before the weather request, so the watch still receives it if
            // the fetch fails.
            if (!TextUtils.isEmpty(cityName)) {
                LogUtils.i(TAG, "send cityName: $cityName")
                val deviceService = ServiceManager.getDeviceService()
                val watchService = BleOrderManager.getWatchService()
                deviceService.sendData(watchService.sendCityName(cityName!!))
            }

            // A failed fetch ends the coroutine here, skipping every order below and the timestamp
            // save.
            val info = getWeather(lat, lon) ?: return@launch
            LogUtils.d(TAG, "info: $info")

            val watchService = BleOrderManager.getWatchService()
            sendWeatherOrder("sendWeatherInfo") { watchService.sendWeatherInfo(info) }
            sendWeatherOrder("sendWeatherInfo2") { watchService.sendWeatherInfo2(info) }

            val deviceMac = DeviceDao.getCurrentDeviceMac()
            // Device type 11 gets sendCityAllWeather instead of sendCityWeather; every other order
            // is the same for all devices.
            if (DeviceLocalSupports.getType(deviceMac) == 11) {
                sendWeatherOrder("sendCityAllWeather") { watchService.sendCityAllWeather(info) }
            } else {
                sendWeatherOrder("sendCityWeather") { watchService.sendCityWeather(info) }
            }

            sendWeatherOrder("sendAirPressureAndUV") { watchService.sendAirPressureAndUV(info) }

            val resolvedAltitude = resolveAltitude(altitude, info)
            sendWeatherOrder("sendAltitudeAndPressure") {
                watchService.sendAltitudeAndPressure(resolvedAltitude, info)
            }

            CacheManager.saveLong(CACHE_KEY, System.currentTimeMillis())
        }
    }

    private fun resolveCityName(lat: Double, lon: Double, amapCity: String?): String? {
        var cityName: String? = null

        // 优先用谷歌地图给城市名称
        if (Geocoder.isPresent()) {

            LogUtils.i(TAG, "start geocoder")

            try {
                val geocoder = Geocoder(BaseApplication.getContext())

                // Asks for at most one address; getFromLocation can throw, for example when the
                // network is unavailable, and that is caught below so the fallback still applies.
                val addList: List<Address>? = geocoder.getFromLocation(lat, lon, 1)

                if (CollectionUtils.isNotEmpty(addList)) {
                    cityName = addList!![0].locality
                    if (!TextUtils.isEmpty(cityName)) {
                        LogUtils.i(TAG, "geocoder cityName: $cityName")
                        return cityName
                    }
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "geocoder fail")
            }
        } else {
            LogUtils.i(TAG, "geocoder not present")
        }

        // 谷歌失败使用高德地图的名称
        if (!TextUtils.isEmpty(amapCity)) {
            LogUtils.i(TAG, "amap cityName: $amapCity")
            cityName = amapCity
            return cityName
        }

        return null
    }

    /**
     * block() runs inside the try, so an exception thrown while building the order is caught and
     * logged under the action label, and later orders still go out.
     */
    private fun sendWeatherOrder(action: String, block: () -> BleOrderModel) {
        try {
            ServiceManager.getDeviceService().sendData(block())
        } catch (e: Exception) {
            LogUtils.e(TAG, "$action error: ${e.message}")
        }
    }

    /**
     * The fix altitude is truncated to Int, so 35.7 becomes 35. When the result is 0, which
     * includes the 0.0 default and anything between -1 and 1, the altitude is estimated from the
     * first day's pressure, falling back to its first hourly pressure. If neither is positive, or
     * there is no daily entry, the result stays 0.
     */
    private fun resolveAltitude(altitude: Double, info: WeatherAllInfo): Int {
        var intAltitude = altitude.toInt()
        if (intAltitude == 0) {
            val dailyVo = info.dailyVoList?.firstOrNull()
            if (dailyVo != null) {
                var p = NumberUtils.parseFloat(dailyVo.pressure)
                if (p <= 0) {
                    p = NumberUtils.parseFloat(dailyVo.hourlyVoList?.firstOrNull()?.pressure)
                }
                intAltitude = if (p <= 0) 0 else getAltitude(p).toInt()
            }
        }
        return intAltitude
    }

    /**
     * 获取天气数据
     */
    private suspend fun getWeather(lat: Double, lon: Double): WeatherAllInfo? {
        LogUtils.i(TAG, "start getWeather")

        // Here the cached values feed only a log line with the distance between the current and
        // the last fetched coordinates.
        val code = CacheManager.getString(CACHE_KEY_CODE)
        val cacheLat = CacheManager.getDouble(CACHE_KEY_LAT)
        val cacheLon = CacheManager.getDouble(CACHE_KEY_LON)

        if (!TextUtils.isEmpty(code) && cacheLat > 0 && cacheLon > 0) {
            CacheManager.getInt(CACHE_KEY_DISTANCE, 10).let { distance ->
                LogUtils.i(TAG, "getWeather cache distance: ${LocationUtil.gMapGetDistance(
                    listOf(
                        LatLng(
                            lat,
                            lon
                        ), LatLng(cacheLat, cacheLon)
                    )
                )}")
            }
        }

        // With no current device, no request is made and null is returned, so sendWeather stops
        // after the city name.
        val device = DeviceDao.getCurrentDevice() ?: return null

        try {
            val bluetoothName = device.bluetoothName
            // motherBluetoothName is used when it is non-empty; otherwise the device's own
            // Bluetooth name is used.
            val deviceName = if (!TextUtils.isEmpty(device.motherBluetoothName))
                device.motherBluetoothName
            else
                bluetoothName

            val response = RetrofitManager.getInstance().weatherService.weatherAllInfo(
                token = UserDao.getToken(),
                cid = "0",
                pid = device.productId.toString(),
                model = "2",
                client = "2",
                tsGen = System.currentTimeMillis().toString(),
                sign = "",
                params = BasicRequest.WeatherAllInfo(
                    version = "1.14",
                    dayNum = device.code.toIntOrNull() ?: 0,
                    lon = lon.toString(),
                    deviceName = deviceName,
                    lat = lat.toString()
                )
            )
            // A response without success falls through to the failure log and returns null,
            // leaving the cached code and coordinates as they were.
            if (response.isSuccess) {
                LogUtils.i(TAG, "getWeather success")
                CacheManager.saveString(CACHE_KEY_CODE, response.data.locationId)
                CacheManager.saveDouble(CACHE_KEY_LAT, lat)
                CacheManager.saveDouble(CACHE_KEY_LON, lon)
                return response.data
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getWeather error: ${e.message}")
        }

        LogUtils.i(TAG, "getWeather fail")
        return null
    }


    /**
     * Uses the standard sea-level pressure of 1013.25 hPa as the reference, so p must be in hPa;
     * for example, p = 1000 gives about 111 m.
     */
    private fun getAltitude(p: Float): Float {
        return SensorManager.getAltitude(
            SensorManager.PRESSURE_STANDARD_ATMOSPHERE, p
        )
    }
}
