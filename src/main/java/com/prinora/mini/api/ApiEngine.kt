/*
 * Lets the ApiManager base resolve API names to classes by delegating the lookup to ApiStore.
 */
package com.prinora.mini.api

import com.prinora.mini.core.IApi
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiManager

class ApiEngine(context: ApiContext) : ApiManager(context) {
    override fun obtainApiClass(name: String): Class<out IApi>? {
        return ApiStore.findApiClass(name)
    }
}
