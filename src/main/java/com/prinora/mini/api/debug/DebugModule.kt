/*
 * Exposes setEnableDebug, which switches web-contents debugging in the X5 engine on or off from
 * the enableDebug argument and always answers ApiError.OK.
 */
package com.prinora.mini.api.debug

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.web.X5Engine

class DebugModule (apiContext: ApiContext): BaseApi(apiContext) {

    @Api
    fun setEnableDebug(@ApiVariable(name = "enableDebug") enableDebug: Boolean): JSONObject {
        X5Engine.setWebContentsDebuggingEnabled(enableDebug)
        return ApiError.OK
    }
}
