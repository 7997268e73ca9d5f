/*
 * Fetches weather for the phone's current location and pushes it to a connected watch over BLE.
 * startSend checks the connection, the per-device weather setting and a two-hour throttle, then
 * starts a one-shot location request. The listener passes the coordinates to sendWeather, which
 * works on an IO coroutine: it resolves and sends a city name, then starts the QWeather chain.
 * That chain runs the 7-day forecast, current conditions and hourly forecast in turn, each success
 * callback starting the next and filling the same WeatherAllInfo. When the hourly step succeeds,
 * sendWeatherDataToWatch sends four commands and records the send time that the throttle reads.
 */
package com.tormeria.module.device.features

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.qweather.sdk.bean.base.Code
import com.qweather.sdk.bean.weather.WeatherDailyBean
import com.qweather.sdk.bean.weather.WeatherHourlyBean
import com.qweather.sdk.bean.weather.WeatherNowBean
import com.qweather.sdk.view.QWeather
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.weather.NowWeather
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import com.tormeria.common.network.entity.weather.WeatherDayModel
import com.tormeria.common.network.entity.weather.WeatherHourModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.WeatherUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.sport.util.LocationUtil
import com.tormeria.module.device.work.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LenovoWeatherManager {
    private const val TAG = "LenovoWeatherManager"

    /**
     * Timestamp of the last completed send to the watch; written by sendWeatherDataToWatch and
     * compared against the two-hour window in startSend.
     */
    private const val CACHE_KEY = "weather_last_time"
    /**
     * Status code of the last successful 7-day response, saved together with CACHE_KEY_LAT and
     * CACHE_KEY_LON; getWeather treats a non-empty code plus positive coordinates as a cached
     * location.
     */
    private const val CACHE_KEY_CODE = "weather_last_code"
    /**
     * Key of a distance setting that getWeather reads with a default of 10 when nothing is stored.
     */
    const val CACHE_KEY_DISTANCE = "weather_distance_key"
    private const val CACHE_KEY_LAT = "weather_last_lat"
    private const val CACHE_KEY_LON = "weather_last_lon"

    /**
     * 发送天气开关
     */
    @JvmStatic
    fun sendWeatherSwitch(isOpen: Boolean) {
        // Builds the on/off command through the watch order service and sends it through
        // DeviceManager; unlike startSend, no connection check is made here.
        DeviceManager.getInstance().sendData(BleOrderManager.getWatchService().sendWeatherSwitch(isOpen))
    }

    /**
     * isForce set to true skips only the two-hour throttle; the connection check and the
     * per-device weather setting still apply.
     */
    @JvmStatic
    fun startSend(isForce: Boolean) {
        LogUtils.i(TAG, "start location")
        val deviceService = ServiceManager.getDeviceService()

        if (!deviceService.isConnected()) {
            LogUtils.i(TAG, "天气：没连接设备")
            return
        }

        // Settings are looked up by the MAC of the currently connected device, so the weather
        // switch is per device.
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceService.getCurrentDeviceMac())
        if(!deviceSettingModel.isWeatherControl()) {
            LogUtils.i(TAG, "天气：没有打开开关")
            return
        }
        if(!isForce) {
            // Example: a send at 10:00 and a call at 11:30 give 5,400,000 ms, below the 7,200,000
            // ms limit, so the call returns; at 12:00 the difference equals the limit and the
            // location request goes ahead.
            val lastTime = CacheManager.getLong(CACHE_KEY)
            val currentTime = System.currentTimeMillis()
            // 间隔时间小于2小时
            if (currentTime - lastTime < 2 * 60 * 60 * 1000) {
                LogUtils.i(TAG, "天气：非强制更新 间隔时间小于2小时")
                return
            }
        }

        // The fix arrives asynchronously in listener, so startSend returns before any weather work
        // starts.
        mLocationManager.startLocation(listener)
    }

    /**
     * Built lazily once and reused by every startSend call; configured for a single fix per
     * request.
     */
    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().setOnceLocation(true).build()
    }
    /**
     * Stops location first so the one-shot request is finished before weather work begins; a null
     * altitude becomes 0.0, and the provider's city is passed on as the fallback name.
     */
    private val listener: ILocationListener = ILocationListener {
        mLocationManager.stopLocation()
        LogUtils.i(TAG, "location success")
        val lat = it.lat
        val lon = it.lon
        val altitude = it.altitude
        sendWeather(lat, lon, altitude ?: 0.0, it.city)
    }

    private fun sendWeather(latitude: Double, longitude: Double, altitude: Double, amapCity: String?) {
        // Runs on the IO dispatcher because the synchronous Geocoder lookup and the cache reads
        // block; GlobalScope means the job is not tied to any screen's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val cityName = resolveCityName(latitude, longitude, amapCity)
            // The city command is sent only when a name was resolved, but the weather fetch below
            // runs either way.
            if (!TextUtils.isEmpty(cityName)) {
                LogUtils.i(TAG, "send cityName: $cityName")
                val deviceService = ServiceManager.getDeviceService()
                val orderService = BleOrderManager.getWatchService()
                deviceService.sendData(orderService.sendCityName(cityName!!))
            }
            getWeather(latitude, longitude)
        }
    }

    /**
     * Geocoder 优先；Geocoder 不可用或未取到城市名时退回 amapCity。
     */
    internal fun resolveCityName(latitude: Double, longitude: Double, amapCity: String?): String? {
        // Any exception from the Geocoder, such as a network failure, is caught and logged so the
        // method falls through to the amapCity fallback.
        if (Geocoder.isPresent()) {
            LogUtils.i(TAG, "start geocoder")
            try {
                val geocoder = Geocoder(BaseApplication.getContext())
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                // Only one address is requested; a null or empty list or an empty locality falls
                // through to amapCity.
                if (CollectionUtils.isNotEmpty(addresses)) {
                    val locality = addresses!![0].locality
                    if (!TextUtils.isEmpty(locality)) {
                        LogUtils.i(TAG, "geocoder cityName: $locality")
                        return locality
                    }
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "geocoder fail")
            }
        } else {
            LogUtils.i(TAG, "geocoder not present")
        }

        if (!TextUtils.isEmpty(amapCity)) {
            LogUtils.i(TAG, "amap cityName: $amapCity")
            return amapCity
        }
        // Null when both sources give nothing, which makes sendWeather skip the city command.
        return null
    }

    /**
     * Starts the three-request QWeather chain for one point. The location string is longitude
     * first, e.g. lat 39.9 and lon 116.4 give "116.4,39.9". Errors at any step are only logged, so
     * nothing is sent and CACHE_KEY keeps its old value, letting the next non-forced startSend try
     * again.
     */
    internal fun getWeather(latitude: Double, longitude: Double) {
        LogUtils.i(TAG, "start getWeather")

        val cacheCode = CacheManager.getString(CACHE_KEY_CODE)
        val cacheLat = CacheManager.getDouble(CACHE_KEY_LAT)
        val cacheLon = CacheManager.getDouble(CACHE_KEY_LON)

        // Both cached coordinates must be strictly above zero, so a cached point with zero or
        // negative latitude or longitude is never compared; whatever the distance, execution
        // continues to the fresh request below.
        if (!TextUtils.isEmpty(cacheCode) && cacheLat > 0.0 && cacheLon > 0.0) {
            val latLngList = ArrayList<LatLng>()
            latLngList.add(LatLng(latitude, longitude))
            latLngList.add(LatLng(cacheLat, cacheLon))
            val distance = LocationUtil.gMapGetDistance(latLngList)
            val getThreshold = CacheManager.getInt(CACHE_KEY_DISTANCE, 10)
            LogUtils.i(TAG, "getWeather cache distance: $distance")
        }

        val mDevice = DeviceDao.getCurrentDevice()

        try {
            mDevice.getBluetoothName()
            if (!TextUtils.isEmpty(mDevice.getMotherBluetoothName())) {
                mDevice.getMotherBluetoothName()
            }
            // The top activity is used as context; the surrounding try logs a synchronous
            // exception from starting the request instead of letting it escape the coroutine.
            QWeather.getWeather7D(ActivityUtils.getTopActivity(), "$longitude,$latitude", object : QWeather.OnResultWeatherDailyListener {
                override fun onError(p0: Throwable?) {
                    LogUtils.i(TAG, "7Day --->  getWeather onError: $p0")
                }

                override fun onSuccess(weatherDailyBean: WeatherDailyBean?) {
                    LogUtils.i(TAG, "7Day ---> ")
                    // A null bean or any code other than OK logs the failure and ends the chain
                    // here.
                    if (Code.OK == weatherDailyBean?.code) {
                        Log.i(TAG, "onSuccess: ${Gson().toJson(weatherDailyBean)}")
                        LogUtils.i(TAG, "getWeather success")

                        // Code and coordinates are saved only after a successful response, so the
                        // cached point is always the last one fetched successfully.
                        CacheManager.saveString(CACHE_KEY_CODE, weatherDailyBean!!.code.code)
                        CacheManager.saveDouble(CACHE_KEY_LAT, latitude)
                        CacheManager.saveDouble(CACHE_KEY_LON, longitude)

                        LogUtils.i(TAG, "---> ${Gson().toJson(weatherDailyBean.daily)}")

                        val weatherAllInfo1 = WeatherAllInfo()
                        val weatherDayModels = arrayListOf<WeatherDayModel>()
                        // Each daily entry is copied field by field; the day's condition text is
                        // turned into a device code by WeatherUtils.phraseStrToCode.
                        for (dailyBean in weatherDailyBean.daily) {
                            val weatherDayModel = WeatherDayModel()
                            weatherDayModel.fxDate = dailyBean.fxDate
                            weatherDayModel.sunrise = dailyBean.sunrise
                            weatherDayModel.sunset = dailyBean.sunset
                            weatherDayModel.moonrise = dailyBean.moonRise
                            weatherDayModel.moonset = dailyBean.moonSet
                            weatherDayModel.moonPhase = dailyBean.moonPhase
                            weatherDayModel.tempMax = dailyBean.tempMax
                            weatherDayModel.tempMin = dailyBean.tempMin
                            weatherDayModel.code = WeatherUtils.phraseStrToCode(dailyBean.textDay)
                            weatherDayModel.wind360Day = dailyBean.wind360Day
                            weatherDayModel.windDirDay = dailyBean.windDirDay
                            weatherDayModel.windScaleDay = dailyBean.windScaleDay
                            weatherDayModel.windSpeedDay = dailyBean.windSpeedDay
                            weatherDayModel.wind360Night = dailyBean.getWind360Night()
                            weatherDayModel.windDirNight = dailyBean.getWindDirNight()
                            weatherDayModel.windScaleNight = dailyBean.getWindScaleNight()
                            weatherDayModel.windSpeedNight = dailyBean.getWindSpeedNight()
                            weatherDayModel.humidity = dailyBean.humidity
                            weatherDayModel.precip = dailyBean.precip
                            weatherDayModel.pressure = dailyBean.pressure
                            weatherDayModel.vis = dailyBean.vis
                            weatherDayModel.cloud = dailyBean.cloud
                            weatherDayModel.uvIndex = dailyBean.getUvIndex()
                            weatherDayModels.add(weatherDayModel)
                        }

                        // dailyVoList is assigned only when at least one day came back; otherwise
                        // it keeps the WeatherAllInfo default.
                        if (weatherDayModels.size > 0) weatherAllInfo1.dailyVoList = weatherDayModels
                        // Hands off to current conditions with the same location string and the
                        // partly filled object.
                        getNowWeather(ActivityUtils.getTopActivity(),"$longitude,$latitude", weatherAllInfo1)

                    } else {
                        Log.i(TAG, "failed code: ${weatherDailyBean?.code}")
                    }
                }
            })
        } catch (e: Exception) {
            LogUtils.e(TAG, "getWeather error: ${e.message}")
        }
    }

    // 计算当前的海拔
    private fun getAltitude(pressure: Float): Float {//传入的参数就是接收到的气压值,以hpa为单位
        // 1013.25 hPa is standard sea-level pressure; SensorManager.getAltitude returns metres
        // from the pressure difference, so 1013.25 gives about 0 m and lower pressure gives a
        // higher altitude.
        val atmospheric = 1013.25f //标准大气压
        return SensorManager.getAltitude(atmospheric, pressure)
    }

    /**
     * Second step: fills nowWeathers, then always moves on to the hourly step on success, even
     * with a null bean, so hourly data can be sent without current conditions; onError ends the
     * chain.
     */
    internal fun getNowWeather(context: Context, location: String, weatherAllInfo1: WeatherAllInfo) {
        QWeather.getWeatherNow(context, location, object : QWeather.OnResultWeatherNowListener {
            override fun onError(p0: Throwable?) {
                LogUtils.i(TAG, "实时天气")
            }
            override fun onSuccess(weatherBean: WeatherNowBean?) {
                if (weatherBean != null) {
                    val nowBean = weatherBean.getNow()
                    val nowWeather = NowWeather();
                    nowWeather.setFxTime(nowBean.obsTime)
                    nowWeather.setTemp(nowBean.temp)
                    nowWeather.setCode(WeatherUtils.phraseStrToCode(nowBean.text))
                    nowWeather.setPop(nowBean.precip)
                    nowWeather.setHumidity(nowBean.humidity)
                    nowWeather.setPressure(nowBean.pressure)
                    nowWeather.setCloud(nowBean.cloud)
                    nowWeather.setWind360(nowBean.wind360)
                    nowWeather.setWindDir(nowBean.windDir)
                    nowWeather.setWindScale(nowBean.windScale)
                    nowWeather.setWindSpeed(nowBean.windSpeed)
                    weatherAllInfo1.nowWeathers = nowWeather
                }

                getHourWeather(ActivityUtils.getTopActivity(), location, weatherAllInfo1)
            }

        })
    }

    /**
     * Third and last step: a null bean or onError ends the chain without sending anything to the
     * watch.
     */
    internal fun getHourWeather(context: Context, location: String, weatherAllInfo1: WeatherAllInfo) {
        QWeather.getWeather24Hourly(context, location,
            object : QWeather.OnResultWeatherHourlyListener {
                override fun onError(p0: Throwable?) {
                    Log.i(TAG, "24Hour ---> ${p0?.message}")
                }

                override fun onSuccess(hourlyBean: WeatherHourlyBean?) {
                    LogUtils.i(TAG, "current: ${Gson().toJson(hourlyBean)}")
                    if (hourlyBean != null) {
                        // Hourly models are attached to the first entry of dailyVoList rather than
                        // to a field of their own, so the watch commands find them inside the
                        // first day.
                        val hourlyList = ArrayList<WeatherHourModel>()
                        hourlyBean.getHourly().forEach {
                            val weatherHourBean = WeatherHourModel()
                            weatherHourBean.setFxTime(it.fxTime)
                            weatherHourBean.setCode(WeatherUtils.phraseStrToCode(it.text))
                            weatherHourBean.setTemp(it.temp)
                            weatherHourBean.setPop(it.pop)
                            weatherHourBean.setHumidity(it.humidity)
                            weatherHourBean.setPrecip(it.precip)
                            weatherHourBean.setPressure(it.pressure)
                            weatherHourBean.setCloud(it.cloud)
                            weatherHourBean.setWind360(it.wind360)
                            weatherHourBean.setWindDir(it.windDir)
                            weatherHourBean.setWindScale(it.windScale)
                            weatherHourBean.setWindSpeed(it.windSpeed)
                            hourlyList.add(weatherHourBean)
                        }
                        (weatherAllInfo1.dailyVoList[0] as WeatherDayModel).hourlyVoList = hourlyList

                        LogUtils.i(TAG, "开始发送天气指令")
                        sendWeatherDataToWatch(weatherAllInfo1)
                    }
                }
            }
        )
    }

    /**
     * Sends four commands in order through DeviceManager; CACHE_KEY is written after the four
     * sendData calls return, so the two-hour throttle counts from this moment.
     */
    internal fun sendWeatherDataToWatch(weatherInfo: WeatherAllInfo) {
        Log.e(TAG, "send data is ${Looper.getMainLooper()}")
        DeviceManager.getInstance().sendData(BleOrderManager.getWatchService().sendWeatherInfo(weatherInfo))
        DeviceManager.getInstance().sendData(BleOrderManager.getWatchService().sendWeatherInfo2(weatherInfo))
        DeviceManager.getInstance().sendData(BleOrderManager.getWatchService().sendCityWeather(weatherInfo))
        DeviceManager.getInstance().sendData(BleOrderManager.getWatchService().sendAirPressureAndUV(weatherInfo))
        CacheManager.saveLong(CACHE_KEY, System.currentTimeMillis())
    }

}
