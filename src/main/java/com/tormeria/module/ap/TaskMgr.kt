/*
 * Tracks per-user task progress in CacheManager. First-time tasks are kept until changed. Daily
 * tasks are stored together with today's start time and are dropped once that no longer matches.
 * Reads fall back to defaults parsed from raw JSON when the cache is empty, unparseable or stale.
 * completeTask and receiveAp set a flag on the matching task, searching the first-time list and
 * then the daily list, and write the list back.
 */
package com.tormeria.module.ap

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.IOUtils
import com.tormeria.commponent.module.ap.ApTaskModule

/**
 * 任务管理
 */
object TaskMgr {
    private const val TASK_FIRST_KEY = "ap_task_first_key_"
    private const val TASK_DAILY_KEY = "ap_task_daily_key_"

    /**
     * A single Gson instance is created on first use and shared by all reads and writes.
     */
    private val gson: Gson by lazy { Gson() }

    fun getFirstTasks(): MutableList<ApTaskModule> {
        val cache = CacheManager.getString(TASK_FIRST_KEY + UserDao.getUid())
        return if (TextUtils.isEmpty(cache)) {
            createList(true)
        } else {
            try {
                gson.fromJson(cache, object : TypeToken<MutableList<ApTaskModule>>() {}.type)
            } catch (e: Exception) {
                createList(true)
            }
        }
    }

    private fun saveFirstTasks(list: MutableList<ApTaskModule>) {
        CacheManager.saveString(TASK_FIRST_KEY + UserDao.getUid(), gson.toJson(list))
    }

    fun getDailyTasks(): MutableList<ApTaskModule> {
        val cache = CacheManager.getString(TASK_DAILY_KEY + UserDao.getUid())
        if (!TextUtils.isEmpty(cache)) {
            try {
                val cacheData = gson.fromJson(cache, TaskDaily::class.java)
                // The stored day start must equal today's; from the next day the defaults are
                // returned, which resets daily progress.
                if (cacheData.time == DateUtil.getDayStartTime()) {
                    return cacheData.taskList
                }
            } catch (_: Exception) {
            }
        }
        return createList(false)
    }

    private fun saveDailyTasks(list: MutableList<ApTaskModule>) {
        val dailyTask = TaskDaily(DateUtil.getDayStartTime(), list)
        CacheManager.saveString(TASK_DAILY_KEY + UserDao.getUid(), gson.toJson(dailyTask))
    }

    private fun createList(isFirst: Boolean): MutableList<ApTaskModule> {
        val mContext = BaseApplication.getContext()
        val deviceInput = mContext.resources.openRawResource(
            if (isFirst) R.raw.ap_task_first else R.raw.ap_task_daily
        )
        val data = IOUtils.streamToString(deviceInput)
        return gson.fromJson(data, object : TypeToken<MutableList<ApTaskModule>>() {}.type)
    }

    /**
     * 完成任务
     */
    fun completeTask(taskId: Int) {
        var isFirst = false
        val firstTasks = getFirstTasks()
        // return@forEach only ends the current lambda call, so the loop continues and every task
        // with the same id gets flagged.
        firstTasks.forEach {
            if (it.id == taskId) {
                it.isComplete = true
                isFirst = true
                return@forEach
            }
        }
        // Saving happens even without a match, which writes the defaults to the cache on the first
        // call.
        saveFirstTasks(firstTasks)

        //如果是首次任务
        if (isFirst) return

        val tasks = getDailyTasks()
        tasks.forEach {
            if (it.id == taskId) {
                it.isComplete = true
                return@forEach
            }
        }
        // Saving stamps today's start time, replacing any stale daily entry.
        saveDailyTasks(tasks)
    }

    /**
     * 领取AP
     */
    fun receiveAp(taskId: Int) {
        // This mirrors completeTask but sets isReceive; it does not check whether the task has
        // been completed.
        var isFirst = false
        val firstTasks = getFirstTasks()
        firstTasks.forEach {
            if (it.id == taskId) {
                it.isReceive = true
                isFirst = true
                return@forEach
            }
        }
        saveFirstTasks(firstTasks)

        //如果是首次任务
        if (isFirst) return

        val tasks = getDailyTasks()
        tasks.forEach {
            if (it.id == taskId) {
                it.isReceive = true
                return@forEach
            }
        }
        saveDailyTasks(tasks)
    }

    /**
     * The time field holds DateUtil.getDayStartTime() at save time, and getDailyTasks compares
     * against it.
     */
    private data class TaskDaily(val time: Long, val taskList: MutableList<ApTaskModule>)

}
