/*
 * Loads a MiniApp and shows or hides its presentation.
 */
package com.prinora.mini.core

import com.prinora.mini.core.app.MiniApp

interface IAppLoader {
    fun load(app: MiniApp)

    fun show()

    fun hide()
}
