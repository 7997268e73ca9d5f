/*
 * Supplies the base HTTP URL for the gateway service; every call returns an empty string and, in
 * debug mode, logs a warning.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IGatewayService

class BuiltinGatewayService : BaseService(), IGatewayService {
    
    override fun getBaseHttpUrl(): String {
        if (MiniSDK.isDebug() == true) MiniSDK.w(TAG, "getBaseHttpUrl")
        // no gateway
        return ""
    }

    companion object {
        private const val TAG = "BuiltinGatewayService"
    }
}
