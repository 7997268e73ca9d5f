package com.prinora.mini.api.env

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi

class EnvModule(context: ApiContext) : BaseApi(context) {

    /**
     * Runs on the JS executor and builds a fresh object on every call, so callers may change the
     * result freely.
     */
    @Api(executor = "JS")
    fun env(): JSONObject {
        val options = JSONObject()
        // A p4file URL, the same scheme that saveFile returns as savedFilePath.
        options["USER_DATA_PATH"] = "p4file://usr"
        return options
    }
}
