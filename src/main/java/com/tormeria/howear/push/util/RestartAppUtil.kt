package com.tormeria.howear.push.util

import android.app.Activity
import android.content.Intent

object RestartAppUtil {

    /** Starts the app anew from its launcher screen, in a fresh task, and closes this screen. */
    @JvmStatic
    fun restartBySystemApi(activity: Activity) {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(Intent.makeRestartActivityTask(launch.component))
        activity.finish()
    }
}
