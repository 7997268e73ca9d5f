/*
 * Gives React Native, under the module name "PhMiscInfo", phone-side data: health summary figures,
 * a component subtitle, the home tab height, device switching, firmware and notification settings
 * for a device, smart-glasses recording control and a hot-search hint. Each method reads its
 * arguments from a ReadableMap and settles the Promise either by rejecting with a short string
 * code or by resolving with a map built through Arguments. Health and component data need an
 * AppCompatActivity, whose lifecycleScope runs the service call on the IO dispatcher, so that work
 * is cancelled when the activity is destroyed. Device lookups go from the passed deviceModel to
 * its mac, then to DeviceInfoDao and, for notifications, DeviceSettingDao.
 */
package com.tormeria.howear.rn.api.misc

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.api.specs.NativePhMiscInfoSpec
import com.tormeria.howear.rn.core.MainReactNativeHost
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.RnUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The module holds no state of its own; currentActivity, read by several methods, is whatever
 * activity is in front at the moment of the call.
 */
class RnMiscInfoApi(reactContext: ReactApplicationContext) :
    NativePhMiscInfoSpec(reactContext) {

    /**
     * The integer IDs select entries in the map returned by the app service's getHealthData,
     * "first_value" and "first_target" pick the value and target inside an entry, and the other
     * strings are the keys of the map handed back to JavaScript.
     */
    companion object {
        const val NAME = "PhMiscInfo"
        private const val TAG = "RnMiscInfoApi"

        const val KEY_FUNCTION_SUBTITILE_FIRST_VALUE = "first_value"
        const val KEY_FUNCTION_SUBTITILE_FIRST_TARGET = "first_target"
        const val TYPE_FUNCTION_ID_SPORT_COUNT = 20
        const val TYPE_FUNCTION_ID_SPORT_TIME = 19

        const val KEY_NUMBER_OF_EXERCISE = "numberOfExercise"
        const val KEY_NUMBER_OF_EXERCISE_TARGET = "numberOfExerciseTarget"
        const val KEY_DURATION_OF_EXERCISE = "durationOfExercise"
        const val KEY_DURATION_OF_EXERCISE_TARGET = "durationOfExerciseTarget"
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_ACTIVITY_NUMBER_OF_EXERCISE = "numberOfActivityValueKey"
        const val KEY_ACTIVITY_NUMBER_OF_EXERCISE_TARGET = "numberOfActivityTargetKey"

        const val KEY_STEP = "step"
        const val KEY_STEP_TARGET = "stepTarget"
        const val KEY_CALORIE = "calorie"
        const val KEY_CALORIE_TARGET = "calorieTarget"

        const val TYPE_FUNCTION_ID_STEP_COUNT = 18
        const val TYPE_FUNCTION_ID_CALORIE = 17

    }


    override fun getName(): String {
        return NAME
    }

    /**
     * Resolves with value and target strings for steps, calories, exercise duration and exercise
     * count, plus the activity count and its goal; a null map from the service throws at map!! and
     * is rejected with "-2" by the catch.
     */
    override fun getHealthData(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG, "[RnDeviceModule]getHealthData params: $data")

        // The device ID is passed to the service as the mac of a new DeviceModel, and is not
        // checked for being empty.
        val currentDeviceId = ReadableMapUtils.getString(data, KEY_DEVICE_ID)

        // Rejects with "-1" before anything is launched when the front activity cannot supply a
        // lifecycleScope.
        val activity = currentActivity
        if (activity !is AppCompatActivity) {
            promise.reject("-1", "currentActivity is null or is not AppCompatActivity")
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // currentActivity is read again inside the coroutine; if it is no longer an
                // AppCompatActivity by then, the cast throws and the catch rejects with "-2".
                val map = ServiceManager.getAppService()
                    .getHealthData(WeakReference(currentActivity as AppCompatActivity), DeviceModel().apply {
                        mac = currentDeviceId
                    })
                LogUtils.i(TAG, "[RnMiscInfoApi]getHealthData: $map")

                // Example: a map holding key 18 with first_value "5230" and first_target "8000"
                // but no key 17 gives step "5230", stepTarget "8000", calorie "0" and
                // calorieTarget "0".
                val stepMap = map!![TYPE_FUNCTION_ID_STEP_COUNT]
                val calorieMap = map[TYPE_FUNCTION_ID_CALORIE]
                val sportTimeMap = map[TYPE_FUNCTION_ID_SPORT_TIME]
                val sportCountMap = map[TYPE_FUNCTION_ID_SPORT_COUNT]

                val result = Arguments.createMap()
                result.putString(KEY_STEP, stepMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_VALUE) ?: "0")
                result.putString(KEY_STEP_TARGET, stepMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_TARGET) ?: "0")
                result.putString(KEY_CALORIE, calorieMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_VALUE) ?: "0")
                result.putString(KEY_CALORIE_TARGET, calorieMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_TARGET) ?: "0")
                result.putString(KEY_DURATION_OF_EXERCISE, sportTimeMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_VALUE) ?: "0")
                result.putString(KEY_DURATION_OF_EXERCISE_TARGET, sportTimeMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_TARGET) ?: "0")

                result.putString(KEY_NUMBER_OF_EXERCISE, sportCountMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_VALUE) ?: "0")
                result.putString(KEY_NUMBER_OF_EXERCISE_TARGET, sportCountMap?.get(KEY_FUNCTION_SUBTITILE_FIRST_TARGET) ?: "0")

                val user = UserDao.getUser()
                // The activity count comes from the cache entry "sportCount" rather than the
                // service map, while its target comes from the stored user's goalExerciseCount.
                result.putString(KEY_ACTIVITY_NUMBER_OF_EXERCISE, CacheManager.getInt("sportCount").toString()) // 当前群活动次数
                result.putString(KEY_ACTIVITY_NUMBER_OF_EXERCISE_TARGET, user?.goalExerciseCount.toString()) // 群活动运动目标

                LogUtils.i(TAG, "[RnMiscInfoApi]getHealthData return: $result")

                promise.resolve(result)

            } catch (e: java.lang.Exception) {
                // Checked and unchecked exceptions are both caught here; the message passed on to
                // JavaScript may be null.
                LogUtils.e(TAG, "[RnMiscInfoApi]getHealthData error: $e")
                promise.reject("-2", e.message, e)
            }
        }
    }

    /**
     * A missing or negative appFunctionId (default -1) is rejected with "-1" and a missing
     * deviceModel map with "-2"; only then is the service asked for that function's subtitle on
     * the parsed device.
     */
    override fun getComponentData(data: ReadableMap, promise: Promise) {
        val functionId = ReadableMapUtils.getInt(data, "appFunctionId", -1)
        if (functionId < 0) {
            promise.reject("-1", "need appFunctionId params")
            return
        }
        val deviceModelInfo = ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceModelInfo == null) {
            promise.reject("-2", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceModelInfo)
        val activity = currentActivity
        if (activity is AppCompatActivity) {
            // The coroutine starts on the lifecycleScope's main dispatcher and switches to IO for
            // both the service call and the resolve.
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val map = ServiceManager.getAppService()
                        .getComponentSubtitleName(
                            WeakReference(currentActivity as AppCompatActivity),
                            FunctionComponentModel().apply {
                                appFunctionId = functionId
                            },
                            deviceModel
                        )
                    val result = Arguments.createMap()
                    // If the service returns null, both value and text are put with null values
                    // rather than left out.
                    result.putString("value", map?.get(KEY_FUNCTION_SUBTITILE_FIRST_VALUE))
                    result.putString("text", map?.get(KEY_FUNCTION_SUBTITILE_FIRST_TARGET))
                    promise.resolve(result)
                }
            }
        } else {
            // This uses "-3" for the missing activity, where getHealthData uses "-1" for the same
            // case.
            promise.reject("-3", "currentActivity is null or is not AppCompatActivity")
        }
    }

    override fun getHomeTabHeight(promise: Promise) {
        // currentActivity is passed even when null, and the promise resolves with tabHeight only
        // when and on whatever thread the service calls back.
        ServiceManager.getAppService().getHomeTabHeight(currentActivity) { result ->
            LogUtils.i(TAG, "[RnMiscInfoApi]getHomeTabHeight: $result")
            val resultMap = Arguments.createMap()
            resultMap.putInt("tabHeight", result)
            promise.resolve(resultMap)
        }
    }

    /**
     * 选择设备
     * @param data ReadableMap
     * @param promise Promise
     */
    override fun switchDevice(data: ReadableMap, promise: Promise) {
        val deviceId = ReadableMapUtils.getString(data, "deviceId")
        // An empty deviceId is rejected with "-1"; otherwise the device service records it as the
        // last device and the promise resolves with an empty map without waiting for any outcome.
        if (deviceId.isEmpty()) {
            promise.reject("-1", "need deviceId params")
            return
        }
        ServiceManager.getDeviceService().switchLastDevice(deviceId)
        promise.resolve(Arguments.createMap())
    }

    /**
     * Validation runs in a fixed order with codes "-1" for a missing deviceModel, "-2" for an
     * empty mac and "-3" when no info is stored for that mac; the result is built only from stored
     * info and current app state.
     */
    override fun getDeviceVersionInfo(data: ReadableMap, promise: Promise) {
        LogUtils.i(TAG,"[RnMiscInfoApi]getDeviceVersionInfo: $data")
        val deviceParams = ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceParams == null) {
            promise.reject("-1", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceParams)
        if (TextUtils.isEmpty(deviceModel.mac)) {
            promise.reject("-2", "current device mac is empty")
            return
        }
        val infoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.mac)
        LogUtils.i(TAG,"[RnMiscInfoApi]getDeviceVersionInfo infoModel: $infoModel")
        if (infoModel == null) {
            promise.reject("-3", "device info is null")
            return
        }

        // 是否支持
        val isSiche = DeviceDao.isSupport(123)
        val result = Arguments.createMap()
        // code and projectType both come from bandVersionCode, and version and equipmentVersion
        // both from otaVersionCode; nullable strings fall back to "".
        result.putString("code", infoModel.bandVersionCode.toString()) // 固件版本号
        result.putString("version", infoModel.otaVersionCode ?: "") // 固件版本号
        result.putString("bluetoothName", infoModel.bleName ?: "") // 蓝牙广播名
        result.putString("mac", infoModel.mac) // mac 地址
        // The locale is the app's current language, not a setting read from the device.
        result.putString("locale", SystemUtils.getLanguage().language) //跟随当前app
        result.putString("equipmentCode", infoModel.equipmentCode ?: "") // 设备码
        result.putString("equipmentVersion", infoModel.otaVersionCode ?: "") // 固件版本号
        result.putString("projectType", infoModel.bandVersionCode.toString()) // 项目类型
        // The watch's OTA mode bit is in no file: an update the OTA service is installing is read instead.
        result.putBoolean("isOta", ServiceManager.getOtaService().isInstalling()) // 是否是ota模式
        result.putBoolean("isSiche", isSiche) // 是否支持思澈

        promise.resolve(result)
    }

    /**
     * Applies the same three checks and codes as getDeviceVersionInfo, then looks up settings by
     * the mac stored in the info record and reports isNoticeControl as isOpen.
     */
    override fun getMessagePushStatus(data: ReadableMap, promise: Promise) {
        val deviceParams = ReadableMapUtils.getMap(data, "deviceModel")
        if (deviceParams == null) {
            promise.reject("-1", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(deviceParams)
        if (TextUtils.isEmpty(deviceModel.mac)) {
            promise.reject("-2", "current device mac is empty")
            return
        }
        val infoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.mac)
        LogUtils.i(TAG,"[RnMiscInfoApi]getMessagePushStatus infoModel: $infoModel")
        if (infoModel == null) {
            promise.reject("-3", "device info is null")
            return
        }
        val settingModel = DeviceSettingDao.getDeviceSettingModel(infoModel.mac)
        val result = Arguments.createMap()
        result.putBoolean("isOpen", settingModel.isNoticeControl)
        promise.resolve(result)
    }

    /**
     * Only an activity is required (missing gives "-1"); the deviceModel argument is not read, and
     * with a null promise recording still starts but nothing is reported.
     */
    override fun startSmartGlassesRecording(deviceModel: ReadableMap?, promise: Promise?) {
        val activity = currentActivity
        if (activity == null) {
            promise?.reject("-1", "currentActivity is null")
            return
        }
        LogUtils.i(TAG,"[RnMiscInfoApi]startSmartGlassesRecording")
        ServiceManager.getGlassesAiService().startSmartGlassesRecording(activity)
        promise?.resolve(Arguments.createMap())
    }

    /**
     * Needs neither an activity nor the deviceModel argument, and resolves as soon as the stop
     * call returns.
     */
    override fun stopSmartGlassesRecording(deviceModel: ReadableMap?, promise: Promise?) {
        LogUtils.i(TAG,"[RnMiscInfoApi]stopSmartGlassesRecording")
        ServiceManager.getGlassesAiService().stopSmartGlassesRecording()
        promise?.resolve(Arguments.createMap())
    }

    override fun getHomeHotSearch(data: ReadableMap?, promise: Promise?) {
        val encodeData = Arguments.createMap()
        // The data argument is ignored; when bundleData is null the text becomes "" and the index
        // -1.
        encodeData.putString("hotSearchText", MainReactNativeHost.bundleData?.getString("hotSearchQuery") ?: "")
        encodeData.putInt("hotSearchIndex", MainReactNativeHost.bundleData?.getInt("hotSearchQueryIndex") ?: -1)
        promise?.resolve(encodeData)
    }

}
