/*
 * Keeps all of WebEngine's page handling but runs the app service in V8JSService and reports
 * engine type 2, so onServiceReady skips the vConsole render.
 */
package com.prinora.mini.core.engine

import com.prinora.mini.core.IAppService
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.v8.V8JSService

class WebPlusEngine(app: MiniApp) : WebEngine(app) {
    override fun createAppService(apiManager: ApiManager): IAppService {
        return V8JSService(app, apiManager)
    }

    override val engineType: Int
        get() = 2
}
