/*
 * Returns the calling page's user agent under the key "userAgent", or INTERNAL when the call
 * arrives without a page.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.BaseApi

class UserAgentModule(context: ApiContext) : BaseApi(context) {

    @Api
    fun getRendererUserAgent(
        @ApiPage page: IPage?,
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val res = JSONObject()
        res["userAgent"] = page.userAgent
        return res
    }
}
