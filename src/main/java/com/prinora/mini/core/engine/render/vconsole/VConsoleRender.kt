/*
 * Injects a script into a MiniWebView page that loads vConsole from V_CONSOLE_URL and creates the
 * global vConsole once it has loaded, at most once per viewId.
 */
package com.prinora.mini.core.engine.render.vconsole

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.web.MiniWebView

/**
 * VConsole 渲染器
 */
class VConsoleRender(val app: MiniApp) {

    companion object {
        private const val TAG = "VConsoleRender"
        const val V_CONSOLE_URL = "https://unpkg.com/vconsole@latest/dist/vconsole.min.js"
        /**
         * The script checks for an existing vScript global, so evaluating it again in the same
         * page adds no second script tag.
         */
        @JvmField
        val V_CONSOLE_RENDER_SCRIPT = """
            // render vConsole by prinora
            if (typeof(vScript) == 'undefined') {
              console.log('vScript begin');
              vScript = document.createElement('script');
              vScript.src = '$V_CONSOLE_URL';
              vScript.onload = function() {
                console.log('vScript onload');
                vConsole = new window.VConsole();
                console.log('vConsole done');
              }
              document.body.appendChild(vScript);
              console.log('vScript end');
            } else {
              console.log('vScript exists');
            }
        """.trimIndent()
    }

    /**
     * Records the viewId of each web view already handled. The code here never removes entries.
     */
    private var renderedMap = HashMap<Int, Boolean>()

    fun render(webView: MiniWebView) {
        if (renderedMap.contains(webView.viewId)) {
            return
        }
        // The view is marked before the delayed post, so a second call for the same view returns
        // even if the first script has not run yet.
        renderedMap[webView.viewId] = true
        MiniSDK.runOnUiThread({
            MiniSDK.d(TAG, "render: $webView")
            webView.evaluateJavascript(V_CONSOLE_RENDER_SCRIPT, null)
        }, 0)
    }
}
