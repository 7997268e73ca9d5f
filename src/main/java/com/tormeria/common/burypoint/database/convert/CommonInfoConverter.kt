/*
 * Room type converter that stores a CommonInfo as a Gson JSON string and rebuilds it on read. On
 * write, a null value or a serialization failure is stored as "{}". On read, null, empty or "{}"
 * text, a null parse result or a parse exception is treated as missing. In that case a CommonInfo
 * freshly built by BuryPointManager.assembleCommonInfoData is returned, so a row never yields
 * null.
 */
package com.tormeria.common.burypoint.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.CommonInfo
import com.tormeria.common.log.LogUtils

/**
 * 手动 JSON 序列化/反序列化
 * 使用 Gson Convert CommonInfo 到 String
 */
class CommonInfoConverter {
    private val gson = Gson()
    private val TAG: String = "CommonInfoConverter"

    @TypeConverter
    fun fromCommonInfo(value: CommonInfo?): String {
        if (value == null) {
            return "{}"
        }
        return try {
            gson.toJson(value) ?: "{}"
        } catch (e: Exception) {
            LogUtils.e(TAG, "fromCommonInfo error: ${e.message}")
            "{}"
        }
    }

    @TypeConverter
    fun toCommonInfo(value: String?): CommonInfo {
        // A row saved with a null CommonInfo therefore reads back as current data from
        // assembleCommonInfoData, not as an empty object.
        if (value.isNullOrEmpty() || value == "{}") {
            return BuryPointManager.assembleCommonInfoData()
        }
        return try {
            gson.fromJson(value, CommonInfo::class.java)?: BuryPointManager.assembleCommonInfoData()
        } catch (e: Exception) {
            LogUtils.e(TAG, "toCommonInfo error: ${e.message}, value: $value")
            BuryPointManager.assembleCommonInfoData()
        }
    }
}
