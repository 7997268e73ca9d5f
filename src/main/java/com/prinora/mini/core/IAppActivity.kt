/*
 * Lets a host expose the MiniApp it is running.
 */
package com.prinora.mini.core

import com.prinora.mini.core.app.MiniApp

interface IAppActivity {
    val app: MiniApp
}
