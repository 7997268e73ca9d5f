/*
 * Serves typed switch values read from a remote config source, converting each raw string to the
 * type of the caller's default and caching the result per key for one day. Every public getter
 * funnels into obtainValue, which checks the value cache first, then a cache of keys seen empty,
 * then the remote source. The single-argument getters take their fallback from defaults registered
 * through applyDefault. All three maps are ConcurrentHashMap instances shared by every getter and
 * kept for the life of the process.
 */
package com.prinora.mini.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.util.TypeUtils
import com.prinora.mini.MiniSDK
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Utils for querying remote switches
 */
object MiniSwitch {

    private const val TAG = "MiniSwitch"

    /**
     * Cache lifetime in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, one day.
     */
    private const val VALID_DURATION = 24 * 60 * 60 * 1000L

    /**
     * Parsed values by switch key, each paired with the time it was stored; a single entry per key
     * is shared by all getter types.
     */
    private val values = ConcurrentHashMap<String, Pair<Long, Any>>()
    private val defValues = ConcurrentHashMap<String, Any>()
    /**
     * Keys whose remote value was empty, with the time this was seen; entries are written only
     * after hasValues has turned true.
     */
    private val emptyValues = ConcurrentHashMap<String, Pair<Long, Boolean>>()
    /**
     * Turns true once any key yields a non-empty remote value and is never reset here.
     */
    private val hasValues = AtomicBoolean()

