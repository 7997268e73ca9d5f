package com.tormeria.common

import android.content.Context
import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import java.util.Collections

/**
 * MMKV keeps its data through a native library built for Android devices only; under Robolectric
 * this shadow keeps it in memory, for the methods the app's CacheManager calls.
 */
@Implements(MMKV::class)
class ShadowMMKV {
    private val store = Collections.synchronizedMap(LinkedHashMap<String, Any>())

    @Implementation
    fun encode(key: String, value: Boolean): Boolean = put(key, value)

    @Implementation
    fun encode(key: String, value: Int): Boolean = put(key, value)

    @Implementation
    fun encode(key: String, value: Long): Boolean = put(key, value)

    @Implementation
    fun encode(key: String, value: Float): Boolean = put(key, value)

    @Implementation
    fun encode(key: String, value: Double): Boolean = put(key, value)

    @Implementation
    fun encode(key: String, value: String?): Boolean = if (value == null) store.remove(key).let { true } else put(key, value)

    @Implementation
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = store[key] as? Boolean ?: defaultValue

    @Implementation
    fun decodeInt(key: String, defaultValue: Int): Int = store[key] as? Int ?: defaultValue

    @Implementation
    fun decodeLong(key: String, defaultValue: Long): Long = store[key] as? Long ?: defaultValue

    @Implementation
    fun decodeFloat(key: String, defaultValue: Float): Float = store[key] as? Float ?: defaultValue

    @Implementation
    fun decodeDouble(key: String, defaultValue: Double): Double = store[key] as? Double ?: defaultValue

    @Implementation
    fun decodeString(key: String, defaultValue: String?): String? = store[key] as? String ?: defaultValue

    @Implementation
    fun allKeys(): Array<String> = synchronized(store) { store.keys.toTypedArray() }

    @Implementation
    fun remove(key: String): android.content.SharedPreferences.Editor? {
        store.remove(key)
        return null
    }

    @Implementation
    fun clearAll() {
        store.clear()
    }

    private fun put(key: String, value: Any): Boolean {
        store[key] = value
        return true
    }

    companion object {
        private var instance: MMKV? = null

        @JvmStatic
        @Implementation
        fun initialize(context: Context): String = context.filesDir.absolutePath + "/mmkv"

        @JvmStatic
        @Implementation
        fun defaultMMKV(mode: Int, cryptKey: String?): MMKV =
            instance ?: Shadow.newInstanceOf(MMKV::class.java).also { instance = it }

        @JvmStatic
        @Resetter
        fun reset() {
            instance?.let { (Shadow.extract(it) as ShadowMMKV).store.clear() }
        }
    }
}
