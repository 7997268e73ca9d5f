/*
 * Receives service readiness and subscription events addressed to pages or to the service.
 */
package com.prinora.mini.core

interface IAppEventHandler {
    fun onServiceReady()

    fun notifyPageSubscribeHandler(event: String, param: String?, viewIds: IntArray?)

    fun notifyServiceSubscribeHandler(event: String, param: String?, pageWebViewId: Int)
}
