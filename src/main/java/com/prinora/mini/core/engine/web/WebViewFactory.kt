/*
 * Keeps a pool of at most one pre-built MiniWebView so that a mini app can skip WebView
 * construction at start. prepareAppWebView fills the pool once X5 has finished initialising. It
 * builds the view on a MutableContextWrapper around the Application and may load a blank page.
 * obtainAppWebView hands that view to an app, rebinding the wrapper to the app's context, or else
 * builds a fresh view through the app's engine factory.
 */
package com.prinora.mini.core.engine.web

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.core.web.X5Engine
import com.prinora.mini.utils.MiniSwitch
import java.util.Stack

object WebViewFactory {

    private const val TAG = "WebViewFactory"
    /**
     * Pool capacity: prepareAppWebView adds nothing while one view is waiting.
     */
    private const val MAX_SIZE = 1

    val webViews = Stack<MiniWebView>()

    private fun createAppWebView(app: MiniApp): MiniWebView {
        // Fresh views are built between begin and end calls on the engine factory; pooled views
        // skip this pair.
        app.engineFactory.beginCreateWebView()
        val webView = MiniWebView(app.context)
        app.engineFactory.endCreateWebView(webView)
        return webView
    }

    fun prepareAppWebView() {
        if (!X5Engine.isX5InitComplete() || webViews.size >= MAX_SIZE) {
            return
        }
        MiniSDK.d(TAG, "prepare web view")
        // Built on the Application so the view does not hold an activity while pooled. With no
        // Application, the method returns and nothing is pooled.
        val view = MiniWebView(MutableContextWrapper(MiniSDK.getApplication() ?: return))
        if (MiniSwitch.getBoolean("MINI_PREPARE_BLANK_WEB_VIEW", true)) {
            MiniSDK.runOnUiThread {
                val context = view.context
                // The context is checked because an app may have taken the view and rebound its
                // context before this runs; in that case the blank load is skipped.
                if (context is MutableContextWrapper && context.baseContext is Application) {
                    view.loadUrl("about:blank")
                }
            }
        }
        webViews.push(view)
    }

    fun obtainAppWebView(app: MiniApp): MiniWebView {
        var reusedWebView: MiniWebView? = null
        if (!webViews.isEmpty()) {
            // When the app forces the system WebView, an X5-backed pooled view stays in the pool
            // and a new view is built instead.
            reusedWebView = if (app.startParams.forceSysWebView.value) {
                val view = webViews.peek()
                if (!view.isX5Core) {
                    webViews.pop()
                } else {
                    null
                }
            } else {
                webViews.pop()
            }
        }
        if (reusedWebView != null) {
            MiniSDK.d(TAG, "hit cache: $reusedWebView")
            val context = reusedWebView.context
            if (context is MutableContextWrapper) {
                // Rebinds the pooled view to the app's context, so it stops referring to the
                // Application it was built on.
                context.baseContext = app.context
            }
            // Clears the history so any blank page loaded while pooled is not a back target.
            reusedWebView.clearHistory()
            return reusedWebView
        }
        return createAppWebView(app)
    }

    fun onX5Complete(isX5Available: Boolean) {
    }

    fun onStartupComplete(context: Context) {
    }
}
