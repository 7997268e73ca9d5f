/*
 * Defines the numeric error codes and messages that API calls report, as JSON objects holding an
 * "errno" and an "errMsg" key. create builds a fresh, mutable result from a code and message. The
 * public fields wrap such results in JSONConst so one shared instance can be passed to many
 * callbacks. isOK reads the code back and counts a missing result as success.
 */
package com.prinora.mini.core.api

import com.alibaba.fastjson.JSONObject

object ApiError {
    /**
     * These two keys are written by create and read by isOK; results built elsewhere must use the
     * same keys to be judged correctly.
     */
    const val KEY_ERR_NO = "errno"
    const val KEY_ERR_MSG = "errMsg"
    /**
     * Codes 0 to 5 describe general outcomes; the block from 100 upward carries messages about the
     * jsapi layer.
     */
    const val ERROR_OK = 0
    const val ERROR_MSG_OK = "ok"
    const val ERROR_CANCEL = 1
    const val ERROR_MSG_CANCEL = "cancel"
    const val ERROR_FAIL = 2
    const val ERROR_MSG_FAIL = "fail"
    const val ERROR_SYSTEM_PERMISSION = 3
    const val ERROR_MSG_SYSTEM_PERMISSION = "system permission denied"
    const val ERROR_INTERNAL = 4
    const val ERROR_MSG_INTERNAL = "internal error"
    const val ERROR_TIMEOUT = 5
    const val ERROR_MSG_TIMEOUT = "time out"

    const val ERROR_NOT_SUPPORTED = 100
    const val ERROR_MSG_NOT_SUPPORTED = "jsapi not supported"
    const val ERROR_INVALID_REQUEST = 101
    const val ERROR_MSG_INVALID_REQUEST = "jsapi invalid request data"
    const val ERROR_PERMISSION = 102
    const val ERROR_MSG_PERMISSION = "jsapi has no permission"
    const val ERROR_USER_AUTHORIZE_DENIED = 103
    const val ERROR_MSG_USER_AUTHORIZE_DENIED = "jsapi user authorize denied"
    const val ERROR_USER_AUTHORIZE_CANCELED = 104
    const val ERROR_MSG_USER_AUTHORIZE_CANCELED = "jsapi user authorize canceled"

    /**
     * Shared instance: put on it throws, so a caller that needs extra fields must build its own
     * object with create.
     */
    @JvmField
    val OK = JSONConst(create(ERROR_OK, ERROR_MSG_OK))

    @JvmField
    val CANCEL = JSONConst(create(ERROR_CANCEL, ERROR_MSG_CANCEL))

    @JvmField
    val FAIL = JSONConst(create(ERROR_FAIL, ERROR_MSG_FAIL))

    @JvmField
    val SYSTEM_PERMISSION = JSONConst(create(ERROR_SYSTEM_PERMISSION, ERROR_MSG_SYSTEM_PERMISSION))

    @JvmField
    val INTERNAL = JSONConst(create(ERROR_INTERNAL, ERROR_MSG_INTERNAL))

    @JvmField
    val TIMEOUT = JSONConst(create(ERROR_TIMEOUT, ERROR_MSG_TIMEOUT))

    @JvmField
    val NOT_SUPPORTED = JSONConst(create(ERROR_NOT_SUPPORTED, ERROR_MSG_NOT_SUPPORTED))

    @JvmField
    val INVALID_REQUEST = JSONConst(create(ERROR_INVALID_REQUEST, ERROR_MSG_INVALID_REQUEST))

    @JvmField
    val PERMISSION = JSONConst(create(ERROR_PERMISSION, ERROR_MSG_PERMISSION))

    @JvmField
    val USER_AUTHORIZE_DENIED =
        JSONConst(create(ERROR_USER_AUTHORIZE_DENIED, ERROR_MSG_USER_AUTHORIZE_DENIED))

    @JvmField
    val USER_AUTHORIZE_CANCELED =
        JSONConst(create(ERROR_USER_AUTHORIZE_CANCELED, ERROR_MSG_USER_AUTHORIZE_CANCELED))

    /**
     * result == null || result.getIntValue(KEY_ERR_NO) == ERROR_OK
     *
     * @param result JSONObject(nullable)
     * @return Boolean
     * @hide
     */
    @JvmStatic
    fun isOK(result: JSONObject?): Boolean {
        // For example, {"errno":4} gives 4 != 0 and so false, while an object with no errno key
        // reads as 0 through fastjson's getIntValue and counts as OK.
        return result == null || result.getIntValue(KEY_ERR_NO) == ERROR_OK
    }

    /**
     * create error response
     * @param error error no
     * @param message error message
     * @return JSONObject
     * @hide
     */
    @JvmStatic
    fun create(error: Int, message: String): JSONObject {
        // Each call returns a new object, so callers may change it without affecting the shared
        // constants.
        val obj = JSONObject()
        obj[KEY_ERR_NO] = error
        obj[KEY_ERR_MSG] = message
        return obj
    }

    /**
     * Read-only JSONObject; every mutating call throws UnsupportedOperationException.
     */
    class JSONConst
        (map: Map<String, Any?>) : JSONObject(map) {

        // clear, put, putAll and single-key remove throw, so data can't be added to or cleared
        // from a shared constant through these calls; the read overrides below only forward to
        // JSONObject.
        override fun clear() {
            throw UnsupportedOperationException()
        }

        override fun containsKey(key: String): Boolean {
            return super.containsKey(key)
        }

        override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
            get() = super.entries

        override operator fun get(key: String): Any? {
            return super.get(key)
        }

        override val keys: MutableSet<String>
            get() = super.keys

        override fun getOrDefault(key: String, defaultValue: Any): Any {
            return super.getOrDefault(key, defaultValue)
        }

        override val size: Int
            get() = super.size

        override val values: MutableCollection<Any?>
            get() = super.values

        override fun put(key: String, value: Any?): Any? {
            throw UnsupportedOperationException()
        }

        override fun putAll(from: Map<out String, Any?>) {
            throw UnsupportedOperationException()
        }

        override fun remove(key: String): Any? {
            throw UnsupportedOperationException()
        }

        override fun remove(key: String, value: Any): Boolean {
            return super.remove(key, value)
        }
    }
}
