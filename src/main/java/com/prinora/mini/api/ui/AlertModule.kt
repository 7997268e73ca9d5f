/*
 * Lets a caller switch the before-unload alert on with a message, or off, by writing an enabled
 * flag and a message on app.window.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

class AlertModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun enableAlertBeforeUnload(@ApiVariable(name = "message") message: String): JSONObject {
        // Because an empty message is rejected, an enabled alert always has non-empty text.
        if (message.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        app.window.alertBeforeUnloadEnabled = true
        app.window.alertBeforeUnloadMessage = message
        return ApiError.OK
    }

    @Api
    fun disableAlertBeforeUnload(): JSONObject {
        app.window.alertBeforeUnloadEnabled = false
        // Both fields are reset together, so after a disable the flag and the message agree.
        app.window.alertBeforeUnloadMessage = ""
        return ApiError.OK
    }

}
