/*
 * Holds a startup-phase hook whose only action is writing one info log line under its tag.
 */
package com.tormeria.howear.startup.orchestrator

import android.content.Context

import com.tormeria.common.log.LogUtils

object StartUpOrchestrator {
    const val TAG = "StartUpOrchestrator"

    @JvmStatic
    fun startApplicationPhaseTasks(context: Context) {
        LogUtils.i(TAG,"app_startup_opt arouter after")
    }
}
