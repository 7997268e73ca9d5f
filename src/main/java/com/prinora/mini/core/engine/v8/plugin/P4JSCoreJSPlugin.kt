/*
 * Installs a global P4JSCore object in V8 whose publishHandler and invokeHandler take an event
 * name, a params string and a callback id. They pass these to a MiniJSCore and return its string
 * answer to the script. The core is the jsCore field when set, otherwise the one reached through
 * the attached app's engine app service, looked up again on each call. A missing core, a null
 * answer or a thrown exception all end as an empty string, and exceptions are also sent to the
 * context's error handler.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.eclipsesource.v8.JavaCallback

import com.eclipsesource.v8.V8Object
import com.prinora.mini.core.engine.v8.V8Context
import com.prinora.mini.core.web.MiniJSCore

class P4JSCoreJSPlugin : BaseV8Plugin() {
    companion object {
        private const val TAG = "P4JSCoreJSPlugin"
    }

    /**
     * When this is left null, every call falls back to the core on the app's service.
     */
    var jsCore: MiniJSCore? = null

    override fun setup(v8Context: V8Context) {
        val p4jscore =
            V8Object(v8Context.v8).apply {
                registerJavaMethod(
                    JavaCallback { _, args ->
                        try {
                            // Arguments are read by position as event, params and callback id,
                            // each stringified.
                            val event = args[0].toString()
                            val params = args[1].toString()
                            val callbackID = args[2].toString()
                            return@JavaCallback publishHandler(event, params, callbackID)
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                            ""
                        }
                    },
                    "publishHandler",
                )
                registerJavaMethod(
                    JavaCallback { _, args ->
                        try {
                            val event = args[0].toString()
                            val params = args[1].toString()
                            val callbackID = args[2].toString()
                            return@JavaCallback invokeHandler(event, params, callbackID)
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                            ""
                        }
                    },
                    "invokeHandler",
                )
            }
        v8Context.v8.add("P4JSCore", p4jscore)
    }

    private fun publishHandler(
        event: String,
        params: String,
        callbackID: String,
    ): String {
        // An explicitly set jsCore wins; the app chain is walked only when it is null, and a null
        // link anywhere on that chain leaves no core.
        var core = jsCore
        if (core == null) {
            core = app?.engine?.appService?.jsCore
        }
        if (core != null) {
            val data = core.publishHandler(event, params, callbackID)
            if (data != null) {
                return data
            }
        }
        // The same empty string stands for both a missing core and a null reply, so the script
        // cannot tell them apart.
        return ""
    }

    private fun invokeHandler(
        event: String,
        params: String,
        callbackID: String,
    ): String {
        // Resolves the core the same way as publishHandler, but sends the request to the core's
        // invokeHandler.
        var core = jsCore
        if (core == null) {
            core = app?.engine?.appService?.jsCore
        }
        if (core != null) {
            val data = core.invokeHandler(event, params, callbackID)
            if (data != null) {
                return data
            }
        }
        return ""
    }
}
