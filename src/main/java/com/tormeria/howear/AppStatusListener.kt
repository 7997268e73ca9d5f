package com.tormeria.howear

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * The app going to the background and coming back, as AppLauncher registers it: going away starts
 * the hot-start ad interval (AppLauncher.timestamp), coming back runs AppLauncher.back2App.
 */
class AppStatusListener : Utils.OnAppStatusChangedListener {

    override fun onForeground(activity: Activity) {
        AppLauncher.back2App(activity)
    }

    override fun onBackground(activity: Activity) {
        AppLauncher.timestamp = System.currentTimeMillis()
    }
}
