/*
 * Bridges React Native calls under the module name "PhDevice" to the app's device, storage and
 * health services. Most methods read a ReadableMap from JS, and those that need a device pull a
 * nested "deviceModel" map and parse it with RnUtils.parseDeviceModel, rejecting the promise when
 * it is absent. Results go back as bridge maps or arrays through the Promise. getHealthDataDetail
 * does its lookups in a coroutine on Dispatchers.IO in the current activity's lifecycleScope.
 * syncHealthData sends its completion to JS as an EVENT_HEALTH_SYNC_UPDATE event, not through its
 * promise.
 */
package com.tormeria.howear.rn.api.device

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.howear.rn.api.specs.NativePhDeviceSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.RnUtils
import com.tormeria.howear.rn.utils.resolveOK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each override answers one call from JS, and every method here reads or writes app-wide
 * singletons rather than state held in this object.
 */
class RnDeviceApi(reactContext: ReactApplicationContext) : NativePhDeviceSpec(reactContext) {
    companion object {
        /**
         * getName returns this value, so JS looks the module up as "PhDevice".
         */
        const val NAME = "PhDevice"
        const val KEY_DEVICE_ID = "deviceId"

        //卡片
        const val KEY_STEP = "step"
        const val KEY_CALORIE = "calorie"
        const val KEY_NUMBER_OF_EXERCISE = "numberOfExercise"
        const val KEY_DURATION_OF_EXERCISE = "durationOfExercise"
        const val KEY_ACTIVITY_NUMBER_OF_EXERCISE = "numberOfActivityValueKey"

        //目标
        const val KEY_STEP_TARGET = "stepTarget"
        const val KEY_CALORIE_TARGET = "calorieTarget"
        const val KEY_NUMBER_OF_EXERCISE_TARGET = "numberOfExerciseTarget"
        const val KEY_DURATION_OF_EXERCISE_TARGET = "durationOfExerciseTarget"
        const val KEY_ACTIVITY_NUMBER_OF_EXERCISE_TARGET = "numberOfActivityTargetKey"

        //副标题，首位
        const val KEY_FUNCTION_SUBTITILE_FIRST_VALUE = "first_value"
        const val KEY_FUNCTION_SUBTITILE_FIRST_TARGET = "first_target"

        //健康数据
        const val TYPE_FUNCTION_ID_STEP_COUNT = 18
        const val TYPE_FUNCTION_ID_CALORIE = 17
        const val TYPE_FUNCTION_ID_SPORT_TIME = 19
        const val TYPE_FUNCTION_ID_SPORT_COUNT = 20


        private const val TAG = "RnDeviceApi"
    }

    override fun getName(): String {
        return NAME
    }
    /***************************
     ****************************JS Call Native***********
     */

    //保存设备数据
    override fun saveDeviceData(data: ReadableMap, promise: Promise) {
        // Entries whose map comes back null are skipped, so the list can be shorter than the JS
        // array.
        val deviceList = ArrayList<DeviceModel>()
        LogUtils.i(TAG, "saveDeviceData: $data")
        ReadableMapUtils.getArray(data, "deviceList")?.let { array ->
            for (i in 0 until array.size()) {
                array.getMap(i)?.let { map ->
                    val device = RnUtils.parseDeviceModel(map)
                    deviceList.add(device)
                }
            }
        }
        // An absent "deviceList" key or an empty array saves nothing, yet the promise still
        // resolves OK.
        if (deviceList.isNotEmpty()) {
            ServiceManager.getAppService().saveDeviceData(deviceList)
        }
        promise.resolveOK()
    }

