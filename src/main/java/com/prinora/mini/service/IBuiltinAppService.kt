/*
 * A service contract that gives an MD5 string for an app's bundle, or null.
 */
package com.prinora.mini.service

interface IBuiltinAppService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/builtinApp"
    }

    fun getAppBundleMD5(appId: String): String?

}
