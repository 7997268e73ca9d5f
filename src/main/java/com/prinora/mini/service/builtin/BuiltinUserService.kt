/*
 * Built-in user service with no user source: getUserId logs under debug mode and always returns an
 * empty ID.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IUserService

internal class BuiltinUserService : BaseService(), IUserService {

    companion object {
        private const val TAG = "BuiltinUserService"
    }

    override fun getUserId(): String {
        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "getUserId")
        }
        return ""
    }
}
