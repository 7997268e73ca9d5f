package com.tormeria.common.storage

import com.tormeria.common.storage.model.AppConfig

/**
 * The app's own settings (privacy consent and the like), kept across starts, and whether the app
 * runs in its headset mode.
 */
object AppConfigManager {
    private const val KEY_APP_CONFIG = "key_app_config"
    private const val KEY_HEADSET = "key_app_headset"

    /** A fresh AppConfig while none is stored. */
    @JvmStatic
    fun getConfig(): AppConfig = CacheManager.getData(KEY_APP_CONFIG, AppConfig::class.java) ?: AppConfig()

    @JvmStatic
    fun edit(config: AppConfig) {
        CacheManager.saveData(KEY_APP_CONFIG, config)
    }

    @JvmStatic
    fun removeConfig() {
        CacheManager.remove(KEY_APP_CONFIG)
    }

    @JvmStatic
    fun setHeadset(isHeadset: Boolean) {
        CacheManager.saveBoolean(KEY_HEADSET, isHeadset)
    }

    @JvmStatic
    fun isHeadset(): Boolean = CacheManager.getBoolean(KEY_HEADSET, false)
}
