/*
 * Returns length random bytes from SecureRandom, encoded as Base64 text under the key
 * randomValues.
 */
package com.prinora.mini.api.security

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import java.security.SecureRandom

class SecurityModule(context: ApiContext)
    : BaseApi(context) {

    @Api
    fun getRandomValues(@ApiVariable(name = "length")length: Int): JSONObject {
        // Caps requests at 1 MiB (1048576 bytes); a larger length returns FAIL before any buffer
        // is allocated.
        if (length > 1024 * 1024) {
            return ApiError.FAIL
        }
        val rnd = ByteArray(length)
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(rnd)
        // Base64.DEFAULT ends its output with a newline, which trim removes.
        val base = Base64.encodeToString(rnd, Base64.DEFAULT).trim()
        return JSONObject().apply {
            put("randomValues", base)
        }
    }
}
