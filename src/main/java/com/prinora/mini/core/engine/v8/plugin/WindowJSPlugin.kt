/*
 * Registers a global addEventListener for JavaScript that only logs the call, including its first
 * argument when one is given; no listener is stored or ever invoked.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.engine.v8.V8Context

class WindowJSPlugin : BaseV8Plugin() {
    companion object {
        private const val TAG = "WindowJSPlugin"
    }

    override fun setup(v8Context: V8Context) {
        v8Context.v8.registerJavaMethod(
            { receiver, parameters ->
                if ((parameters?.length() ?: 0) > 0) {
                    MiniSDK.d(TAG, "addEventListener: ${parameters.get(0)}")
                    return@registerJavaMethod
                }
                MiniSDK.d(TAG, "addEventListener")
            },
            "addEventListener"
        )
    }
}
