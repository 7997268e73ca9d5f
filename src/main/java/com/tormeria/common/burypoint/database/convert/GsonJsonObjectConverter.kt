/*
 * Room type converter between a Gson JsonObject and its JSON text. A null object or a toString
 * failure is stored as "{}". On read, null, empty or "{}" text, a null parse result or text that
 * fails to parse as a JSON object all give a new empty JsonObject, so the column never maps to
 * null.
 */
package com.tormeria.common.burypoint.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormeria.common.log.LogUtils

/**
 * 使用 Gson 进行 JSON 序列化/反序列化
 *
 * 使用 Gson 来序列化 JsonObject
 */
class GsonJsonObjectConverter {
    private val gson = Gson()
    private val TAG: String = "GsonJsonObjectConverter"

    @TypeConverter
    fun fromJsonObject(value: JsonObject?): String {
        if (value == null) {
            return "{}"
        }
        return try {
            value.toString() ?: "{}"
        } catch (e: Exception) {
            LogUtils.e(TAG, "fromJsonObject error: ${e.message}")
            "{}"
        }
    }

    @TypeConverter
    fun toJsonObject(value: String?): JsonObject {
        if (value.isNullOrEmpty() || value == "{}") {
            return JsonObject()
        }
        return try {
            gson.fromJson(value, JsonObject::class.java) ?: JsonObject()
        } catch (e: Exception) {
            LogUtils.e(TAG, "toJsonObject error: ${e.message}, value: $value")
            JsonObject()
        }
    }
}
