/*
 * Logs and prints each exception from a context's queued task. Script exceptions are also sent to
 * the app's tracker with file and line, and a missing JS message becomes an empty string.
 */
package com.prinora.mini.core.engine.v8

import com.eclipsesource.v8.V8ScriptException
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp

object V8ErrorHandler {

    private const val TAG = "V8ErrorHandler"

    fun handle(e: Exception, app: MiniApp) {
        MiniSDK.e(TAG, "${e.message}")
        e.printStackTrace()
        if (e is V8ScriptException) {
            app.track.onV8ServiceJsError(e.jsMessage ?: "", e.fileName, e.lineNumber)
        }
    }
}
