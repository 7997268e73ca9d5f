/*
 * Handles postMessage calls from an embedded web page by wrapping the caller's params with the
 * event's page and embedded web view ids. It then sends them to the service side as an
 * EmbedWebView.onPostMessage notification and reports success.
 */
package com.prinora.mini.api.webview

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiEvent
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.api.Event

@Suppress("unused")
class H5Module(context: ApiContext) : BaseApi(context) {

    companion object {
        const val POST_MESSAGE = "postMessage"
    }

    @Api(POST_MESSAGE)
    fun postMessage(
            @ApiEvent event: Event,
            @ApiParam param: JSONObject,
            @ApiCallback callback: IApiCallback
    ) {
        app.apply {
            // Both ids travel with the data so the service side can tell which page and which
            // embedded view sent it.
            val data = JSONObject().also {
                it["pageId"] = event.pageWebViewId
                it["htmlId"] = event.embedWebViewId
                it["data"] = param
            }
            //通知主页面
            notifyServiceSubscribeHandler("EmbedWebView.onPostMessage", data)

            callback.onSuccess()
        }
    }
}
