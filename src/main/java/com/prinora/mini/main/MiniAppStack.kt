package com.prinora.mini.main

import com.prinora.mini.core.app.MiniApp
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mini app activities alive in this process, oldest first, each with the app it hosts.
 */
object MiniAppStack {
    private val activities = CopyOnWriteArrayList<MiniActivity>()

    @JvmStatic
    fun push(activity: MiniActivity) {
        activities.remove(activity)
        activities.add(activity)
    }

    @JvmStatic
    fun remove(activity: MiniActivity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun isEmpty(): Boolean = activities.isEmpty()

    /**
     * The newest live app with this id, or null.
     */
    @JvmStatic
    fun getApp(appId: String): MiniApp? = getActivity(appId)?.app

    @JvmStatic
    fun getActivity(appId: String): MiniActivity? =
        activities.lastOrNull { it.app.appId == appId && !it.app.appStatus.destroyed }

    @JvmStatic
    fun getActivities(): List<MiniActivity> = activities.toList()
}
