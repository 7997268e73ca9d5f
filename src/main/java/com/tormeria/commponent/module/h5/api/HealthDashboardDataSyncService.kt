/*
 * Fetches a date range of health statistics from the server as eight concurrent requests on the IO
 * dispatcher and merges them into one flat JSONObject for a dashboard page. Each task writes its
 * own keys into the shared result object under a lock on that object, then increments a shared
 * counter and reports progress on the main thread. After all tasks finish, fixed fields
 * (connection flag, user nickname, timestamp, source) are added and the completion callback
 * receives the object. A failed metric request is swallowed, so only that metric's keys are
 * absent.
 */
package com.tormeria.commponent.module.h5.api

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.health.HealthCommonStatistics
import com.tormeria.common.storage.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * 健康面板数据同步服务
 * 从服务端获取健康数据，组装为 JSON
 */
object HealthDashboardDataSyncService {

    /**
     * Called on the main dispatcher once per finished task, in finish order; completed runs from 1
     * up to total and desc is the task's label, such as "心率".
     */
    interface ProgressCallback {
        fun onProgress(completed: Int, total: Int, desc: String?)
    }

    /**
     * Called on the main dispatcher with data set and error null after a successful sync, or with
     * data null and the caught exception when the outer block fails.
     */
    interface CompletionCallback {
        fun onComplete(data: JSONObject?, error: Exception?)
    }

    /**
     * 同步健康数据（最近一周）
     */
    fun syncHealthData(progress: ProgressCallback?, completion: CompletionCallback?) {
        // An offset of -7 makes the range start at midnight seven days before today and end at
        // 23:59:59 today.
        sync(-7, 1, progress, completion)
    }

    /**
     * 仅获取当天健康数据
     */
    fun syncTodayData(progress: ProgressCallback?, completion: CompletionCallback?) {
        // An offset of 0 makes begin today's midnight and end 23:59:59 today.
        sync(0, 1, progress, completion)
    }

