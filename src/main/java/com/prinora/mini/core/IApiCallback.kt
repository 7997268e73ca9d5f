/*
 * Receiver for an API call's outcome: result, success, failure or cancellation.
 */
package com.prinora.mini.core

import com.alibaba.fastjson.JSONObject

/**
 * API回调
 */
interface IApiCallback {
    fun onResult(result: JSONObject?)
    fun onSuccess(result: JSONObject?)
    fun onSuccess()
    fun onFail()
    fun onCancel()
}
