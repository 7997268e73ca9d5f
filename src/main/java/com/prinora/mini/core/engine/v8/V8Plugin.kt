/*
 * Hooks a V8Context calls on its runtime thread: setup when registered, attach on binding, close
 * at teardown.
 */
package com.prinora.mini.core.engine.v8

import com.prinora.mini.core.app.MiniApp

interface V8Plugin {

    fun setup(v8Context: V8Context)

    fun close(v8Context: V8Context)

    fun attach(app: MiniApp)
}
