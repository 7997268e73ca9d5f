/*
 * Maps an app id to a built-in bundle hash. Only "demoapp" has one, and the class is open so
 * subclasses can override the lookup.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IBuiltinAppService

open class BuiltinAppService : BaseService(), IBuiltinAppService {

    override fun getAppBundleMD5(appId: String): String? {
        return when (appId) {
            "demoapp" -> "4dc40f2c5cc64e99ac2a927f54ec7766"
            else -> null
        }
    }

}
