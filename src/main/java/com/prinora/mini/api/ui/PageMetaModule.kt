/*
 * Handles the setPageMeta call by passing pageOrientation unchanged to the app's orientation
 * setter, returning OK when that setter reports success and FAIL otherwise.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

class PageMetaModule(context: ApiContext) : BaseApi(context) {

    @Api
    fun setPageMeta(
        @ApiVariable(name = "pageOrientation") pageOrientation: String
    ): JSONObject {
        return if (app.setActivityOrientation(pageOrientation)) {
            ApiError.OK
        } else {
            ApiError.FAIL
        }
    }
}
