/*
 * Caches, per device MAC, whether ads and dial fees are waived, storing each entry through
 * CacheManager as JSON under KEY followed by the MAC. saveFree writes a FreeModel, and isFreeAd
 * and isFreeDial each read and parse the whole model, returning false when no string is stored.
 */
package com.tormeria.common.storage

import android.text.TextUtils
import com.google.gson.Gson

/**
 * 设备 mac 是否免广告、免表盘费用的本地缓存
 */
class FreeDeviceDao {

    companion object {
        const val KEY: String = "FREE_DEVICE_KEY_"

        @JvmStatic
        val gson: Gson by lazy { Gson() }

        @JvmStatic
        fun isFreeAd(mac: String): Boolean {
            val cache = CacheManager.getString(KEY + mac)
            if (!TextUtils.isEmpty(cache)) {
                // Only the empty check guards this parse; the try/catch in saveFree does not cover
                // reads.
                return gson.fromJson(cache, FreeModel::class.java).isFreeAd
            }
            return false
        }

        @JvmStatic
        fun isFreeDial(mac: String): Boolean {
            val cache = CacheManager.getString(KEY + mac)
            if (!TextUtils.isEmpty(cache)) {
                return gson.fromJson(cache, FreeModel::class.java).isFreeDial
            }
            return false
        }

        @JvmStatic
        fun saveFree(mac: String, isFreeAd: Boolean, isFreeDial: Boolean) {
            // Any exception during serialization or storage is swallowed, so callers get no
            // failure signal.
            try {
                val model = FreeModel(isFreeAd, isFreeDial)
                CacheManager.saveString(KEY + mac, gson.toJson(model))
            } catch (e: Exception) {
            }
        }
    }

    data class FreeModel(val isFreeAd: Boolean, val isFreeDial: Boolean)
}
