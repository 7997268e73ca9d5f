/*
 * Returns the launch and enter options as new JSON objects filled with putAll, so adding or
 * removing top-level keys in a result leaves the app's own maps unchanged.
 */
package com.prinora.mini.api.lifecycle

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi

class LifecycleModule(context: ApiContext) : BaseApi(context) {

    @Api(executor = "JS")
    fun getLaunchOptions(): JSONObject {
        val result = JSONObject()
        result.putAll(app.launchOptions)
        return result
    }

    @Api(executor = "JS")
    fun getEnterOptions(): JSONObject {
        val result = JSONObject()
        result.putAll(app.enterOptions)
        return result
    }
}