    /**
     * type is passed unchanged to every API request, and both callers use 1; the method returns at
     * once while the work runs in the launched coroutine.
     */
    private fun sync(dayOffset: Int, type: Int, progress: ProgressCallback?, completion: CompletionCallback?) {
        // The coroutine is not tied to any caller's scope, so its callbacks still fire after the
        // requesting screen is gone.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 计算时间范围
                val beginCal = Calendar.getInstance()
                beginCal.set(Calendar.HOUR_OF_DAY, 0)
                beginCal.set(Calendar.MINUTE, 0)
                beginCal.set(Calendar.SECOND, 0)
                beginCal.set(Calendar.MILLISECOND, 0)
                val today = beginCal.timeInMillis / 1000

                beginCal.add(Calendar.DAY_OF_YEAR, dayOffset)
                // Range bounds are epoch seconds in the device's default time zone; the day shift
                // happens only after the time fields are zeroed, so begin always falls on a
                // midnight.
                val begin = beginCal.timeInMillis / 1000
                // Milliseconds are left as they are here, but dividing by 1000 drops them, so end
                // is exactly 23:59:59 in seconds.
                val endCal = Calendar.getInstance()
                endCal.set(Calendar.HOUR_OF_DAY, 23)
                endCal.set(Calendar.MINUTE, 59)
                endCal.set(Calendar.SECOND, 59)
                val end = endCal.timeInMillis / 1000

                val api = RetrofitManager.getInstance().apiHealth
                // Shared by all tasks and only changed inside synchronized(resultJson).
                var completed = 0
                // The single output object; every concurrent write to it goes through
                // synchronized(resultJson) because JSONObject is not thread-safe.
                val resultJson = JSONObject()

                val tasks = listOf(
                    // 心率
                    SyncTask("heartbeat", "心率") {
                        // A thrown request or a response with isSuccess false leaves this metric's
                        // keys missing instead of failing the whole sync.
                        try {
                            val hr = api.getHeartbeatList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (hr != null) synchronized(resultJson) {
                                resultJson.put("heartRate", hr.recently)
                                resultJson.put("heartRateAvg", hr.average)
                                resultJson.put("heartRateMax", hr.maximum)
                                resultJson.put("heartRateMin", hr.minimum)
                                resultJson.put("heartRateHistory", commonListToJson(hr.list))
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 睡眠
                    SyncTask("sleep", "睡眠") {
                        try {
                            val sleep = api.getSleepList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (sleep != null) synchronized(resultJson) {
                                val sleepMinutes = sleep.sumDuration
                                resultJson.put("sleepDuration", sleepMinutes)
                                // Derives minutes from a percentage, e.g. sumDuration 480 with
                                // deepRatio 25 gives 25 * 480 / 100 = 120; a total of zero or less
                                // writes 0 directly.
                                resultJson.put("deepSleep", if (sleepMinutes > 0) sleep.deepRatio * sleepMinutes / 100 else 0)
                                resultJson.put("lightSleep", if (sleepMinutes > 0) sleepMinutes * sleep.shallowRatio / 100 else 0)
                                resultJson.put("deepSleepRatio", sleep.deepRatio)
                                val sleepArr = JSONArray()
                                // A null list still produces an empty sleepHistory array.
                                sleep.list?.forEach { b ->
                                    val item = JSONObject()
                                    item.put("x", b.x)
                                    item.put("deepY", b.deepY)
                                    item.put("shallowY", b.shallowY)
                                    item.put("awakeY", b.awakeY)
                                    sleepArr.put(item)
                                }
                                resultJson.put("sleepHistory", sleepArr)
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 步数
                    SyncTask("step", "步数") {
                        try {
                            val step = api.getStepList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (step != null) synchronized(resultJson) {
                                resultJson.put("steps", step.countStep)
                                resultJson.put("stepsAvg", step.avgStep)
                                val stepArr = JSONArray()
                                step.list?.forEach { b ->
                                    val item = JSONObject()
                                    item.put("x", b.x)
                                    item.put("y", b.y)
                                    stepArr.put(item)
                                }
                                resultJson.put("stepsHistory", stepArr)
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 压力
                    SyncTask("stress", "压力") {
                        try {
                            val stress = api.getStressList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (stress != null) synchronized(resultJson) {
                                resultJson.put("stress", stress.recently)
                                resultJson.put("stressAvg", stress.average)
                                resultJson.put("stressHistory", commonListToJson(stress.list))
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 血氧
                    SyncTask("oxygen", "血氧") {
                        try {
                            val oxygen = api.getOxygenList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (oxygen != null) synchronized(resultJson) {
                                resultJson.put("bloodOxygen", oxygen.recently)
                                resultJson.put("bloodOxygenAvg", oxygen.average)
                                resultJson.put("bloodOxygenHistory", commonListToJson(oxygen.list))
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 呼吸率
                    SyncTask("breathe", "呼吸") {
                        try {
                            val breathe = api.getBreatheList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (breathe != null) synchronized(resultJson) {
                                resultJson.put("respiratoryRate", breathe.recently)
                                resultJson.put("respiratoryRateAvg", breathe.average)
                                resultJson.put("respiratoryRateHistory", commonListToJson(breathe.list))
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 体温
                    SyncTask("temperature", "体温") {
                        try {
                            val temp = api.getTemperatureList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (temp != null) synchronized(resultJson) {
                                resultJson.put("temperature", temp.recently)
                                resultJson.put("temperatureAvg", temp.average)
                                val tempArr = JSONArray()
                                // Temperature points carry only x and y, so this builds its own
                                // array instead of using commonListToJson.
                                temp.list?.forEach { b ->
                                    val item = JSONObject()
                                    item.put("x", b.x)
                                    item.put("y", b.y)
                                    tempArr.put(item)
                                }
                                resultJson.put("temperatureHistory", tempArr)
                            }
                        } catch (ignored: Exception) {}
                    },
                    // 卡路里
                    SyncTask("calories", "卡路里") {
                        try {
                            // Calories come from the active-heat endpoint, whose summary fields
                            // are total and avg rather than recently and average.
                            val calories = api.getActiveHeatList(begin, end, type).let { if (it.isSuccess) it.data else null }
                            if (calories != null) synchronized(resultJson) {
                                resultJson.put("calories", calories.total)
                                resultJson.put("caloriesAvg", calories.avg)
                                val calArr = JSONArray()
                                calories.list?.forEach { b ->
                                    val item = JSONObject()
                                    item.put("x", b.x)
                                    item.put("y", b.y)
                                    calArr.put(item)
                                }
                                resultJson.put("caloriesHistory", calArr)
                            }
                        } catch (ignored: Exception) {}
                    }
                )

                // 并发执行所有同步任务
                val total = tasks.size
                // The async children inherit Dispatchers.IO from the launch, so the eight requests
                // run in parallel, and awaitAll suspends until every one has finished.
                tasks.map { task ->
                    async {
                        task.call()
                        // Taking the count under the lock gives each task a distinct value, so two
                        // tasks finishing together never report the same number.
                        val done = synchronized(resultJson) { ++completed }
                        // Progress is posted to the main thread, and the async does not finish
                        // until the callback has returned.
                        withContext(Dispatchers.Main) {
                            progress?.onProgress(done, total, task.desc)
                        }
                    }
                }.awaitAll()

                // 设置默认值
                resultJson.put("isConnected", false)
                // All tasks have finished by this point, so these writes need no lock; a null user
                // gives an empty userName.
                val user = UserDao.getUser()
                resultJson.put("userName", user?.nickname ?: "")
                // Milliseconds here, unlike the second-based request range.
                resultJson.put("timestamp", System.currentTimeMillis())
                resultJson.put("dataSource", "server")

                // The completion callback runs on the main thread.
                withContext(Dispatchers.Main) {
                    completion?.onComplete(resultJson, null)
                }
            } catch (e: Exception) {
                // Reached when setup or assembly outside the per-task try blocks throws;
                // per-metric failures never get here.
                withContext(Dispatchers.Main) {
                    completion?.onComplete(null, e)
                }
            }
        }
    }

    /**
     * Shared converter for heart rate, stress, blood oxygen and breathing series: each point
     * becomes an object with x, y, maxY and minY, and a null list gives an empty array.
     */
    private fun commonListToJson(list: List<HealthCommonStatistics.ListBean>?): JSONArray {
        val arr = JSONArray()
        list?.forEach { b ->
            arr.put(JSONObject().apply {
                put("x", b.x)
                put("y", b.y)
                put("maxY", b.maxY)
                put("minY", b.minY)
            })
        }
        return arr
    }
}
