/*
 * Passes every outgoing OkHttp request through unchanged, logging it first in debug mode.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IRequestInterceptor
import okhttp3.Request

class BuiltinRequestInterceptor : BaseService(), IRequestInterceptor {

    override fun onInterceptRequest(request: Request): Request {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "onInterceptRequest: $request")
        // The same Request instance is returned, so its URL, headers and body stay exactly as the
        // caller built them.
        return request
    }

    companion object {
        private const val TAG = "BuiltinRequestInterceptor"
    }
}
