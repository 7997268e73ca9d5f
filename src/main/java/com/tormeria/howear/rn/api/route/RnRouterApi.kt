/*
 * Handles navigation requests that JavaScript sends to native code over the React Native bridge.
 * navigateToNative looks for a nested jumpVo map. With it, functionComponent copies the jump
 * fields into an RnFunctionComponentJumpInfo and hands that, a parsed device and the Promise to
 * the app service. Without it, route picks a handler from the path string. The handlers start
 * native pages through Navigator, open H5 pages, send Bluetooth orders through the device service
 * or post an event, and most resolve with an empty map at once. Missing parameters are rejected
 * with small negative string codes such as "-1".
 */
package com.tormeria.howear.rn.api.route

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.RnFunctionComponentJumpInfo
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.h5.api.NetworkShareApi
import com.tormeria.howear.rn.api.specs.NativePhRouterSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.RnUtils
import java.lang.ref.WeakReference

class RnRouterApi(reactContext: ReactApplicationContext) : NativePhRouterSpec(reactContext) {

    /**
     * Module name and log tag; the key constants name fields that the handlers below look up in
     * the maps sent from JavaScript.
     */
    companion object {
        const val NAME = "PhRouter"
        const val TAG = "RnRouterApi"

        const val KEY_CODE = "code"
        const val KEY_INNER_URL = "innerUrl"
        const val KEY_URL = "url"
        const val KEY_PATH = "path"
        const val KEY_PARAMS = "params"
        const val KEY_MAC = "mac"
        const val KEY_NAME = "name"
        const val KEY_SUPPORTS = "supports"
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_PRODUCT_ID = "productId"
        const val KEY_JUMP_TYPE = "jumpType"
        const val KEY_JUMP_INFO = "jumpInfo"
        const val KEY_EXTEND_INFO = "extendInfo"
        const val KEY_JUMP_VO = "jumpVo"
        const val KEY_DESCRIBED = "described"
        const val KEY_EQUIPMENT_ID = "equipmentId"
        const val KEY_EQUIPMENT_ALIAS = "equipmentAlias"
        const val KEY_BLUETOOTH_NAME = "bluetoothName"
        const val KEY_VERSION = "version"
        const val KEY_DEPENDENT_TYPE = "dependentType"
        const val KEY_MOTHER_BLUETOOTH_NAME = "motherBluetoothName"
        const val KEY_FUNCTION_LANGUAGES = "functionLanguages"
        const val KEY_DEVICE_MODEL = "deviceModel"
        const val KEY_IS_TEMP = "isTemp"
        const val KEY_XMLY_OPEN = "xmlyOpen"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    override fun navigateToNative(data: ReadableMap, promise: Promise) {
        // Any exception thrown synchronously by either branch is logged and becomes a "-1"
        // rejection, so the JavaScript caller is not left waiting; exceptions raised later inside
        // callbacks are not caught here.
        try {
            LogUtils.i(TAG, "navigateToNative: $data")

            // A jumpVo map selects a function-component jump; when it is null, the request falls
            // back to path routing.
            val jv = data.getMap(KEY_JUMP_VO)
            if (jv == null) {
                route(data, promise)
            } else {
                functionComponent(jv, data, promise)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "navigateToNative exception: $data ", e)
            promise.reject("-1", "navigateToNative exception", e)
        }
    }

    @ReactMethod
    override fun navigateToNativeH5(data: ReadableMap, promise: Promise) {
        // Only a null or empty url is rejected; title may be null and is passed to the builder as
        // it is.
        val url: String? = ReadableMapUtils.getString(data, KEY_URL)
        val title: String? = ReadableMapUtils.getString(data, "title")
        if (url.isNullOrEmpty()) {
            promise.reject("-1", "navigateToNativeH5 url error: $url")
        } else {
            ServiceManager.getH5Service().open(reactApplicationContext, H5Config.Builder()
                .setUrl(url)
                .setTitle(title)
                .build())
            // Resolves right after asking the H5 service to open the page, without waiting for it
            // to load.
            promise.resolve(Arguments.createMap())
        }
    }

    @ReactMethod
    override fun navigateBack(data: ReadableMap, promise: Promise) {
        // Resolves before finishing the activity; when there is no current activity nothing is
        // closed, but the promise is still resolved.
        promise.resolve(Arguments.createMap())
        currentActivity?.finish()
    }

    // 原生页面跳转
    private fun route(dParams: ReadableMap, promise: Promise) {
        // The path string selects exactly one handler, and every branch receives the promise to
        // settle; an unknown or missing path is rejected with "-1" and the path in the message.
        val path = ReadableMapUtils.getString(dParams, KEY_PATH)
        when (path) {
            "/prinora/device/delete" -> {
                deleteDevice(dParams, promise)
            }
            "/prinora/device/add" -> {
                jumpAddDevice(promise)
            }
            "/prinora/device/detail" -> {
                jumpDeviceDetail(dParams, promise)
            }
            "/prinora/watch/audio/setting" -> {
                jumpWatchAudioSetting(dParams, promise)
            }
            "/prinora/device/watch/detail" -> {
                jumpWatchDetail(dParams, promise)
            }
            "/prinora/device/watch/activity/item" -> {
                jumpActivityItem(dParams, promise)
            }
            "/prinora/other/phone/setting" -> {
                jumpKeepAliveSetting(dParams, promise)
            }
            "/prinora/other/video/tutorial" -> {
                jumpVideoTutorial(dParams, promise)
            }
            "/prinora/other/illustrated/tutorial" -> {
                jumpIllustratedTutorial(promise)
            }
            "/prinora/other/share_network" -> {
                jumpNetworkShare(dParams, promise)
            }
            "/prinora/notify/setting" -> {
                jumpNotifySetting(dParams, promise)
            }
            "/prinora/other/reset" -> {
                resetDevice(dParams, promise)
            }
            "/prinora/video/publisher" -> {
                jumpPublisher(dParams, promise)
            }
            "/prinora/video/publish" -> {
                jumpPublishVideo(promise)
            }
            "/prinora/video/full_play" -> {
                // Full-screen playback is delegated to RouterHelper, which also receives the
                // promise and is responsible for settling it.
                RouterHelper.jumpFullPlayer(reactApplicationContext, dParams, promise)
            }
            "/prinora/other/search" -> {
                jumpSearch(dParams, promise)
            }
            "/prinora/qrcode" -> {
                jumpQrcode(dParams, promise)
            }
            else -> {
                promise.reject("-1", "navigateToNative path error: $path")
            }
        }
    }

    private fun jumpWatchAudioSetting(dParams: ReadableMap, promise: Promise) {
        // The audio order is built and sent before the Bluetooth settings screen is opened, so if
        // starting that activity throws, the promise is rejected with the exception message even
        // though the order has already gone out.
        val order = BleOrderManager.getWatchService().sendAudioBle(true)
        ServiceManager.getDeviceService().sendData(order)
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            reactApplicationContext.startActivity(intent)
        } catch (e:Exception) {
            promise.reject("-1", e.message)
            return
        }
        promise.resolve(Arguments.createMap())
    }

