/*
 * Carries data between native code and JS in both directions. sendEventToJS pushes a named event
 * with a map payload through the device event emitter, and parseDeviceModel turns a map sent from
 * JS into a DeviceModel. The KEY_ constants are the field names both directions must agree on.
 * Parsing goes through the lenient ReadableMapUtils getters, so a missing or wrong-typed field
 * gives a default value instead of an error. parseMessageAppList supplies the nested app list as
 * part of parseDeviceModel.
 */
package com.tormeria.howear.rn.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.MessageAppEntity

/**
 * All members live in the companion object and are reached as RnUtils.name without an instance.
 */
class RnUtils {
    companion object {
        /**
         * Used as the log tag when parsing the message app list fails.
         */
        private const val TAG = "RnUtils"

        fun sendEventToJS(
            context: ReactApplicationContext,
            eventName: String,
            params: WritableMap = Arguments.createMap()
        ) {
            // If getJSModule returns null, the safe call skips the event silently. The default
            // argument builds a new empty map on each call, so listeners get {} rather than null.
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, params)
        }

        // 字段名常量定义
        const val KEY_DESCRIBED = "described"
        /**
         * These strings must match the JS field names exactly; a misspelt key fails silently,
         * because the getters return defaults.
         */
        const val KEY_MAC = "mac"
        const val KEY_NAME = "name"
        const val KEY_URL = "url"
        const val KEY_CODE = "code"
        const val KEY_EQUIPMENT_ID = "equipmentId"
        const val KEY_SUPPORTS = "supports"
        const val KEY_VERSION = "version"
        const val KEY_BLUETOOTH_NAME = "bluetoothName"
        const val KEY_MOTHER_BLUETOOTH_NAME = "motherBluetoothName"
        const val KEY_IS_TEMP = "isTemp"
        const val KEY_PRODUCT_ID = "productId"
        const val KEY_FUNCTION_LANGUAGES = "functionLanguages"
        const val KEY_EQUIPMENT_ALIAS = "equipmentAlias"
        const val KEY_INNER_URL = "innerUrl"
        const val KEY_XMLY_OPEN = "xmlyOpen"
        const val KEY_CHIP_TYPE = "chipType"

        // messageAppList字段
        const val KEY_MESSAGE_APP_LIST = "messageAppList"

        /**
         * 将ReadableMap转换为DeviceModel
         * @param params ReadableMap参数
         * @return DeviceModel对象
         */
        fun parseDeviceModel(params: ReadableMap): DeviceModel {
            // Every property is assigned on a new DeviceModel, so fields absent in params become
            // "", 0 or false instead of keeping any constructor values.
            return DeviceModel().apply {
                described = ReadableMapUtils.getString(params, KEY_DESCRIBED)
                mac = ReadableMapUtils.getString(params, KEY_MAC)
                name = ReadableMapUtils.getString(params, KEY_NAME)
                url = ReadableMapUtils.getString(params, KEY_URL)
                code = ReadableMapUtils.getString(params, KEY_CODE)
                // Read through getLong, so a fractional id is truncated, for example 42.8 becomes
                // 42.
                equipmentId = ReadableMapUtils.getLong(params, KEY_EQUIPMENT_ID)
                supports = ReadableMapUtils.getString(params, KEY_SUPPORTS)
                version = ReadableMapUtils.getString(params, KEY_VERSION)
                bluetoothName = ReadableMapUtils.getString(params, KEY_BLUETOOTH_NAME)
                motherBluetoothName = ReadableMapUtils.getString(params, KEY_MOTHER_BLUETOOTH_NAME)
                isTemp = ReadableMapUtils.getBoolean(params, KEY_IS_TEMP)
                // Defaults to -1 rather than 0, so a missing product id can be told apart from a
                // real id of 0.
                productId = ReadableMapUtils.getInt(params, KEY_PRODUCT_ID, -1)
                functionLanguages = ReadableMapUtils.getString(params, KEY_FUNCTION_LANGUAGES)
                equipmentAlias = ReadableMapUtils.getString(params, KEY_EQUIPMENT_ALIAS)
                innerUrl = ReadableMapUtils.getString(params, KEY_INNER_URL)
                // An explicit 0 default, the same as getInt's own default.
                xmlyOpen = ReadableMapUtils.getInt(params, KEY_XMLY_OPEN, 0)
                chipType = ReadableMapUtils.getInt(params, KEY_CHIP_TYPE, 0)

                // 解析messageAppList
                messageAppList = parseMessageAppList(params)
            }
        }

        /**
         * 解析messageAppList
         * @param params ReadableMap参数
         * @return List<MessageAppEntity>
         */
        private fun parseMessageAppList(params: ReadableMap): List<MessageAppEntity> {
            val appList = mutableListOf<MessageAppEntity>()

            // An exception partway through keeps the apps added so far and only logs the error.
            try {
                val messageAppListArray =
                    ReadableMapUtils.getArray(params, KEY_MESSAGE_APP_LIST)

                // A missing or non-array key gives null here, which leaves the list empty.
                messageAppListArray?.let { array ->
                    for (i in 0 until array.size()) {
                        // Entries for which getMap returns null are skipped. The constructor
                        // arguments are positional (appName, packageName, messageId, iconUrl), so
                        // their order must match the MessageAppEntity parameters.
                        array.getMap(i)?.let { appMap ->
                            val app = MessageAppEntity(
                                ReadableMapUtils.getString(appMap, "appName"),
                                ReadableMapUtils.getString(appMap, "packageName"),
                                ReadableMapUtils.getInt(appMap, "messageId", 0),
                                ReadableMapUtils.getString(appMap, "iconUrl")
                            )
                            appList.add(app)
                        }
                    }
                }
            } catch (e: Exception) {
                // Only the exception message is logged, not the stack trace.
                LogUtils.e(TAG, "parseMessageAppList error: ${e.message}")
            }

            return appList
        }
    }
}
