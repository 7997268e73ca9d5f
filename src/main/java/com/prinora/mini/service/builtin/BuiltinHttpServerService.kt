/*
 * Implements the HTTP server service; initServer accepts the application but performs no setup.
 */
package com.prinora.mini.service.builtin

import android.app.Application
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IMiniHttpServerService

class BuiltinHttpServerService : BaseService(), IMiniHttpServerService {

    override fun initServer(application: Application) {
    }
}
