/*
 * ApiBridge backed by V8 that runs each loaded script on the context's thread, named by the app's
 * service URL. It releases any V8 object the script returns, so no handle is left open.
 */
package com.prinora.mini.core.engine.v8

import com.eclipsesource.v8.Releasable
import com.prinora.mini.core.api.ApiBridge
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.MiniApp

class V8JSBridge(app: MiniApp, private val jsContext: V8Context, apiManager: ApiManager? = null, from: String = "service") : ApiBridge(app, apiManager, from) {

    override fun loadScript(script: String) = jsContext.post {
        (jsContext.v8.executeScript(script, app.serviceUrl) as? Releasable)?.release()
    }
}
