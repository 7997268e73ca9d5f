package com.prinora.mini.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.prinora.mini.MiniSDK
import com.prinora.mini.api.ApiStore
import com.prinora.mini.core.app.AppStartIntent
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.main.activity.MiniActivity1
import com.prinora.mini.main.activity.MiniActivity2
import com.prinora.mini.main.activity.MiniActivity3
import com.prinora.mini.main.activity.MiniActivity4
import com.prinora.mini.main.activity.MiniActivity5

/**
 * Starts mini apps in their activities and ends them. Up to five apps run at once, each in its own
 * activity slot (MiniActivity1..5); a sixth takes the slot of the oldest, which is finished.
 */
object MiniService {
    private const val TAG = "MiniService"

    private val SLOTS: List<Class<out MiniActivity>> = listOf(
        MiniActivity1::class.java,
        MiniActivity2::class.java,
        MiniActivity3::class.java,
        MiniActivity4::class.java,
        MiniActivity5::class.java
    )

    @JvmStatic
    fun start(context: Context, extras: Bundle) {
        MiniSDK.d(TAG, "start: $context $extras")
        // Registers the built-in APIs once, before any app asks for one.
        ApiStore.findApiClass("")
    }

    @JvmStatic
    fun startApp(activity: Activity, appId: String) {
        startApp(activity, appId, null)
    }

    @JvmStatic
    fun startApp(activity: Activity, appId: String, data: Uri?) {
        val intent = AppStartIntent.Builder().appId(appId).build()
        if (data != null) {
            intent.data = data
        }
        startApp(activity, intent)
    }

    /**
     * Starts the app the intent names (its appId extra, else its data's appId). A live instance of
     * that app for the same user is brought back with the intent unless its stashed state has
     * expired; otherwise a slot activity is started. False when the intent names no app.
     */
    @JvmStatic
    fun startApp(activity: Activity, intent: Intent): Boolean {
        val appId = AppStartParams.getAppId(intent)?.ifEmpty { null }
            ?: AppStartParams.getAppId(intent.data)?.ifEmpty { null }
            ?: return false
        intent.putExtra(AppStartParams.EXTRA_APP_ID, appId)
        if (!intent.hasExtra(AppStartParams.EXTRA_USER_ID)) {
            intent.putExtra(AppStartParams.EXTRA_USER_ID, MiniSDK.getUserId())
        }
        val userId = AppStartParams.getUserId(intent)
        intent.putExtra(AppStartParams.EXTRA_APP_START_TIME, SystemClock.elapsedRealtime())

        val running = MiniAppStack.getActivity(appId)
        if (running != null) {
            val app = running.app
            if (app.userId == userId && !app.appStatus.isStashedStateExpired()) {
                MiniSDK.d(TAG, "restart: $appId")
                app.appStatus.stashed = false
                app.onRestart(intent)
                return true
            }
            running.finish()
        }

        val used = MiniAppStack.getActivities().filter { !it.isFinishing }.map { it.javaClass }
        val slot = SLOTS.firstOrNull { it !in used } ?: run {
            val oldest = MiniAppStack.getActivities().first { !it.isFinishing }
            oldest.finish()
            oldest.javaClass
        }
        MiniSDK.d(TAG, "startApp: $appId in ${slot.simpleName}")
        intent.setClass(activity, slot)
        activity.startActivity(intent)
        return true
    }

    @JvmStatic
    fun killAllApp(context: Context) {
        MiniSDK.d(TAG, "killAllApp: $context")
        for (activity in MiniAppStack.getActivities()) {
            activity.finish()
        }
    }

    /**
     * The apps run in the host's process, so this ends them all.
     */
    @JvmStatic
    fun killMiniProcess(context: Context) {
        killAllApp(context)
    }

    @JvmStatic
    fun onLogout(context: Context) {
        killAllApp(context)
    }

    @JvmStatic
    fun onStartupComplete(context: Context) {
        MiniSDK.d(TAG, "onStartupComplete: $context")
    }

    @JvmStatic
    fun onAppForeground(application: Application) {
        MiniSDK.d(TAG, "onAppForeground: $application")
    }

    @JvmStatic
    fun onAppBackground(application: Application) {
        MiniSDK.d(TAG, "onAppBackground: $application")
    }
}
