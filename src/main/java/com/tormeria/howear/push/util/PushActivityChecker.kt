/*
 * Answers whether an activity, given by its fully qualified class name, is open. One check looks
 * in the app's own activity stack. The other compares the top activity of each task that
 * ActivityManager reports.
 */
package com.tormeria.howear.push.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils

object PushActivityChecker {

    private val tag: String = PushActivityChecker::class.java.simpleName

    fun getTag() = tag

    /**
     * Returns false when the name cannot be loaded, which is logged, or when the class is not an
     * Activity subclass.
     */
    fun isActivityExistsInStack(className: String): Boolean {

        try {
            // 尝试加载给定的类名对应的类
            val clazz = Class.forName(className)

            if (Activity::class.java.isAssignableFrom(clazz)) {
                @Suppress("UNCHECKED_CAST")
                return ActivityUtils.isActivityExistsInStack(clazz as Class<Activity>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "push activity can not get main activity")
        }

        return false
    }

    fun isActivityRunning(context: Context, className: String): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every task the system will list. Only each task's top
        // activity is compared, so an activity lower in a task is not matched.
        val runningActivities = activityManager.getRunningTasks(Integer.MAX_VALUE)

        for (task in runningActivities) {
            if (task.topActivity != null && className == task.topActivity!!.className) {
                return true
            }
        }

        return false
    }

}
