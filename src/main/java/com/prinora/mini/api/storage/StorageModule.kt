/*
 * Exposes key-value storage to API callers through app.window.localStorage, with set, get, remove,
 * clear and batch forms. Each method returns either a JSONObject result or an ApiError constant.
 * The two write paths, setStorage and batchSetStorage, check the current store size against 10240
 * before writing, and getStorageInfo reports that same limit. Reads return the stored values under
 * "data" or "dataList".
 */
package com.prinora.mini.api.storage

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.api.file.FileSystemManager
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

class StorageModule(apiContext: ApiContext) : BaseApi(apiContext) {
    @Api
    fun setStorage(
        @ApiParam param: JSONObject,
        @ApiVariable(name = "key") key: String
    ): JSONObject {
        if (key.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        // Size is read before this write is made. A store at or below 10240 accepts the write, and
        // a store above it refuses every further write until entries are removed.
        if (app.window.localStorage.fileSize() > 10240L) {
            return FileSystemManager.ERR_STORAGE_LIMIT
        }

        // A missing or JSON-null "data" entry is rejected. Any other JSON value, including false
        // or an empty string, is stored as is.
        val data = param["data"] ?: return ApiError.INVALID_REQUEST

        app.window.localStorage.setItemData(key, data)

        return ApiError.OK
    }

    @Api
    fun getStorage(@ApiVariable(name = "key") key: String): JSONObject {
        if (key.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        // A key with no stored value returns INVALID_REQUEST instead of an empty result, so
        // callers see the same error as for a blank key.
        val value: Any = app.window.localStorage.getItemData(key) ?: return ApiError.INVALID_REQUEST

        val result = JSONObject()
        result["data"] = value
        return result
    }

    @Api
    fun getStorageInfo(): JSONObject {
        val result = JSONObject()
        result["keys"] = app.window.localStorage.keys()
        result["currentSize"] = app.window.localStorage.fileSize()
        result["limitSize"] = 10240L
        return result
    }

    @Api
    fun removeStorage(@ApiVariable(name = "key") key: String): JSONObject {
        if (key.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        app.window.localStorage.removeItem(key)
        return ApiError.OK
    }

    @Api
    fun clearStorage(): JSONObject {
        app.window.localStorage.clear()
        return ApiError.OK
    }

    @Api
    fun batchSetStorage(@ApiVariable(name = "kvList") kvList: JSONArray): JSONObject {
        // An empty list is an error, not a no-op.
        if (kvList.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        if (app.window.localStorage.fileSize() > 10240L) {
            return FileSystemManager.ERR_STORAGE_LIMIT
        }

        // Entries that are not JSON objects, or whose "key" is null or empty, are skipped
        // silently. The batch still returns OK even when some or all entries were ignored.
        for (kv in kvList) {
            if (kv is JSONObject) {
                val key = kv.getString("key")
                if (key.isNullOrEmpty()) {
                    continue
                }
                app.window.localStorage.setItemData(key, kv["value"])
            }
        }

        return ApiError.OK
    }

    @Api
    fun batchGetStorage(@ApiVariable(name = "keyList") keyList: JSONArray): JSONObject {
        if (keyList.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }

        val dataList = JSONArray()
        // The output keeps the input order and length. For example, keyList ["a", null, 5] gives
        // [value of "a", null, value of "5"], and keys with no stored value add null.
        for (value in keyList) {
            if (value != null) {
                dataList.add(app.window.localStorage.getItemData(value.toString()))
            } else {
                dataList.add(null)
            }
        }

        val result = JSONObject()
        result["dataList"] = dataList
        return result
    }
}
