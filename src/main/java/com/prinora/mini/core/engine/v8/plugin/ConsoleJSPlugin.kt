/*
 * Installs a global console object in the V8 context. Its log, info, error and warn methods pass
 * their space-joined arguments to the SDK logger at the matching level. In debug mode each message
 * also carries the JS call stack, captured by creating a fresh Error inside V8 and trimming its
 * stack text.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.engine.v8.V8Context

class ConsoleJSPlugin : BaseV8Plugin() {
    companion object {
        private const val TAG = "ConsoleJSPlugin"
        private const val JS_ERROR_CLASS = "Error"
    }

    override fun setup(v8Context: V8Context) {
        val console =
            V8Object(v8Context.v8).apply {
                // Each of the four callbacks ignores the JS receiver. A null isDebug result counts
                // as non-debug, so only an explicit true pays for the stack capture.
                registerJavaMethod(
                    { _, args ->
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.d(TAG, formatArgs(args) + " " + getJSStackTrace(v8Context.v8))
                        } else {
                            MiniSDK.d(TAG, formatArgs(args))
                        }
                    },
                    "log",
                )
                registerJavaMethod(
                    { _, args ->
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.i(TAG, formatArgs(args) + " " + getJSStackTrace(v8Context.v8))
                        } else {
                            MiniSDK.i(TAG, formatArgs(args))
                        }
                    },
                    "info",
                )
                registerJavaMethod(
                    { _, args ->
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.e(TAG, formatArgs(args) + " " + getJSStackTrace(v8Context.v8))
                        } else {
                            MiniSDK.e(TAG, formatArgs(args))
                        }
                    },
                    "error",
                )
                registerJavaMethod(
                    { _, args ->
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.w(TAG, formatArgs(args) + " " + getJSStackTrace(v8Context.v8))
                        } else {
                            MiniSDK.w(TAG, formatArgs(args))
                        }
                    },
                    "warn",
                )
            }
        // Scripts can only see the object once it is added to the global object under the name
        // console.
        v8Context.v8.add("console", console)
    }

    private fun getJSStackTrace(v8: V8): String {
        try {
            // Calls Error as a function with no arguments, which yields a new Error whose stack
            // lists the JS frames active at the console call.
            val error = v8.executeObjectFunction(JS_ERROR_CLASS, null)
            try {
                // Drops the leading Error name so the appended text starts with the frame lines;
                // the handle is released in finally even if reading stack throws.
                return error.getString("stack").substring("Error".length)
            } finally {
                error.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Joins the arguments with single spaces, using each element's string form, so
     * console.log('a', 1) gives a 1. A null argument array gives an empty string.
     */
    private fun formatArgs(args: V8Array?): String {
        if (args == null) {
            return ""
        }
        val length = args.length()
        val sb = StringBuilder()
        for (i in 0 until length) {
            if (i != 0) sb.append(' ')
            sb.append(args[i])
        }
        return sb.toString()
    }
}
