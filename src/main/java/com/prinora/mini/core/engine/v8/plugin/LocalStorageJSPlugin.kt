/*
 * Exposes a global localStorage object in V8 whose getItem, setItem, removeItem, clear and length
 * delegate to the storage held by the attached app's window. Attach prepares that storage after
 * storing the app. Each callback looks up app at call time, so calls made before attach do nothing
 * and length reads as 0. Exceptions from argument reading or from the storage go to the context's
 * error handler instead of reaching the script.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.eclipsesource.v8.JavaCallback

import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.v8.V8Context

class LocalStorageJSPlugin : BaseV8Plugin() {
    override fun attach(app: MiniApp) {
        super.attach(app)
        // Runs after super.attach so that app is already set when the storage is prepared.
        app.window.localStorage.setup()
    }

    override fun setup(v8Context: V8Context) {
        val localStorage =
            V8Object(v8Context.v8).apply {
                registerJavaMethod(
                    JavaCallback { _, args ->
                        val app = app ?: return@JavaCallback null
                        // Without an app, getItem returns null to the script. Keys are taken by
                        // position and stringified, so getItem(5) looks up the key "5"; on an
                        // exception the error is reported and null is returned.
                        try {
                            val key = args[0].toString()
                            return@JavaCallback app.window.localStorage.getItem(key)
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                            null
                        }
                    },
                    "getItem",
                )
                // setItem, removeItem and clear return nothing to the script. Both key and value
                // are stringified before storing, so a number value is stored as its text form.
                registerJavaMethod(
                    { _, args ->
                        val app = app ?: return@registerJavaMethod
                        try {
                            val key = args[0].toString()
                            val value = args[1].toString()
                            app.window.localStorage.setItem(key, value)
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                        }
                    },
                    "setItem",
                )
                registerJavaMethod(
                    { _, args ->
                        val app = app ?: return@registerJavaMethod
                        try {
                            val key = args[0].toString()
                            app.window.localStorage.removeItem(key)
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                        }
                    },
                    "removeItem",
                )
                registerJavaMethod(
                    { _, _ ->
                        val app = app ?: return@registerJavaMethod
                        try {
                            app.window.localStorage.clear()
                        } catch (e: Exception) {
                            v8Context.errorHandler.invoke(e)
                        }
                    },
                    "clear",
                )
                // length is defined as a getter rather than a method, so each read of
                // localStorage.length calls back into the storage and reflects its current size.
                executeJSFunction(
                    "__defineGetter__",
                    "length",
                    V8Function(v8Context.v8) { _, _ ->
                        val app = app ?: return@V8Function 0
                        return@V8Function app.window.localStorage.length()
                    },
                )
            }
        v8Context.v8.add("localStorage", localStorage)
    }
}
