package com.tormeria.common.storage

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.model.MenstrualEntity

/**
 * Keeps the user's menstrual cycle settings in the cache, as JSON under one key; cleared when the
 * user signs out.
 */
object MenstrualManager {
    private const val KEY_MENSTRUAL = "key_menstrual_entity"

    @JvmStatic
    fun save(entity: MenstrualEntity) {
        CacheManager.saveString(KEY_MENSTRUAL, Gson().toJson(entity))
    }

    /** The stored settings, or null when none are stored. */
    @JvmStatic
    fun getData(): MenstrualEntity? {
        val json = CacheManager.getString(KEY_MENSTRUAL)
        if (TextUtils.isEmpty(json)) return null
        return Gson().fromJson(json, MenstrualEntity::class.java)
    }

    @JvmStatic
    fun hasData(): Boolean = getData() != null

    @JvmStatic
    fun clear() {
        CacheManager.remove(KEY_MENSTRUAL)
    }
}
