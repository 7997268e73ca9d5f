/*
 * Registers three extra API classes with ApiStore when registerExtraApis is called, among them the
 * location and schedule APIs above.
 */
package com.prinora.mini.app.service

import com.prinora.mini.api.ApiStore
import com.prinora.mini.app.api.LoctionAppApi
import com.prinora.mini.app.api.ScheduleAppApi
import com.prinora.mini.app.api.WKAppApi
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IExtraApiService

class ExtraApiService : BaseService(), IExtraApiService {
    override fun registerExtraApis() {
        ApiStore.registerApi(WKAppApi::class.java)
        ApiStore.registerApi(LoctionAppApi::class.java)
        ApiStore.registerApi(ScheduleAppApi::class.java)
    }
}
