/*
 * Wraps one MMKV key-value store behind typed save and get calls, and stores whole objects as JSON
 * through a shared Gson. Object setup runs MMKV.initialize first, and the store is opened lazily
 * on the first call, so it always opens after initialization. Each primitive getter falls back to
 * zero, false or an empty string for a missing key.
 */
package com.tormeria.common.storage

import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tencent.mmkv.MMKV
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils

object CacheManager {
    private const val TAG = "CacheManager"
    /**
     * Lazy so that opening the store waits until the init block below has run; the !! throws if no
     * instance comes back.
     */
    val kv by lazy {
        MMKV.defaultMMKV(2,null)!!
    }
    val gson: Gson = GsonFactory.getSingletonGson()

    init {
        MMKV.initialize(BaseApplication.getContext())
    }

    /**
     * 读取以 json 保存的对象, 解析失败时返回 null
     */
    fun <T> getData(key: String, clazz: Class<T>): T? {
        // A missing key gives an empty string, which Gson turns into null. JSON that doesn't match
        // the class throws, is logged, and also gives null.
        val json = kv.decodeString(key, "")
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtils.e(TAG,"getData error: ${e.message}")
            null
        }
    }

    fun saveData(key: String, value: Any){
        kv.encode(key, gson.toJson(value))
    }

    fun getString(key: String): String {
        return kv.decodeString(key, "")!!
    }

    fun getString(key: String,defaultValue:String): String {
        return kv.decodeString(key, defaultValue)!!
    }

    fun saveString(key: String, value: String){
        kv.encode(key, value)
    }

    fun saveLong(key: String, value: Long){
        kv.encode(key, value)
    }

    fun getLong(key: String): Long{
        return kv.decodeLong(key, 0L)
    }

    fun saveInt(key: String,value: Int){
        kv.encode(key,value)
    }

    fun getInt(key: String): Int {
        return kv.decodeInt(key, 0)
    }

    fun getInt(key: String,default: Int = 0):Int{
        return kv.decodeInt(key,default)
    }

    @JvmStatic
    fun saveBoolean(key: String,v: Boolean){
        kv.encode(key,v)
    }

    fun getBoolean(key: String): Boolean {
        return kv.decodeBool(key, false)
    }

    @JvmStatic
    fun getBoolean(key: String,default:Boolean): Boolean {
        return kv.decodeBool(key, default)
    }

    fun saveFloat(key: String, value: Float){
        kv.encode(key, value)
    }

    fun getFloat(key: String): Float {
        return kv.decodeFloat(key, 0f)
    }

    fun saveDouble(key: String, value: Double){
        kv.encode(key, value)
    }

    fun getDouble(key: String): Double {
        return kv.decodeDouble(key, 0.0)
    }

    fun remove(key: String) {
        kv.remove(key)
    }

    fun clearAll() {
        kv.clearAll()
    }

    fun clearCache(){
        remove("device_course_version")
    }

    fun removeAllCache() {
        kv.allKeys()?.forEach { key ->
            kv.remove(key)
        }
    }

    fun removeAllCache(key: String) {
        // Matches by substring, not prefix: passing a mac removes both its local_supports_key_ and
        // thumb_support_key_ entries.
        kv.allKeys()?.forEach { tempKey ->
            if (tempKey.contains(key)) {
                kv.remove(tempKey)
            }
        }
    }

}
