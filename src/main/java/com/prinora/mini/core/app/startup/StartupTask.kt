/*
 * Base for startup tasks, binding each task to the MiniApp it starts.
 */
package com.prinora.mini.core.app.startup

import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.task.Task

abstract class StartupTask<V>(val app: MiniApp) : Task<V>()
