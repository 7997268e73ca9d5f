/*
 * Null-tolerant fastjson helpers: getters that fall back to a default, a lookup of an array
 * element by field value, and conversions between JSON text, Bundles, string maps and org.json
 * trees. Most return an empty or fallback result and print caught exceptions; the opt casts,
 * toStringMap and the two recursive org.json converters have no try, so their errors reach the
 * caller.
 */
package com.prinora.mini.utils

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.util.TypeUtils

/**
 * A missing key or JSON null gives the fallback; a value the cast cannot convert is not caught
 * here.
 */
fun JSONObject.optBoolean(name: String, fallback: Boolean) = TypeUtils.castToBoolean(get(name)) ?: fallback

fun JSONObject.optString(name: String, fallback: String) = TypeUtils.castToString(get(name)) ?: fallback

fun JSONObject.optInt(name: String, fallback: Int) = TypeUtils.castToInt(get(name)) ?: fallback

fun JSONObject.optLong(name: String, fallback: Long) = TypeUtils.castToLong(get(name)) ?: fallback

fun JSONObject.optFloat(name: String, fallback: Float) = TypeUtils.castToFloat(get(name)) ?: fallback

fun JSONObject.optDouble(name: String, fallback: Double) = TypeUtils.castToDouble(get(name)) ?: fallback

/**
 * Any exception from getJSONArray is printed and swallowed; that case and a missing key both
 * return the fallback.
 */
fun JSONObject.optJSONArray(name: String, fallback: JSONArray) = try {
    getJSONArray(name)
} catch (e: Exception) {
    e.printStackTrace()
    null
} ?: fallback

fun JSONObject.optJSONObject(name: String, fallback: JSONObject) = try {
    getJSONObject(name)
} catch (e: Exception) {
    e.printStackTrace()
    null
} ?: fallback

fun JSONArray.optString(index: Int, fallback: String) = TypeUtils.castToString(get(index)) ?: fallback

/**
 * Returns the first JSONObject element whose name field equals value by equals(), e.g. ("id", 2)
 * on [{"id":1},{"id":2}] gives the second object; a Long 2L would not equal the Integer fastjson
 * parses, and no match gives null.
 */
fun JSONArray.getJSONObject(name: String, value: Any): JSONObject? {
    for (i in 0 until size) {
        val obj = get(i)
        if (obj is JSONObject && value == obj[name]) {
            return obj
        }
    }
    return null
}

/**
 * Reads each element with getIntValue, so "[1,2,3]" gives [1,2,3]; null, "[]" or text that throws
 * JSONException give an empty array.
 */
inline fun String?.toIntArray(): IntArray {
    if (this != null) {
        try {
            val list = JSON.parseArray(this)
            if (list != null && list.size > 0) {
                return IntArray(list.size).apply {
                    for (i in 0 until list.size) {
                        this[i] = list.getIntValue(i)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    return intArrayOf()
}

/**
 * Values are stored by their string form, so {"a":1,"b":"","c":{"d":2}} gives a="1" and c as JSON
 * text while b is dropped; null or unparsable input gives an empty Bundle.
 */
inline fun String?.toBundle(): Bundle {
    return Bundle().apply {
        if (this@toBundle != null) {
            try {
                val obj = JSON.parseObject(this@toBundle)
                for (entry in obj.entries) {
                    val key = entry.key
                    val value = obj.getString(key)
                    if (!value.isNullOrEmpty()) {
                        putString(key, value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Each non-null value is stored via toString(), so numbers and booleans come back as strings.
 */
inline fun Bundle?.toJSONObject(): JSONObject {
    return JSONObject().apply {
        try {
            if (this@toJSONObject != null) {
                for (key in this@toJSONObject.keySet()) {
                    val value = this@toJSONObject.get(key)
                    if (value != null) {
                        put(key, value.toString())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

inline fun JSONObject?.toStringMap(): Map<String, String> {
    return HashMap<String, String>().apply {
        if (this@toStringMap != null) {
            for (entry in this@toStringMap.entries) {
                val value = this@toStringMap.getString(entry.key);
                if (!value.isNullOrEmpty()) {
                    put(entry.key, value)
                }
            }
        }
    }
}

/**
 * Nested objects and arrays are converted recursively; other values, including org.json's NULL
 * sentinel, are copied as they are.
 */
@Throws(org.json.JSONException::class)
fun org.json.JSONObject.toFastJsonObject(): JSONObject {
    return this.keys().run {
        JSONObject().apply {
            while (hasNext()) {
                val key = next()
                when(val value = opt(key)) {
                    is org.json.JSONObject -> put(key, value.toFastJsonObject())
                    is org.json.JSONArray -> put(key, value.toFastJSONArray())
                    else -> put(key, value)
                }
            }
        }
    }
}

@Throws(org.json.JSONException::class)
fun org.json.JSONArray.toFastJSONArray(): JSONArray {
    return JSONArray().apply {
        var i = 0;
        while(i < this@toFastJSONArray.length()) {
            when(val value = this@toFastJSONArray.get(i)) {
                is org.json.JSONObject -> add(value.toFastJsonObject())
                is org.json.JSONArray -> add(value.toFastJSONArray())
                else -> add(value)
            }
            i++
        }
    }
}
