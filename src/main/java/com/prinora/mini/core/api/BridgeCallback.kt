/*
 * Callback handed to an API for one event. Each outcome removes the event from ApiManager, then
 * sends a JSON string back through the bridge, keyed by the event's callbackId.
 */
package com.prinora.mini.core.api

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiBridge
import com.prinora.mini.core.IApiCallback

class BridgeCallback(
    private val apiManager: ApiManager,
    private val event: Event,
    private val bridge: IApiBridge
) : IApiCallback {

    override fun onSuccess() {
        onSuccess(ApiError.OK)
    }

    override fun onSuccess(result: JSONObject?) {
        onResult(result)
    }

    override fun onFail() {
        onResult(ApiError.FAIL)
    }

    override fun onCancel() {
        onResult(ApiError.CANCEL)
    }

    override fun onResult(result: JSONObject?) {
        apiManager.removeEvent(event)
        bridge.callback(event.callbackId, assembleResult(result))
    }

    /**
     * A null result becomes ApiError.OK; a result without errno is copied and merged with
     * ApiError.OK, whose keys overwrite any with the same name.
     */
    private fun assembleResult(result: JSONObject?): String {
        var data = result ?: ApiError.OK
        if (!data.containsKey("errno")) {
            val obj = JSONObject()
            obj.putAll(data)
            obj.putAll(ApiError.OK)
            data = obj
        }
        return data.toString()
    }
}