    /**
     * Returns the cached, remote or default value for key, typed like defValue.
     */
    private fun <T> obtainValue(key: String, defValue: T): T {
        val curTime = System.currentTimeMillis()
        val value = values[key]
        // Because of abs, a stored time up to one day ahead of the current clock also counts as
        // fresh.
        if (value != null && abs(value.first - curTime) < VALID_DURATION) {
            // A hit needs the cached object to be an instance of the default's class; for example
            // a String cached by getValue misses for getInt on the same key, which then rereads
            // the remote value and overwrites the entry.
            if (defValue != null && defValue!!::class.java.isAssignableFrom(value.second::class.java)) {
                MiniSDK.d(TAG, "hit cache: $key")
                @Suppress("UNCHECKED_CAST")
                return value.second as T
            }
        }

        if (hasValues.get()) {
            val emptyValue = emptyValues[key]
            // A recent empty result returns the default without asking the remote source again.
            if (emptyValue != null && abs(emptyValue.first - curTime) < VALID_DURATION) {
                return defValue
            }
        }

        // Null when no remote config is available; then neither branch below runs and defValue is
        // returned without caching.
        val remoteConfig = MiniServices.remoteConfig.value?.getValue(key)
        if (remoteConfig?.isEmpty() == true) {
            if (MiniSDK.isDebug() == true) {
                MiniSDK.d(TAG, "remote: $key is empty")
            }
            if (hasValues.get()) {
                emptyValues[key] = Pair(curTime, true)
            }
        }
        // Non-empty values are converted according to the runtime class of defValue; T is erased,
        // so defaults arrive boxed and the javaObjectType branches are the ones that match.
        if ((remoteConfig?.length ?: -1) > 0) {
            if (MiniSDK.isDebug() == true) {
                MiniSDK.d(TAG, "remote: $key: $remoteConfig")
            }

            hasValues.set(true)
            emptyValues.remove(key)
            val newValue = AtomicReference<Any?>()
            try {
                remoteConfig?.let {
                    val clozz = (defValue as Any?)?.javaClass
                    when (clozz) {
                        String::class.java -> newValue.set(it)
                        Boolean::class.javaPrimitiveType -> newValue.set(TypeUtils.castToBoolean(it))
                        Boolean::class.javaObjectType -> newValue.set(TypeUtils.castToBoolean(it))
                        Int::class.javaPrimitiveType -> newValue.set(TypeUtils.castToInt(it))
                        Int::class.javaObjectType -> newValue.set(TypeUtils.castToInt(it))
                        Long::class.javaPrimitiveType -> newValue.set(TypeUtils.castToLong(it))
                        Long::class.javaObjectType -> newValue.set(TypeUtils.castToLong(it))
                        Double::class.javaPrimitiveType -> newValue.set(TypeUtils.castToDouble(it))
                        Double::class.javaObjectType -> newValue.set(TypeUtils.castToDouble(it))
                        Float::class.javaPrimitiveType -> newValue.set(TypeUtils.castToFloat(it))
                        Float::class.javaObjectType -> newValue.set(TypeUtils.castToFloat(it))
                        // JSON defaults expect the remote string to be JSON text, parsed with
                        // fastjson.
                        JSONObject::class.java -> newValue.set(JSON.parseObject(it))
                        JSONArray::class.java -> newValue.set(JSON.parseArray(it))
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // A conversion error, such as castToInt on "abc", leaves newValue empty, so the
                // default is used.
                MiniSDK.e(TAG, "parse error: $key")
                e.printStackTrace()
            }
            val result = newValue.get()
            // Falls back to the default value when the remote value could not be parsed
            @Suppress("UNCHECKED_CAST")
            val res = if (result != null) result as T else defValue
            MiniSDK.d(TAG, "update cache: $key")
            // The result is cached even when it is the fallback, so an unparsable value keeps
            // returning defValue for a day without a new remote read.
            values[key] = Pair(curTime, res as Any)
            return res
        }

        return defValue
    }

    /**
     * Single-argument getters use the applyDefault entry for key, converted with TypeUtils, or a
     * zero-like value when none is registered; here that is the registered object's toString(),
     * else an empty string.
     */
    @JvmStatic
    fun getValue(key: String): String = getValue(key, defValues[key]?.toString() ?: "")

    @JvmStatic
    fun getValue(key: String, defValue: String): String = obtainValue(key, defValue)

    @JvmStatic
    fun getBoolean(key: String): Boolean = getBoolean(key, defValues[key]?.let { TypeUtils.castToBoolean(it) } ?: false)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = obtainValue(key, defValue)

    @JvmStatic
    fun getInt(key: String): Int = getInt(key, defValues[key]?.let { TypeUtils.castToInt(it) } ?: 0)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = obtainValue(key, defValue)

    @JvmStatic
    fun getLong(key: String): Long = getLong(key, defValues[key]?.let { TypeUtils.castToLong(it) } ?: 0L)

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = obtainValue(key, defValue)

    @JvmStatic
    fun getDouble(key: String): Double = getDouble(key, defValues[key]?.let { TypeUtils.castToDouble(it) } ?: 0.0)

    @JvmStatic
    fun getDouble(key: String, defValue: Double): Double = obtainValue(key, defValue)

    @JvmStatic
    fun getFloat(key: String): Float = getFloat(key, defValues[key]?.let { TypeUtils.castToFloat(it) } ?: 0f)

    @JvmStatic
    fun getFloat(key: String, defValue: Float): Float = obtainValue(key, defValue)

    /**
     * A registered default is used only if it already is a JSONObject; otherwise a new empty
     * object is the fallback.
     */
    @JvmStatic
    fun getJSONObject(key: String): JSONObject = getJSONObject(key, defValues[key]?.let {
        if (it is JSONObject) it else null
    } ?: JSONObject())

    @JvmStatic
    fun getJSONObject(key: String, defValue: JSONObject): JSONObject = obtainValue(key, defValue)

    @JvmStatic
    fun getJSONArray(key: String): JSONArray = getJSONArray(key, defValues[key]?.let {
        if (it is JSONArray) it else null
    } ?: JSONArray())

    @JvmStatic
    fun getJSONArray(key: String, defValue: JSONArray): JSONArray = obtainValue(key, defValue)

    /**
     * Registers the default value used by the single-argument getters
     * @param key key
     * @param defValue default value
     */
    @JvmStatic
    fun applyDefault(key: String, defValue: Any) {
        // Overwrites any earlier default for key; the value is read on every single-argument call.
        defValues[key] = defValue
    }
}
