package com.evnovio.kutil

import android.app.Activity
import java.util.Stack

/**
 * The activities that are open, in the order they were created.
 */
class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    companion object {
        private val instance by lazy { AppManager() }

        @JvmStatic
        fun getAppManager(): AppManager = instance
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /** Takes the activity off the list and finishes it unless it is finishing already. */
    fun finishActivity(activity: Activity?) {
        if (activity == null) return
        activityStack.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }
}
