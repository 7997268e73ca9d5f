/*
 * Waits until the X5 web engine has finished initializing and reports the outcome through finish:
 * 0 when ready, 5 when the wait timed out, 4 when the app is destroyed. call returns at once, and
 * unless the engine is already ready or the app destroyed, the real result comes later. It arrives
 * from the UI thread through checkX5InitComplete or x5Callback.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.core.web.X5Engine

internal class CheckX5EngineTask(app: MiniApp) : StartupTask<Int>(app) {

    companion object {
        private const val TAG = "CheckX5EngineTask"

        private const val CHECK_TIMEOUT = 10000L
    }

    override val async: Boolean
        get() = true

    var x5InitTimeout = false
        private set

    /**
     * X5Engine calls this when initialization ends or the CHECK_TIMEOUT wait runs out. It checks
     * for destruction again because the app may close during the wait.
     */
    val x5Callback: X5Engine.InitX5CompleteCallback = object : X5Engine.InitX5CompleteCallback {
        override fun onInitComplete(isX5Core: Boolean?) {
            if (app.appStatus.destroyed) {
                finish(4)
                return
            }
            // A null result means waiting for x5 timed out
            x5InitTimeout = isX5Core == null
            MiniSDK.d(TAG, "on wait x5 init complete: timeout = ${x5InitTimeout}")
            finish(if (x5InitTimeout) 5 else 0)
        }
    }

    override fun call(): Int {
        if (app.appStatus.destroyed) {
            finish(4)
            return 4
        }
        if (X5Engine.isX5InitComplete()) {
            MiniSDK.d(TAG, "x5 has ready: isX5Core = ${X5Engine.isX5CoreOnComplete()}")
            finish(0)
            return 0
        }
        // Initialization is started on the UI thread; the 0 returned below is not the final
        // result, which is delivered later by finish.
        MiniSDK.runOnUiThread {
            if (app.appStatus.destroyed) {
                return@runOnUiThread
            }
            checkX5InitComplete()
        }
        return 0
    }


    /**
     * initX5 is called only when an activity is present; either way, if the engine is not yet
     * ready, it waits up to CHECK_TIMEOUT through x5Callback.
     */
    private fun checkX5InitComplete() {
        val activity = app.activity
        if (activity != null) {
            X5Engine.initX5(activity)
        }
        if (X5Engine.isX5InitComplete()) {
            MiniSDK.d(TAG, "x5 has ready: isX5Core = ${X5Engine.isX5CoreOnComplete()}")
            finish(0)
        } else {
            X5Engine.onX5InitComplete(x5Callback, CHECK_TIMEOUT)
        }
    }
}
