/*
 * A service contract that logs a named event with a `Bundle` of parameters. `PATH` holds its route
 * string.
 */
package com.prinora.mini.service

import android.os.Bundle

interface IAnalytics : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/analytics"
    }

    fun logEvent(event: String, params: Bundle)

}
