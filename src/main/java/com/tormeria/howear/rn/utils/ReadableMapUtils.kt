/*
 * Reads typed values from a React Native ReadableMap without throwing, and deep-copies a
 * ReadableMap into a WritableMap. Each getter passes only when the key exists and its type tag
 * matches. Otherwise, or on any exception, it returns a caller-chosen default, or null for maps
 * and arrays. The number getters all accept ReadableType.Number, because the bridge does not
 * separate integers from fractions at the type-tag level. toWritableMap and toWritableArray call
 * each other to copy nested structures to any depth. parseUser builds the nested User and Address
 * data classes from the getters, so absent fields become defaults rather than errors.
 */
package com.tormeria.howear.rn.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

/**
 * ReadableMap工具类 - 用于安全地从ReadableMap中提取数据
 * 提供类型安全的方法来获取各种数据类型
 */
object ReadableMapUtils {

    /**
     * 安全地获取字符串值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 字符串值或默认值
     */
    fun getString(map: ReadableMap, key: String, defaultValue: String = ""): String {
        // A missing key, a non-string value, a null string and any exception all give
        // defaultValue, so callers cannot tell these cases apart.
        return try {
            if (map.hasKey(key) && map.getType(key) == ReadableType.String) {
                map.getString(key) ?: defaultValue
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取整型值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 整型值或默认值
     */
    fun getInt(map: ReadableMap, key: String, defaultValue: Int = 0): Int {
        return try {
            // The type check only proves the value is a number, so a fractional value such as 3.7
            // passes this test and is read with getInt.
            if (map.hasKey(key) && map.getType(key) == ReadableType.Number) {
                map.getInt(key)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取长整型值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 长整型值或默认值
     */
    fun getLong(map: ReadableMap, key: String, defaultValue: Long = 0L): Long {
        return try {
            if (map.hasKey(key) && map.getType(key) == ReadableType.Number) {
                // The value is read as a double and then truncated toward zero, so 12.9 becomes 12
                // and -1.5 becomes -1. JS numbers are doubles, so integers above 2^53 have already
                // lost precision before this conversion.
                map.getDouble(key).toLong()
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取浮点型值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 浮点型值或默认值
     */
    fun getFloat(map: ReadableMap, key: String, defaultValue: Float = 0f): Float {
        return try {
            if (map.hasKey(key) && map.getType(key) == ReadableType.Number) {
                // Narrowing to float rounds to about 7 significant digits, and a magnitude beyond
                // Float.MAX_VALUE, such as 1e300, becomes Infinity.
                map.getDouble(key).toFloat()
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取双精度浮点型值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 双精度浮点型值或默认值
     */
    fun getDouble(map: ReadableMap, key: String, defaultValue: Double = 0.0): Double {
        return try {
            if (map.hasKey(key) && map.getType(key) == ReadableType.Number) {
                map.getDouble(key)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取布尔型值
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return 布尔型值或默认值
     */
    fun getBoolean(map: ReadableMap, key: String, defaultValue: Boolean = false): Boolean {
        return try {
            // Only a real boolean passes; a number 1 or the string "true" is not coerced and gives
            // the default.
            if (map.hasKey(key) && map.getType(key) == ReadableType.Boolean) {
                map.getBoolean(key)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 安全地获取嵌套的ReadableMap
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @return 嵌套的ReadableMap或null
     */
    fun getMap(map: ReadableMap, key: String): ReadableMap? {
        return try {
            // Null is returned both for an absent key and for a value of another type, so a
            // wrong-typed field looks the same as a missing one.
            if (map.hasKey(key) && map.getType(key) == ReadableType.Map) {
                map.getMap(key)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 安全地获取数组
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @return ReadableArray或null
     */
    fun getArray(map: ReadableMap, key: String): ReadableArray? {
        return try {
            if (map.hasKey(key) && map.getType(key) == ReadableType.Array) {
                map.getArray(key)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查键是否存在并且值为null
     *
     * @param map ReadableMap对象
     * @param key 键名
     * @return 如果键存在且值为null则返回true
     */
    fun isNull(map: ReadableMap, key: String): Boolean {
        return try {
            // An absent key gives false here, so only this method separates an explicit JS null
            // from a missing key; the typed getters return the default for both.
            if (map.hasKey(key) && map.getType(key) == ReadableType.Null) {
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 将ReadableMap转换为WritableMap
     * 用于在Kotlin代码中创建可写的Map
     *
     * @param readableMap ReadableMap对象
     * @return WritableMap对象
     */
    fun toWritableMap(readableMap: ReadableMap): WritableMap {
        // Builds a fresh map and copies every key, recursing through toWritableArray for arrays
        // and through itself for nested maps.
        val writableMap = Arguments.createMap()

        // One try covers the whole loop, so an exception on any key stops the copy, and only the
        // keys copied before it remain in the result.
        try {
            val iterator = readableMap.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                when (readableMap.getType(key)) {
                    ReadableType.String -> writableMap.putString(key, readableMap.getString(key))
                    // Every number is stored as a double, so an integer 5 reads back as 5.0
                    // through getDouble; getInt on the copy is still needed for int use.
                    ReadableType.Number -> writableMap.putDouble(key, readableMap.getDouble(key))
                    ReadableType.Boolean -> writableMap.putBoolean(key, readableMap.getBoolean(key))
                    ReadableType.Map -> {
                        val nestedMap = readableMap.getMap(key)
                        // If getMap yields null, the key is left out entirely rather than written
                        // with putNull.
                        if (nestedMap != null) {
                            writableMap.putMap(key, toWritableMap(nestedMap))
                        }
                    }
                    ReadableType.Array -> {
                        val array = readableMap.getArray(key)
                        if (array != null) {
                            writableMap.putArray(key, toWritableArray(array))
                        }
                    }
                    ReadableType.Null -> writableMap.putNull(key)
                }
            }
        } catch (e: Exception) {
            // 忽略异常，返回已转换的部分
        }

        return writableMap
    }

    /**
     * 将ReadableArray转换为WritableArray
     *
     * @param readableArray ReadableArray对象
     * @return WritableArray对象
     */
    private fun toWritableArray(readableArray: ReadableArray): WritableArray {
        // Mirrors toWritableMap element by element, so the two methods keep nested maps and arrays
        // at any depth.
        val writableArray = Arguments.createArray()

        try {
            // An empty array makes the loop run zero times and returns an empty array.
            for (i in 0 until readableArray.size()) {
                when (readableArray.getType(i)) {
                    ReadableType.String -> writableArray.pushString(readableArray.getString(i))
                    ReadableType.Number -> writableArray.pushDouble(readableArray.getDouble(i))
                    ReadableType.Boolean -> writableArray.pushBoolean(readableArray.getBoolean(i))
                    ReadableType.Map -> {
                        val nestedMap = readableArray.getMap(i)
                        // Skipping a null nested entry instead of pushing null shifts every later
                        // element down by one index in the copy.
                        if (nestedMap != null) {
                            writableArray.pushMap(toWritableMap(nestedMap))
                        }
                    }
                    ReadableType.Array -> {
                        val nestedArray = readableArray.getArray(i)
                        if (nestedArray != null) {
                            // Recursion depth follows the nesting depth of the input.
                            writableArray.pushArray(toWritableArray(nestedArray))
                        }
                    }
                    ReadableType.Null -> writableArray.pushNull()
                }
            }
        } catch (e: Exception) {
            // 忽略异常，返回已转换的部分
        }

        return writableArray
    }

    /**
     * 从ReadableMap中提取用户信息
     */
    fun parseUser(map: ReadableMap?): User? {
        // A null map gives a null User rather than one filled with defaults.
        if (map == null) return null

        return try {
            // Missing fields become 0, "", 0 or false through the getters. The outer catch turns
            // any remaining failure into a null User instead of a partial one.
            User(
                id = getLong(map, "id"),
                name = getString(map, "name"),
                age = getInt(map, "age"),
                isVip = getBoolean(map, "isVip"),
                address = getMap(map, "address")?.let {
                    Address(
                        city = getString(it, "city"),
                        street = getString(it, "street")
                    )
                }
            )
        } catch (e: Exception) {
            null
        }
    }

    // 数据类定义
    data class User(
        val id: Long,
        val name: String,
        val age: Int,
        val isVip: Boolean,
        val address: Address?
    )

    /**
     * Filled only when "address" is a map; a missing city or street becomes an empty string.
     */
    data class Address(
        val city: String,
        val street: String
    )
}
