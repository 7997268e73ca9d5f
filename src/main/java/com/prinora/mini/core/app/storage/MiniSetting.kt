/*
 * Keeps a mini app's settings as one JSON object, loaded from mini-setting.json in the app's
 * setting directory and written back whole after each change. init loads the file once and caches
 * it. onCreate compares the file's modification time with the time recorded at the last load or
 * write, drops the cache when they differ, then reloads. beforeInvokeApi runs init at most once
 * until the cache is dropped. Authorization flags live under the auth key, subscription switches
 * under subscriptions, and custom floats at the top level; loading and writing are synchronized on
 * the instance.
 */
package com.prinora.mini.core.app.storage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.optFloat
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class MiniSetting(val app: MiniApp) {

    companion object {
        private const val TAG = "MiniSetting"

        internal const val MINI_SETTING = "mini-setting.json"

        const val KEY_AUTH = "auth"

        const val AUTH_BACKGROUND_SUFFIX = ".bg"

        const val AUTH_SCOPE_USER_INFO = "scope.userInfo"
        const val AUTH_SCOPE_USER_LOCATION = "scope.userLocation"
        const val AUTH_SCOPE_USER_FUZZY_LOCATION = "scope.userFuzzyLocation"
        const val AUTH_SCOPE_ADDRESS = "scope.address"
        const val AUTH_SCOPE_INVOICE_TITLE = "scope.invoiceTitle"
        const val AUTH_SCOPE_INVOICE = "scope.invoice"
        const val AUTH_SCOPE_WERUN = "scope.werun"
        const val AUTH_SCOPE_RECORD = "scope.record"
        const val AUTH_SCOPE_WRITE_PHOTOS_ALBUM = "scope.writePhotosAlbum"
        const val AUTH_SCOPE_CAMERA = "scope.camera"
        const val AUTH_SCOPE_BLUETOOTH = "scope.bluetooth"
        const val AUTH_SCOPE_ADD_PHONE_CONTACT = "scope.addPhoneContact"
        const val AUTH_SCOPE_ADD_PHONE_CALENDAR = "scope.addPhoneCalendar"

        const val KEY_SUBSCRIPTIONS = "subscriptions"
        const val KEY_ITEM_OBJECTS = "itemSettings"
        const val KEY_MAIN_SWITCH = "mainSwitch"

        const val ACCEPT = "accept"
        const val BAN = "ban"
        const val REJECT = "reject"

        /**
         * Lists each of the thirteen scope constants above, each mapped to true.
         */
        val AUTH_SCOPE_MAP = hashMapOf(
            Pair(AUTH_SCOPE_USER_INFO, true),
            Pair(AUTH_SCOPE_USER_LOCATION, true),
            Pair(AUTH_SCOPE_USER_FUZZY_LOCATION, true),
            Pair(AUTH_SCOPE_ADDRESS, true),
            Pair(AUTH_SCOPE_INVOICE_TITLE, true),
            Pair(AUTH_SCOPE_INVOICE, true),
            Pair(AUTH_SCOPE_WERUN, true),
            Pair(AUTH_SCOPE_RECORD, true),
            Pair(AUTH_SCOPE_WRITE_PHOTOS_ALBUM, true),
            Pair(AUTH_SCOPE_CAMERA, true),
            Pair(AUTH_SCOPE_BLUETOOTH, true),
            Pair(AUTH_SCOPE_ADD_PHONE_CONTACT, true),
            Pair(AUTH_SCOPE_ADD_PHONE_CALENDAR, true)
        )

        /**
         * Holds four of those scopes, address, invoiceTitle, invoice and userInfo, each mapped to
         * true.
         */
        val AUTH_SCOPE_WHITE_LIST = hashMapOf(
            Pair(AUTH_SCOPE_ADDRESS, true),
            Pair(AUTH_SCOPE_INVOICE_TITLE, true),
            Pair(AUTH_SCOPE_INVOICE, true),
            Pair(AUTH_SCOPE_USER_INFO, true)
        )

        const val KEY_SCREEN_BRIGHTNESS = "screen.brightness"
    }

    /**
     * Cached file contents; null means not loaded yet, and init treats any non-null value, even an
     * empty object, as loaded.
     */
    private var setting: JSONObject? = null
    /**
     * Modification time seen at the last read or write; 0 means none is recorded, which makes
     * onCreate skip its staleness check.
     */
    private var lastModified: Long = 0L
    /**
     * Set by the first beforeInvokeApi call and cleared by invalid, so that call path loads at
     * most once per cache lifetime.
     */
    private val initByInvokeApi = AtomicBoolean()

    fun onCreate() {
        // 当检测到 setting 更新，需要立即重新加载
        MiniSDK.runOnSubThread {
            // Example: a load recorded 1000 and the file now reports 2000 because it changed
            // elsewhere, so the cache is dropped and init below rereads it; if the times match,
            // init returns at once.
            if (lastModified > 0L) {
                val settingFile = File(app.storage.settingPath, MINI_SETTING)
                if (lastModified != settingFile.lastModified()) {
                    MiniSDK.w(TAG, "mini setting is invalid, will reload: ${app.appId}")
                    invalid()
                }
            }
            init()
        }
    }

    @Synchronized
    private fun invalid() {
        lastModified = 0L
        setting = null
        initByInvokeApi.set(false)
    }

    @Synchronized
    fun init() {
        // Once loaded, the cache is kept even if the file changes later; only invalid clears it.
        if (setting != null) {
            MiniSDK.d(TAG, "all setting is ok, will skip init")
            return
        }
        val settingFile = File(app.storage.settingPath, MINI_SETTING)
        MiniSDK.d(TAG, "init from $settingFile")
        val text = try {
            if (settingFile.exists()) {
                // The time is recorded before reading, so a read that throws still leaves it set
                // while the object ends up empty.
                lastModified = settingFile.lastModified()
                settingFile.readText()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing, unreadable or unparsable file yields an empty object, so later getters see
        // defaults instead of null.
        setting = JSONObject()
        if (text != null) {
            try {
                setting?.putAll(JSON.parseObject(text))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    private fun writeToStorage() {
        // There is nothing to save before init has run.
        if (setting == null) {
            MiniSDK.e(TAG, "write but setting is null")
            return
        }
        val settingFile = File(app.storage.settingPath, MINI_SETTING)
        MiniSDK.d(TAG, "write to $settingFile")
        try {
            settingFile.writeText(setting.toString())
            // Recording the time of this write keeps onCreate from treating it as an outside
            // change and reloading.
            lastModified = settingFile.lastModified()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun beforeInvokeApi() {
        // Only the caller that flips the flag from false to true runs init; later calls return
        // until invalid resets it.
        if (!initByInvokeApi.compareAndSet(false, true)) {
            return
        }
        init()
    }

    val authSetting: JSONObject
        get() = setting?.getJSONObject(KEY_AUTH) ?: JSONObject()

    /**
     * Null when the scope was never set, true or false otherwise.
     */
    fun getAuth(scope: String): Boolean? = authSetting.getBoolean(scope)

    fun setAuth(scope: String, value: Boolean?) {
        // An unchanged value triggers no write. init must have run first: while setting is null,
        // the new auth object is never attached and the write only logs an error.
        if (getAuth(scope) == value) {
            return
        }
        var auth = setting?.getJSONObject(KEY_AUTH)
        if (auth == null) {
            auth = JSONObject()
            setting?.put(KEY_AUTH, auth)
        }
        auth.put(scope, value)

        // The write is handed to runOnSubThread, so the in-memory change is visible before it is
        // saved.
        MiniSDK.runOnSubThread {
            writeToStorage()
        }
    }

    val subscriptionsSetting: JSONObject
        get() = setting?.getJSONObject(KEY_SUBSCRIPTIONS) ?: JSONObject()

    val subscriptionsSwitch: Boolean?
        get() = subscriptionsSetting.getBoolean(KEY_MAIN_SWITCH)

    val subscriptionsItems: JSONObject
        get() = subscriptionsSetting.getJSONObject(KEY_ITEM_OBJECTS) ?: JSONObject()

    fun getCustomSettingFloat(key: String, defaultValue: Float): Float {
        // init returns at once when the settings are already loaded, so this only loads on first
        // use.
        init()
        return setting?.optFloat(key, defaultValue) ?: defaultValue
    }

    fun setCustomSettingFloat(key: String, value: Float) {
        init()
        setting?.put(key, value)
        // Unlike setAuth, this writes on the caller's thread before returning.
        writeToStorage()
    }
}
