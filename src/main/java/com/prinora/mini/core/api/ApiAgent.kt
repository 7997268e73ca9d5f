/*
 * Forwarding IApiCallback that passes each outcome to an optional target, then ends the tracked
 * event by removing it from its ApiManager.
 */
package com.prinora.mini.core.api

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback

open class ApiAgent(private val target: IApiCallback?) : IApiCallback {
    var apiManager: ApiManager? = null
    var event: Event? = null

    /**
     * Removes the event only when both apiManager and event were set, then clears both, so a
     * second outcome just forwards to the target without another removal.
     */
    private fun onApiEventComplete() { // 事件完成
        if (event != null && apiManager != null) {
            apiManager!!.removeEvent(event!!)
        }
        event = null
        apiManager = null
    }

    override fun onResult(result: JSONObject?) {
        if (target != null) {
            target.onResult(result)
        }
        onApiEventComplete()
    }

    override fun onSuccess(result: JSONObject?) {
        if (target != null) {
            target.onSuccess(result)
        }
        onApiEventComplete()
    }

    override fun onSuccess() {
        if (target != null) {
            target.onSuccess()
        }
        onApiEventComplete()
    }

    override fun onFail() {
        if (target != null) {
            target.onFail()
        }
        onApiEventComplete()
    }

    override fun onCancel() {
        if (target != null) {
            target.onCancel()
        }
        onApiEventComplete()
    }
}