    //删除设备
    override fun deleteDevice(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG, "deleteDevice: $data")
        val deviceModelMap = ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceModelMap == null) {
            // This method rejects a missing deviceModel with code "-2", while the other methods
            // use "-1" for the same case.
            promise.reject("-2", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceModelMap)
        ServiceManager.getDeviceService().unbind(deviceModel)
        promise.resolve(Arguments.createMap())
    }

    //设备上恢复出厂设置
    override fun resetDevice(data: ReadableMap, promise: Promise) {
        // The data argument is not read; the reset command is built by the watch service and
        // handed to the device service for sending.
        val resetBand = BleOrderManager.getWatchService().setResetBand()
        ServiceManager.getDeviceService().sendData(resetBand)
        promise.resolveOK()
    }

    override fun getDeviceList(promise: Promise) {
        val list = DeviceDao.getDeviceList()
        val result = Arguments.createMap()
        // The list goes to JS as one JSON string under "deviceList", so JS must parse it before
        // use.
        val deviceListJson = GsonFactory.getSingletonGson().toJson(list)
        result.putString("deviceList", deviceListJson)
        promise.resolve(result)
    }

    override fun getHealthDataCard(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG, "[RnDeviceApi]getHealthDataCard params: $data")
        val deviceModelMap =
            ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceModelMap == null) {
            promise.reject("-1", "need deviceModel params")
            return
        }
        val deviceModel = deviceModelMap.let { it1 ->
            RnUtils.parseDeviceModel(it1)
        }
        // Cards are looked up by the parsed device's mac, and their order carries through to the
        // output array.
        val cards =
            HomeCardManager.getInstance().getShowCards(deviceModel.mac)
        val displayedCardsArray = Arguments.createArray()
        // 首页卡片类型转换为 RN 端的卡片序号
        for (card in cards) {
            // Home card types are renumbered for RN, and types without a branch are dropped; for
            // example, card types [0, 5, 9, 7] become [0, 4, 3].
            when (card.type) {
                0 -> displayedCardsArray.pushInt(0)
                1 -> displayedCardsArray.pushInt(1)
                2 -> displayedCardsArray.pushInt(2)
                5 -> displayedCardsArray.pushInt(4)
                9 -> displayedCardsArray.pushInt(3)
                12 -> displayedCardsArray.pushInt(5)
            }
        }
        val map = Arguments.createMap()
        map.putArray("displayedCards", displayedCardsArray)
        promise.resolve(map)
    }

    // 获取健康数据详情
    override fun getHealthDataDetail(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG, "[RnDeviceApi]getHealthDataDetail params: $data")
        val deviceModelMap =
            ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceModelMap == null) {
            promise.reject("-1", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceModelMap)
        // A negative result is treated as a missing "type" and rejected before any background work
        // starts.
        val type = ReadableMapUtils.getInt(data, "type")
        if (type < 0) {
            promise.reject("-2", "need type params")
            return
        }
        // The current activity must be an AppCompatActivity; a null or other activity makes this
        // cast throw before the coroutine and its try block run.
        val context = this.currentActivity as AppCompatActivity
        // Inside the coroutine, any exception is caught below and turned into a "-1" rejection
        // carrying the exception message.
        context.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = Arguments.createMap()
                result.putInt("type", type)
                result.putString("mac", deviceModel.mac)
                // 月经特殊处理
                if (type == 5) {
                    val menstrualData = MenstrualManager.getData()
                    LogUtils.i(TAG, "[RnDeviceApi]getHealthDataDetail menstrualData: $menstrualData")
                    if (menstrualData != null && menstrualData.startTime > 0) {
                        result.putBoolean("hasData", true)
                        val menstrual = Arguments.createMap()
                        // The bridge map has no long setter, so startTime crosses as a double.
                        menstrual.putDouble("startTime", menstrualData.startTime.toDouble())
                        menstrual.putInt("severalDay", menstrualData.severalDay)
                        menstrual.putInt("cycle", menstrualData.cycle)
                        result.putMap("menstrual", menstrual)
                    } else {
                        result.putBoolean("hasData", false)
                    }
                    promise.resolve(result)
                    return@launch
                }
                val health= ServiceManager.getAppService()
                    .getHealthDataDetail(type,deviceModel.mac)
                LogUtils.logLongString(TAG, Gson().toJson(health).toString())
                // A null or empty result resolves with hasData false and only "type" and "mac"
                // set.
                if (health.isNullOrEmpty()){
                    result.putBoolean("hasData", false)
                    promise.resolve(result)
                    return@launch
                }
                result.putBoolean("hasData", true)
                //运动特殊处理
                if (type == 0){
                    val data = health.first()
                    val sport = Arguments.createMap()
                    sport.putInt("type", data.getValue("type"))
                    sport.putInt("time", data.getValue("time"))
                    sport.putDouble("distance", data.getValueF("distance").toDouble())
                    sport.putDouble("kcal", data.getValueF("kcal").toDouble())
                    result.putMap("sport", sport)
                }else{
                    //其他转List处理
                    val list = Arguments.createArray()
                    for (data in health) {
                        val map = Arguments.createMap()
                        // Each entry carries its time as a double, for the same reason as
                        // startTime above.
                        map.putDouble("time", data.time.toDouble())
                        val value = data.values

                        // Types 2, 3 and 4 send a single "value" string, and type 1 sends
                        // "value_duration" as value plus "value_sleep_type" as type. Any other
                        // type leaves each entry with only its time.
                        when(type){
                            2, 3, 4
                            ->  map.putString("value", value.optString("value"))
                            1 ->{
                                map.putString("value", value.optString("value_duration"))
                                map.putString("type", value.optString("value_sleep_type"))
                            }
                        }
                        list.pushMap(map)
                    }
                    result.putArray("values", list)
                }
                promise.resolve(result)
            }catch (e: Exception){
                LogUtils.e(TAG, "[RnDeviceApi]getHealthDataDetail error: ${e.message}", e)
                promise.reject("-1", "getHealthDataDetail error: ${e.message}")
            }
        }
    }

    //触发同步数据
    override fun syncHealthData(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG, "[RnDeviceApi]syncHealthData params: $data")
        val deviceModelMap =
            ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceModelMap == null) {
            promise.reject("-1", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceModelMap)
        // The callback runs when the sync ends and pushes overRefresh true with status false, so
        // JS learns of completion from the event.
        ServiceManager.getAppService().syncHealthData(currentActivity as AppCompatActivity,deviceModel,{
            //同步结束后通知 JS
            val map = Arguments.createMap()
            map.putBoolean("overRefresh", true)
            map.putBoolean("status", false)
            RnUtils.sendEventToJS(reactApplicationContext, "EVENT_HEALTH_SYNC_UPDATE", map)
        })
    }
}
