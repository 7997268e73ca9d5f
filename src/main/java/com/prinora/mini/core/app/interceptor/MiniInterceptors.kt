/*
 * Checks each mini app API call before it runs and decides whether to hold it back.
 * shouldInterceptApiEvent blocks APIs that are not allowed for calls from embedded pages. For APIs
 * tied to a permission scope, it then uses the stored user choice or asks through an AuthDialog.
 * Returning true means this class answers the callback, either at once with an error or after the
 * dialog, which stores the choice and then runs the held event or reports denial or cancellation.
 */
package com.prinora.mini.core.app.interceptor

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.Event
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.storage.MiniSetting
import com.prinora.mini.utils.MiniSwitch

/**
 * The class is open and getUserAuth and setUserAuth are overridable, so a subclass can keep the
 * choices somewhere else.
 */
open class MiniInterceptors(val app: MiniApp) {
    companion object {
        private const val TAG = "MiniInterceptors"
        private const val API_ADD_PHONE_CALENDAR = "addPhoneCalendar"
        private const val API_ADD_PHONE_CONTACT = "addPhoneContact"
        private const val API_ADD_PHONE_REPEAT_CALENDAR = "addPhoneRepeatCalendar"
        private const val API_CHOOSE_LOCATION = "chooseLocation"
        private const val API_CREATE_BLE_PERIPHERAL_SERVER = "createBLEPeripheralServer"
        private const val API_GET_FUZZY_LOCATION = "getFuzzyLocation"
        private const val API_GET_LOCATION = "getLocation"
        private const val API_GET_USER_INFO = "getUserInfo"
        private const val API_GET_WE_RUN_DATA = "getWeRunData"
        private const val API_OPEN_BLUETOOTH_ADAPTER = "openBluetoothAdapter"
        private const val API_SAVE_IMAGE_TO_PHOTOS_ALBUM = "saveImageToPhotosAlbum"
        private const val API_SAVE_VIDEO_TO_PHOTOS_ALBUM = "saveVideoToPhotosAlbum"
        private const val API_START_RECORD = "startRecord"
        /**
         * Several APIs share a scope, so one grant covers all of them. For example, accepting for
         * getLocation stores scope.userLocation as true, and a later chooseLocation passes without
         * a dialog.
         */
        private val API_AUTH_SCOPE_MAP = hashMapOf(
            API_GET_USER_INFO to "scope.userInfo",
            API_GET_LOCATION to "scope.userLocation",
            API_CHOOSE_LOCATION to "scope.userLocation",
            API_GET_FUZZY_LOCATION to "scope.userFuzzyLocation",
            API_GET_WE_RUN_DATA to "scope.werun",
            API_START_RECORD to "scope.record",
            API_SAVE_IMAGE_TO_PHOTOS_ALBUM to "scope.writePhotosAlbum",
            API_SAVE_VIDEO_TO_PHOTOS_ALBUM to "scope.writePhotosAlbum",
            API_OPEN_BLUETOOTH_ADAPTER to "scope.bluetooth",
            API_CREATE_BLE_PERIPHERAL_SERVER to "scope.bluetooth",
            API_ADD_PHONE_CONTACT to "scope.addPhoneContact",
            API_ADD_PHONE_REPEAT_CALENDAR to "scope.addPhoneCalendar",
            API_ADD_PHONE_CALENDAR to "scope.addPhoneCalendar",
        )
        private val EMBED_WHITE_API_LIST = listOf(
            "navigateTo",
            "navigateBack",
            "switchTab",
            "reLaunch",
            "redirectTo",
            "postMessage",
            "env",
            "chooseImage",
            "previewImage",
            "uploadImage",
            "downloadImage",
            "getLocalImgData",
            "startRecord",
            "stopRecord",
            "onVoiceRecordEnd",
            "playVoice",
            "pauseVoice",
            "stopVoice",
            "onVoicePlayEnd",
            "uploadVoice",
            "downloadVoice",
            "translateVoice",
            "getNetworkType",
            "openLocation",
            "getLocation",
            "startSearchBeacons",
            "stopSearchBeacons",
            "onSearchBeacons",
            "scanCode",
            "getLocation",
            "chooseLocation",
            "FileSystemManager.readFile",
        )
        private val PAGE_ROUTER_API_LIST = listOf(
            "navigateTo",
            "redirectTo",
            "switchTab",
            "reLaunch",
        )
    }