    private fun jumpNotifySetting(dParams: ReadableMap, promise: Promise) {
        // Resolves as soon as the notification listener request is made; the user's choice is not
        // reported back through the promise.
        NotificationsUtils.requestNotifyListeners(reactApplicationContext)
        promise.resolve(Arguments.createMap())
    }

    private fun deleteDevice(dParams: ReadableMap, promise: Promise) {
        // A missing params map rejects with "-1"; otherwise the device described by params is
        // parsed and unbound, and the promise resolves after the unbind call returns.
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key: $KEY_PARAMS")

        val deviceModel: DeviceModel = RnUtils.parseDeviceModel(dParam)
        ServiceManager.getDeviceService().unbind(deviceModel)
        promise.resolve(Arguments.createMap())
    }

    private fun resetDevice(dParams: ReadableMap, promise: Promise) {
        // Builds the watch reset order and sends it through the device service, then resolves once
        // the send call returns; no params are read.
        val order = BleOrderManager.getWatchService().setResetBand()
        ServiceManager.getDeviceService().sendData(order)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpUpdateFirmware(dParams: ReadableMap, promise: Promise) {
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        val deviceId: String? = ReadableMapUtils.getString(dParam, KEY_DEVICE_ID)
        if (deviceId.isNullOrEmpty()) {
            return promise.reject("-2", "no deviceId param")
        }
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putString("mac", deviceId)
                Navigator.start(reactApplicationContext, "/devicePage/update", bundle)
                promise.resolve(Arguments.createMap())
            }

            override fun onDenied() {
                promise.reject("-3", "no file permission")
            }
        })
    }

    private fun jumpNetworkShare(dParams: ReadableMap, promise: Promise) {
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // When isShareOpen is true, a network-share state order with argument 1 is sent to the
        // device; when false, the network share H5 page opens with NetworkShareApi attached. Both
        // branches resolve the promise.
        val isShareOpen: Boolean = ReadableMapUtils.getBoolean(dParam, "isShareOpen")
        if (isShareOpen) {
            val order = BleOrderManager.getWatchService().getNetworkShareState(1)
            ServiceManager.getDeviceService().sendData(order)
        } else {
            ServiceManager.getH5Service().open(
                reactApplicationContext,
                H5Config.Builder().
                setTitle(reactApplicationContext.getString(R.string.string_network_share)).
                setUrl(com.tormeria.common.network.host.H5Host.networkShareUrl).
                addApi(NetworkShareApi()).build())
        }
        promise.resolve(Arguments.createMap())
    }

    private fun jumpIllustratedTutorial(promise: Promise) {
        // Opens the help H5 page under the quick-image title, with a help icon in the title bar,
        // then resolves.
        ServiceManager.getH5Service().open(
            reactApplicationContext,
            H5Config.Builder().
            setTitle(reactApplicationContext.getString(R.string.device_quick_image)).
            setUrl(com.tormeria.common.network.host.H5HostV2.helpUrl).setTitleImg(R.drawable.icon_help_cs).build())
        promise.resolve(Arguments.createMap())
    }

    private fun jumpVideoTutorial(dParams: ReadableMap, promise: Promise) {
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // The supports string from params is passed to getTutorialUrl, and the address it returns
        // is the page the H5 view loads.
        val supports: String = ReadableMapUtils.getString(dParam, KEY_SUPPORTS)
        ServiceManager.getH5Service().open(
            reactApplicationContext,
            H5Config.Builder().
            setTitle(reactApplicationContext.getString(R.string.device_quick_video)).
            setUrl(com.tormeria.common.network.host.H5Host.getTutorialUrl(supports)).build())
        promise.resolve(Arguments.createMap())
    }

    private fun jumpKeepAliveSetting(dParams: ReadableMap, promise: Promise) {
        // Delegates to KeepAliveUtils to open the phone keep-alive settings page, then resolves
        // without waiting for the user.
        KeepAliveUtils.jumpPage(reactApplicationContext)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpActivityItem(dParams: ReadableMap, promise: Promise) {
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // The four params fields are copied into an OptsJumpModel, with id stored as adId, and the
        // model is passed serialized under "model" to the transfer page.
        val id: Int = ReadableMapUtils.getInt(dParam, "id")
        val jumpType: Int = ReadableMapUtils.getInt(dParam, "jumpType")
        val jumpInfo: String = ReadableMapUtils.getString(dParam, "jumpInfo")
        val extendInfo: String = ReadableMapUtils.getString(dParam, "extendInfo")
        val opt = OptsJumpModel(jumpType, jumpInfo, extendInfo)
        opt.adId = id

        val bundle = Bundle()
        bundle.putSerializable("model", opt)
        Navigator.start(reactApplicationContext, "/appPage/transfer", bundle)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpWatchDetail(dParams: ReadableMap, promise: Promise) {
        val bundle = Bundle()

        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // id is checked before deviceId, so a payload missing both is rejected with "-2"; a
        // payload missing only deviceId is rejected with "-3".
        val id: String? = ReadableMapUtils.getString(dParam, "id")
        if (id.isNullOrEmpty()) {
            return promise.reject("-2", "no id param")
        }
        bundle.putString("id", id)

        val deviceId: String? = ReadableMapUtils.getString(dParam, KEY_DEVICE_ID)
        if (deviceId.isNullOrEmpty()) {
            return promise.reject("-3", "no deviceId param")
        }
        bundle.putString("deviceId", deviceId)
        Navigator.start(reactApplicationContext, "/devicePage/dialInfoDetail", bundle)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpPublishVideo(promise: Promise) {
        // Posts an empty string on the publish-video event channel and resolves immediately;
        // whatever reacts to the event runs outside this call.
        EventMgr.getPublishVideoByRn().post("")
        promise.resolve(Arguments.createMap())
    }

    private fun jumpAddDevice(promise: Promise) {
        // Opens the device type page with no arguments; there is nothing to validate, so the
        // promise always resolves.
        Navigator.start(reactApplicationContext, "/appPage/deviceType")
        promise.resolve(Arguments.createMap())
    }

    private fun jumpSearch(dParams: ReadableMap, promise: Promise) {
        val bundle = Bundle()

        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // The params values are copied into the bundle without validation, so absent values reach
        // the search page as whatever ReadableMapUtils returns for them.
        bundle.putString("sourcePageId", ReadableMapUtils.getString(dParam, "sourcePageId"))
        bundle.putString("hotSearchQuery", ReadableMapUtils.getString(dParam, "hotSearchQuery"))
        bundle.putInt("hotSearchQueryIndex", ReadableMapUtils.getInt(dParam, "hotSearchQueryIndex"))
        Navigator.start(reactApplicationContext, "/wkvideo/search", bundle)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpQrcode(dParams: ReadableMap, promise: Promise) {
        val bundle = Bundle()

        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        // Only title is forwarded to the scan page; other params entries are ignored.
        bundle.putString("title", ReadableMapUtils.getString(dParam, "title"))
        Navigator.start(reactApplicationContext, "/appPage/scan", bundle)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpPublisher(dParams: ReadableMap, promise: Promise) {
        val bundle = Bundle()

        val dParam: ReadableMap? = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
        // A missing params map or a missing uid key is rejected with "-1"; the uid value itself is
        // not checked for emptiness.
        if (dParam == null || !dParam.hasKey("uid")) {
            return promise.reject("-1", "params uid error")
        }
        bundle.putString("uid", ReadableMapUtils.getString(dParam, "uid"))

        Navigator.start(reactApplicationContext, "/wkvideo/publisher", bundle)
        promise.resolve(Arguments.createMap())
    }

    private fun jumpDeviceDetail(dParams: ReadableMap, promise: Promise) {
        val dParam: ReadableMap = ReadableMapUtils.getMap(dParams, KEY_PARAMS)
            ?: return promise.reject("-1", "no key params")

        val mac: String? = ReadableMapUtils.getString(dParam, KEY_MAC)
        // -1 is both the default for a missing productId and the failure marker. A payload with
        // mac "A1" and productId 5 passes, while one with no productId, productId -1 or an empty
        // mac is rejected with "-2".
        val productId: Int = ReadableMapUtils.getInt(dParam, KEY_PRODUCT_ID, -1)
        if (mac.isNullOrEmpty() || productId == -1) {
            LogUtils.e(TAG, "route deviceId or productId error: $mac $productId")
            return promise.reject("-2", "navigateToNative deviceId or productId error: $mac $productId")
        }

        // The whole params map, not only mac and productId, is parsed into a DeviceModel, which is
        // passed serialized to the device detail page.
        val deviceModel: DeviceModel = RnUtils.parseDeviceModel(dParam)
        val bundle = Bundle()
        bundle.putSerializable("deviceModel", deviceModel)
        Navigator.start(reactApplicationContext, "/appPage/device/device_detail", bundle)
        promise.resolve(Arguments.createMap())
    }

    // 功能组件跳转
    private fun functionComponent(jv: ReadableMap, dParams: ReadableMap, promise: Promise) {
        // Copies jump type, jump info, extend info and dependent type from jumpVo into the info
        // object that is handed to the app service.
        val info = RnFunctionComponentJumpInfo()
        info.jumpType = ReadableMapUtils.getInt(jv, KEY_JUMP_TYPE)
        info.jumpInfo = ReadableMapUtils.getString(jv, KEY_JUMP_INFO)
        info.extendInfo = ReadableMapUtils.getString(jv, KEY_EXTEND_INFO)
        info.dependentType = ReadableMapUtils.getInt(jv, KEY_DEPENDENT_TYPE)
        // An empty DeviceModel is used when the top-level map has no deviceModel entry, so the app
        // service always receives a non-null model.
        var deviceModel: DeviceModel = DeviceModel()

        val dDeviceModel: ReadableMap? = ReadableMapUtils.getMap(dParams, KEY_DEVICE_MODEL)
        if (dDeviceModel != null) {
            deviceModel = RnUtils.parseDeviceModel(dDeviceModel)
        }

        LogUtils.d(TAG, "ServiceManager.getAppService().detailPageJump")
        // The promise is passed on and is settled by detailPageJump, not here. The activity is
        // held through a WeakReference. If the current activity is null or is not an
        // AppCompatActivity, the cast throws and navigateToNative rejects with "-1".
        ServiceManager.getAppService().detailPageJump(WeakReference(currentActivity as AppCompatActivity), info, deviceModel, promise)
    }
}
