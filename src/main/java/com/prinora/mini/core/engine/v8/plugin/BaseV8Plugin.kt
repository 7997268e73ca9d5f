/*
 * Supplies the shared attach and close behaviour for V8 plugins. Attach stores the MiniApp that
 * subclasses read through app, and close only logs, so subclasses must override close to release
 * anything they hold.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.v8.V8Context
import com.prinora.mini.core.engine.v8.V8Plugin

abstract class BaseV8Plugin : V8Plugin {
    companion object {
        private const val TAG = "BaseV8Plugin"
    }

    /**
     * Volatile so the write in attach is visible to reads on other threads; a read before attach
     * logs an error and prints a stack trace, then still returns null.
     */
    @Volatile
    var app: MiniApp? = null
        get() {
            if (field == null) {
                MiniSDK.e(TAG, "access app before attach: $this")
                RuntimeException().printStackTrace()
            }
            return field
        }
        private set

    override fun attach(app: MiniApp) {
        MiniSDK.d(TAG, "attach: ${app.appId} $this")
        this.app = app
    }

    override fun close(v8Context: V8Context) {
        MiniSDK.d(TAG, "close: $this")
    }
}
