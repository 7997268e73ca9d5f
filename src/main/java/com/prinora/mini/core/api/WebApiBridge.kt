/*
 * ApiBridge that sends scripts to its MiniWebView by loading them as a URL; events default to the
 * service origin.
 */
package com.prinora.mini.core.api

import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.web.MiniWebView

class WebApiBridge(app: MiniApp, private val webView: MiniWebView, apiManager: ApiManager? = null, from: String = Event.FROM_SERVICE, ) :
    ApiBridge(app, apiManager, from) {

    override fun loadScript(script: String) {
        webView.loadUrl(script)
    }
}