    /**
     * Read from MiniSwitch only on the first embed call whose API is missing from the local list,
     * then kept for this instance.
     */
    private val remoteEmbedWhiteApiList by lazy {
        MiniSwitch.getJSONArray("EMBED_WHITE_API_LIST")
    }

    /**
     * 拦截部分特殊API，如权限校验、隐私合规校验。
     * 如果返回true，意味着启动了权限校验方案，API调用结果会通过callback返回，API不会继续执行。
     */
    fun shouldInterceptApiEvent(api: String, event: Event, callback: IApiCallback): Boolean {
        // Only calls whose event.from equals embed are restricted. Such an API passes if it is on
        // either the local list or the remote list; otherwise PERMISSION is reported and the call
        // stops.
        if (event.from == "embed" && api !in EMBED_WHITE_API_LIST) {
            MiniSDK.e(TAG, "EmbedWebView: $api is not in local white list")
            if (api !in remoteEmbedWhiteApiList) {
                MiniSDK.e(TAG, "EmbedWebView: $api is not allowed")
                callback.onResult(ApiError.PERMISSION)
                return true
            }
        }
        // Notifies the engine of a reLaunch while an activity exists but does not intercept it, so
        // the call still goes on to the checks below.
        if (app.activity != null && event.name == "reLaunch") {
            app.engine?.onRelaunchByUser()
        }
        if (API_AUTH_SCOPE_MAP.containsKey(api)) {
            // Inside apply, this is the scope string, and the return statements leave
            // shouldInterceptApiEvent itself.
            API_AUTH_SCOPE_MAP[api]?.apply {
                // A scope in MiniSetting.AUTH_SCOPE_WHITE_LIST is never asked about and never
                // checked against stored choices.
                if (MiniSetting.AUTH_SCOPE_WHITE_LIST.containsKey(this)) {
                    return false
                }
                // A stored true passes and a stored false is denied without a dialog, while null
                // falls through to asking.
                val auth = getUserAuth(this)
                if (auth == true) {
                    return false
                } else if (auth == false) {
                    callback.onResult(ApiError.USER_AUTHORIZE_DENIED)
                    return true
                }
                if (app.activity == null) { // 无 Activity 时无法弹出授权框
                    callback.onResult(ApiError.USER_AUTHORIZE_CANCELED)
                    return true
                }
                // Returns true before the user answers; the callback is called later, from
                // onAuthDialogResult.
                doAuthApi(this, api, event, callback)
                return true
            }
        }
        return false
    }

    private fun doAuthApi(scope: String, api: String, event: Event, callback: IApiCallback) {
        app.activity?.let { activity ->
            val dialog = AuthDialog(activity)
            dialog.init(app, scope) {
                onAuthDialogResult(it, scope, api, event, callback)
            }
            dialog.show()
        }
    }

    private fun onAuthDialogResult(
        authed: Boolean?,
        scope: String,
        api: String,
        event: Event,
        callback: IApiCallback
    ) {
        MiniSDK.d(TAG, "on auth result: $api $scope $authed")
        // The choice is stored before it is reported, including null when the dialog was
        // cancelled.
        setUserAuth(scope, authed)
        when (authed) {
            true -> {
                // Accepting hands the held event and the original callback to the API manager's
                // invokePendingEvent.
                app.apiManager.invokePendingEvent(event, callback)
            }
            false -> {
                callback.onResult(ApiError.USER_AUTHORIZE_DENIED)
            }
            else -> {
                callback.onResult(ApiError.USER_AUTHORIZE_CANCELED)
            }
        }
    }

    /**
     * Reads the choice stored per scope in the app's settings storage.
     */
    protected open fun getUserAuth(scope: String): Boolean? {
        return app.storage.setting.getAuth(scope)
    }

    protected open fun setUserAuth(scope: String, authed: Boolean?) {
        app.storage.setting.setAuth(scope, authed)
    }

}
