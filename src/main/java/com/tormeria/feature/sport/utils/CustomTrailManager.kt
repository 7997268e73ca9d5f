/*
 * Persists one CustomTrailEntity as JSON under a single cache key through CacheManager.
 * saveCustomEntity overwrites the stored value, and getCustomEntity reads it back or falls back to
 * a fresh entity.
 */
package com.tormeria.feature.sport.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.sport.bean.CustomTrailEntity

class CustomTrailManager {
    companion object {
        @JvmStatic
        private val gson = Gson()
        private const val CACHE_KEY = "key_custom_trail"

        @JvmStatic
        fun getCustomEntity(): CustomTrailEntity {
            val data = CacheManager.getString(CACHE_KEY)
            // A null or empty cache value gives a new default entity; malformed JSON makes Gson
            // throw.
            if (TextUtils.isEmpty(data)) {
                return CustomTrailEntity()
            }
            return gson.fromJson(data, CustomTrailEntity::class.java)
        }

        @JvmStatic
        fun saveCustomEntity(entity: CustomTrailEntity) {
            CacheManager.saveString(CACHE_KEY, gson.toJson(entity))
        }
    }
}
