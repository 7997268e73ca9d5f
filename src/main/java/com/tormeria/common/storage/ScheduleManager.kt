/*
 * Keeps a local cache of schedules as one JSON list per user and month. It merges schedules
 * fetched over the network or sent from a device into those lists, and turns stored reminders into
 * exact alarms. Every write path (bulk merge, single update, delete) loads a month list through
 * getScheduleList, edits it and saves it back under the same key. Many operations work over a
 * nine-month window built by getAllScheduleList. A device sync is one deviceScheduleUpdateNum call
 * followed by op-0 deviceScheduleUpdate calls; these share four private fields until the announced
 * count is reached.
 */
package com.tormeria.common.storage

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.network.entity.schedule.ScheduleMonthModel
import com.tormeria.common.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ScheduleManager {

    /**
     * Number of op-0 entries announced by deviceScheduleUpdateNum. Zero means no batch is open,
     * and deviceScheduleUpdate ignores op-0 calls while it is zero.
     */
    private var tSum: Int = 0
    /**
     * Collects the models built from op-0 calls. The batch is flushed when its size equals tSum.
     */
    private var tDeviceSchedules: MutableList<ScheduleModel>? = null
    /**
     * Snapshot of this device's stored schedules, taken before delAllDevice removes them. Op-0
     * entries with a matching id copy their fields back from it.
     */
    private var tempOldData: MutableList<ScheduleModel>? = null
    /**
     * Id-to-schedule map of the stored schedules whose mac is empty or equals the syncing mac. It
     * decides whether an op-0 entry takes its title and remark from the local copy.
     */
    private var tDeviceScheduleCache: MutableMap<Long, ScheduleModel>? = null

    private val TAG = "ScheduleManager"

    /**
     * Runs on the main looper, so the page event is posted on the UI thread no matter which thread
     * called updateView.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MESSAGE_WHAT) {
                EventMgr.prePageEvent.post(1)
            }
        }
    }

    private const val CACHE_KEY = "_scheduleData"
    private const val MESSAGE_WHAT = 100

    /**
     * 获取当月的日程信息
     *
     * @param monthTimeStamp should be timestamp of the first day time in month
     */
    fun getScheduleList(monthTimeStamp: Long): MutableList<ScheduleModel> {
        // The key joins uid, month key and suffix, e.g. uid "42" and month key M give
        // "42_M_scheduleData". Every writer must build exactly this form, or its reads and writes
        // go to different entries.
        val cacheKey = UserDao.getUid() + "_" + monthTimeStamp + CACHE_KEY
        val json = CacheManager.getString(cacheKey)
        // Both a missing key and a month cleared by deleteScheduleData (saved as "") give an empty
        // mutable list.
        if (TextUtils.isEmpty(json)) {
            return mutableListOf()
        }
        // Unparseable JSON is logged and treated as an empty month rather than thrown. Because of
        // this, the next save overwrites the bad entry.
        return try {
            GsonUtils.fromJson<MutableList<ScheduleModel>>(
                json, object : TypeToken<MutableList<ScheduleModel>>() {}.type
            )
        } catch (error: JsonSyntaxException) {
            LogUtils.w("getScheduleList error: ${error.message}")
            mutableListOf()
        }
    }

    /**
     * 更新日程信息
     */
    @Synchronized
    fun updateScheduleList(list: List<ScheduleMonthModel>) {
        // Flattens all-day and reminder schedules into one list, then groups them by the first day
        // of the month of startTime. Each month's cache entry is written once.
        val allScheduleList = covertMonthModelToModel(list)
        allScheduleList.groupBy { DateUtil.getFirstDayOfMonth(it.startTime) }
            .forEach { (startMonthTime, allList) ->
                val cacheKey = UserDao.getUid() + "_" + startMonthTime + CACHE_KEY
                val localList = getScheduleList(startMonthTime)
                // Merges by id: a cached model with the same id is replaced in place, otherwise
                // the new one is appended. Cached schedules not in the input are kept.
                if (localList.isNotEmpty()) {
                    allList.forEach { model ->
                        val localModel = localList.firstOrNull { it.id == model.id }
                        if (localModel == null) {
                            localList.add(model)
                        } else {
                            val index = localList.indexOf(localModel)
                            localList[index] = model
                        }
                    }
                    LogUtils.i(TAG, "updateScheduleList list1 $cacheKey, size: ${localList.size}")
                    CacheManager.saveData(cacheKey, localList)
                } else {
                    LogUtils.i(TAG, "updateScheduleList list2 $cacheKey, size: ${allList.size}")
                    CacheManager.saveData(cacheKey, allList)
                }
            }
    }

    @Synchronized
    fun updateScheduleData(scheduleModel: ScheduleModel): Unit {
        // Only the month of the incoming startTime is searched. A cached copy stored under another
        // month is not found here and gets a duplicate.
        val startMonthTime = DateUtil.getFirstDayOfMonth(scheduleModel.startTime)
        val cacheKey = UserDao.getUid() + "_$startMonthTime" + CACHE_KEY
        val data = getScheduleList(startMonthTime)
        if (data.isNotEmpty()) {
            val model = data.firstOrNull { it.id == scheduleModel.id }
            if (model != null) {
                // Argument order matters here: the cached model receives the incoming model's
                // fields. The list that is saved therefore holds the updated values, and the
                // cached mac is kept when the incoming mac is empty.
                replaceScheduleData(model, scheduleModel)
                CacheManager.saveData(cacheKey, data)
                return
            }
        }
        data.add(scheduleModel)
        CacheManager.saveData(cacheKey, data)
    }

    @Synchronized
    fun deleteScheduleData(scheduleModel: ScheduleModel) {
        val startMonthTime = DateUtil.getFirstDayOfMonth(scheduleModel.startTime)
        val cacheKey = UserDao.getUid() + "_$startMonthTime" + CACHE_KEY
        val data = getScheduleList(startMonthTime)
        // The bucket is chosen from the given model's startTime, so the caller must pass the
        // stored copy's startTime. An id missing from that month leaves the list unchanged, but
        // the list is still saved again.
        val hasMonthData = data.any { it.id == scheduleModel.id }
        LogUtils.i(TAG,"deleteScheduleData hasMonthData:$hasMonthData")
        if (hasMonthData) {
            data.removeAt(data.indexOfFirst { it.id == scheduleModel.id })
        }
        // An emptied month is saved as "" instead of "[]". getScheduleList reads both back as an
        // empty list.
        CacheManager.saveData(cacheKey, if (data.size == 0) "" else data)
    }

    private fun delDeviceScheduleData(scheduleModel: ScheduleModel) {
        LogUtils.i(TAG, "delDeviceScheduleData ${scheduleModel.id}")
        // Looks up the stored copy by id across the nine-month window around now. The delete then
        // uses the stored startTime, which finds the right month even when the device reported a
        // different time.
        getAllScheduleList(System.currentTimeMillis()).firstOrNull {
            it.id == scheduleModel.id
        }?.also {
            deleteScheduleData(it)
        }
    }

    /**
     * 获取所有日程信息（本月1号及前后四个月）
     */
    private fun getAllScheduleList(time: Long): MutableList<ScheduleModel> {
        LogUtils.i(TAG, "getAllScheduleList time $time")
        val allScheduleList = mutableListOf<ScheduleModel>()
        // Nine month keys, from four months before to four after the month of time (milliseconds).
        // For a time in June they cover February to October, in that order. addMonth results are
        // divided by 1000 before getFirstDayOfMonth, as is time itself.
        listOf(
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, -4)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, -3)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, -2)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, -1)/1000),
            DateUtil.getFirstDayOfMonth(time/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, 1)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, 2)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, 3)/1000),
            DateUtil.getFirstDayOfMonth(DateUtil.addMonth(time, 4)/1000),
        ).forEach {
            allScheduleList.addAll(getScheduleList(it))
        }
        return allScheduleList
    }

    /**
     * 日程列表发送到通知
     */
    fun notifyNotification(context: Context, model: ScheduleModel) {
        // Only schedules with source 1 that are not already flagged isNotify get an alarm.
        // Reminder times are seconds, and only the first entry of reminderList is used.
        if ((model.source != 1) || (model.isNotify == true)
        ) {
            return
        }
        val reminderList = model.reminderList
        if (reminderList.isNullOrEmpty()) {
            return
        }
        // An all-day reminder is dropped once its time has passed. A timed reminder is kept for 30
        // minutes after its time: at 10:00 a reminder at 9:40 still gets an alarm, and it fires at
        // once because its time is already past.
        if (model.allDay == 1) {
            if (reminderList[0] <= System.currentTimeMillis() / 1000) {
                return
            }
        } else {
            if (reminderList[0] <= System.currentTimeMillis() / 1000 - 30 * 60) {
                return
            }
        }
        LogUtils.i(TAG, "notify schedule = $model")
        val intent = Intent()
        intent.action = "send_schedule"
        intent.setClassName(context.packageName, "com.tormeria.howear.receiver.ScheduleReceiver")
        // The receiver gets the schedule id and its month key, which is enough to find the model
        // again through getScheduleList.
        intent.putExtra("data", model.id)
        intent.putExtra("time", DateUtil.getFirstDayOfMonth(model.startTime))
        // The request code is the schedule id, so with FLAG_UPDATE_CURRENT a later call for the
        // same id replaces the earlier alarm's intent instead of adding a second alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            (model.id ?: 0).toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val reminderTime = reminderList[0] * 1000L
        // From Android S on, exact alarms need the user's permission. Without it the reminder is
        // only logged and no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mAlarmManager.canScheduleExactAlarms()) {
                mAlarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    reminderTime,
                    pendingIntent
                )
            } else {
                LogUtils.e(TAG, "没有通过canScheduleExactAlarms权限")
            }
        } else {
            mAlarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                reminderTime,
                pendingIntent
            )
        }
    }

    private fun startDeviceNotification(context: Context, scheduleModel: List<ScheduleMonthModel>) {
        // Runs the cache merge off the main thread, then switches to Main to schedule alarms and
        // refresh. Any exception is logged, and the alarm pass is skipped.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                updateScheduleList(scheduleModel)
                LogUtils.i(TAG, "startDeviceNotification success ${System.currentTimeMillis()}")
                withContext(Dispatchers.Main) {
                    // Every stored schedule in the window is passed to notifyNotification again,
                    // not just the merged ones; its filters and per-id intents keep repeats from
                    // stacking.
                    getAllScheduleList(System.currentTimeMillis()).forEach {
                        notifyNotification(context, it)
                    }
                    updateView()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "startDeviceNotification err", e)
            }
        }
    }

    fun startNotification(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The request spans the first day of the month four months back to the last day of
                // the month four months ahead, the same window getAllScheduleList reads.
                val startTime = DateUtil.getFirstDayOfMonth(DateUtil.addMonth(System.currentTimeMillis(), -4)/1000)
                val endTime = DateUtil.getEndDayOfMonth(DateUtil.addMonth(System.currentTimeMillis(), 4)/1000)
                val response =
                    RetrofitManager.getInstance().apiSchedule.getMonthScheduleList(
                        startTime, endTime
                    )
                // A failed or empty response leaves the cache as it is, but alarms are still
                // scheduled from whatever is stored.
                if (response.isSuccess && response.data.isNotEmpty()) {
                    updateScheduleList(response.data)
                }
                withContext(Dispatchers.Main) {
                    getAllScheduleList(System.currentTimeMillis()).forEach {
                        notifyNotification(context, it)
                    }
                    updateView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun delAllDevice(mac: String) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.w(TAG, "delDeviceNotification mac is empty")
            return
        }
        try {
            // The list is already filtered by mac, so the check inside the loop matches every
            // entry. Each delete runs through the synchronized deleteScheduleData.
            val localList = deviceScheduleList(mac, System.currentTimeMillis())
            LogUtils.i(TAG, "delAllDevice size: ${localList.size}")
            localList.forEach {
                if (it.mac == mac) {
                    deleteScheduleData(it)
                }
            }
            LogUtils.i(TAG, "delAllDevice success: ${System.currentTimeMillis()}")
            updateView()
        } catch (e: Exception) {
            LogUtils.e(TAG, "delDeviceNotification err ", e)
        }
    }

    fun deviceScheduleList(
        mac: String,
        time: Long,
        isAll: Boolean = true
    ): MutableList<ScheduleModel> {
        val list: MutableList<ScheduleModel> = mutableListOf()
        if (TextUtils.isEmpty(mac)) {
            LogUtils.w(TAG, "delDeviceNotification mac is empty")
            return list
        }
        // isAll reads the nine-month window around time. Otherwise only one month is read, with
        // key time/1000, so time must be the month's first-day timestamp in milliseconds.
        if (isAll) {
            list.addAll(getAllScheduleList(time).filter { it.mac == mac })
        } else {
            list.addAll(getScheduleList(time/1000).filter { it.mac == mac })
        }
        LogUtils.i(TAG, "deviceScheduleList size = ${list.size}")
        return list
    }

    /**
     * List<ScheduleMonthModel>转成List<ScheduleModel>
     */
    fun covertMonthModelToModel(monthList: List<ScheduleMonthModel>): MutableList<ScheduleModel> {
        val allList = mutableListOf<ScheduleModel>()
        // For each month model, all-day schedules come before reminder schedules.
        monthList.forEach {
            allList.addAll(it.fullDaySchedule)
            allList.addAll(it.reminderSchedule)
        }
        return allList
    }

    /**
     * List<ScheduleModel>转成List<ScheduleMonthModel>,按日期归类
     */
    fun covertModelToMonthModel(dataList: List<ScheduleModel>): MutableList<ScheduleMonthModel> {
        val allList = mutableListOf<ScheduleMonthModel>()
        //日
        val scheduleAllDayMap = dataList.groupBy { DateUtil.getDay(it.startTime) }
        scheduleAllDayMap.forEach { (day, list) ->
            //分离全天日程和提醒日程
            val reminderDayList = mutableListOf<ScheduleModel>()
            val fullDayList = mutableListOf<ScheduleModel>()
            list.forEach {
                // Only allDay == 1 counts as all-day. Any other value, including null, goes to the
                // reminder list.
                if (it.allDay == 1) {
                    fullDayList.add(it)
                } else {
                    reminderDayList.add(it)
                }
            }
            LogUtils.i(TAG, "covertModelToMonthModel reminderDayList size:${reminderDayList.size}")

            val scheduleMonthModel = ScheduleMonthModel()
            scheduleMonthModel.x = day
            scheduleMonthModel.fullDaySchedule = fullDayList
            scheduleMonthModel.reminderSchedule = reminderDayList
            allList.add(scheduleMonthModel)
        }
        return allList
    }

    fun deviceScheduleUpdate(context: Context, bundle: Bundle) {
        // op 0 adds to a pending batch, 1 merges a single schedule, 2 updates one in place and 3
        // deletes one. Other values only build the model.
        val op = bundle.getInt("op")
        if (op == 0 && tSum == 0) {
            LogUtils.w(TAG, "deviceScheduleUpdate tSum is 0")
            return
        }
        val scheduleId = bundle.getLong("scheduleId")
        val time = bundle.getLong("time")
        val scheduleModel = ScheduleModel()
        scheduleModel.id = scheduleId
        scheduleModel.source = 1
        scheduleModel.startTime = time
        // The device supplies only a start time, so every model is given a one-hour span.
        scheduleModel.endTime = time + 3600
        val mac = bundle.getString("mac") ?: ""
        var title = bundle.getString("content") ?: ""
        var remark: String? = null
        // Local data is consulted only for op 0. For ops 1 to 3 the title comes from the bundle
        // and the remark is always null.
        val oldModel = if (op == 0) {
            tDeviceScheduleCache?.get(scheduleId)
        } else {
            null
        }
        // 这里有可能同一个scheduleId存在本地和设备上，判断如果本地的mac地址和设备的mac地址一致就使用本地的，否则使用设备
        val useLocal = if (oldModel == null) {
            false
        } else {
            // The local copy wins only if it also has source 1 and its mac is empty or equals the
            // reporting mac. Otherwise the same id may belong to another device's schedule.
            oldModel.source == 1 && (oldModel.mac.isNullOrEmpty() || oldModel.mac == mac)
        }
        if (oldModel != null && useLocal) {
            title = oldModel.title ?: title
            remark = oldModel.remark
        }
        // A remark is kept only from a local copy that wins and has a non-empty remark. Otherwise
        // the remark is cleared.
        if (useLocal && !remark.isNullOrEmpty()) {
            scheduleModel.remark = remark
        } else {
            scheduleModel.remark = null
        }
        scheduleModel.mac = mac
        scheduleModel.title = title
        when (op) {
            0 -> {
                // A match in tempOldData overwrites nearly every field just set, including title
                // and times, with the stored values. The bundle mac stays only when the stored mac
                // is empty.
                val oldModel = tempOldData?.firstOrNull { it.id == scheduleId }
                if (oldModel != null) {
                    replaceScheduleData(scheduleModel, oldModel)
                }
                tDeviceSchedules?.add(scheduleModel)
            }

            1 -> {
                // A single schedule is wrapped as a one-day month model so it can take the same
                // merge-and-notify path as a full batch.
                startDeviceNotification(context, covertModelToMonthModel(mutableListOf<ScheduleModel>().also {
                    it.add(scheduleModel)
                }))
            }

            2 -> {
                // Updates or appends in the cache, schedules its alarm right away on the calling
                // thread, then asks for a debounced refresh.
                updateScheduleData(scheduleModel)
                notifyNotification(context, scheduleModel)
                updateView()
            }

            3 -> {
                delDeviceScheduleData(scheduleModel)
                updateView()
            }
        }
        // When the number of collected entries reaches tSum, the batch is flushed and all four
        // shared fields are reset. If fewer entries arrive, the batch is never flushed; a
        // duplicate id still counts toward the total.
        if (op == 0 && CollectionUtils.isNotEmpty(tDeviceSchedules)) {
            if (tSum == tDeviceSchedules?.size) {
                startDeviceNotification(context, covertModelToMonthModel(tDeviceSchedules!!))
                tSum = 0
                tDeviceSchedules?.clear()
                tempOldData?.clear()
                tDeviceSchedules = null
                tempOldData = null
                tDeviceScheduleCache = null
            }
        }
    }

    /**
     * Copies every stored field except id from oldScheduleModel into newScheduleModel, changing
     * newScheduleModel in place. mac is copied only when the old one is non-empty, so an existing
     * mac is never replaced by an empty one. Callers choose which side is old:
     * deviceScheduleUpdate restores stored values into a fresh model, and updateScheduleData
     * writes incoming values into a cached one.
     */
    private fun replaceScheduleData(
        newScheduleModel: ScheduleModel, oldScheduleModel: ScheduleModel
    ) {
        newScheduleModel.apply {
            systemScheduleId = oldScheduleModel.systemScheduleId
            title = oldScheduleModel.title
            remark = oldScheduleModel.remark
            reminderList = oldScheduleModel.reminderList
            allDay = oldScheduleModel.allDay
            startTime = oldScheduleModel.startTime
            endTime = oldScheduleModel.endTime
            dayNo = oldScheduleModel.dayNo
            source = oldScheduleModel.source
            isNotify = oldScheduleModel.isNotify
            val oldMac = oldScheduleModel.mac
            if (!oldMac.isNullOrEmpty()) {
                mac = oldScheduleModel.mac
            }
        }
    }

    fun deviceScheduleUpdateNum(bundle: Bundle) {
        // Must come before the op-0 calls of a sync. It records the count and takes both snapshots
        // before delAllDevice removes the device's stored schedules.
        tSum = bundle.getInt("sum")
        val mac = bundle.getString("mac") ?: ""
        val schedules = getAllScheduleList(System.currentTimeMillis())
        tDeviceScheduleCache = schedules.filter {
            it.mac.isNullOrEmpty() || it.mac == mac
        }.mapNotNull {
            val id = it.id
            if (id == null) {
                null
            } else {
                Pair(id, it)
            }
        }.toMap().toMutableMap()
        tDeviceSchedules = ArrayList()
        tempOldData = ArrayList()
        val now = System.currentTimeMillis()/1000
        // The tempOldData window is centred on a start built from this year, the month value plus
        // one and day 1. It can differ from the window around now that delAllDevice deletes.
        val start = DateUtil.getTime(DateUtil.getYear(now), DateUtil.getMonth(now)+1, 1)*1000
        tempOldData?.addAll(deviceScheduleList(mac, start))
        delAllDevice(mac)
        // Gives a fresh empty collector, so no entries from before this call reach the new batch.
        tDeviceSchedules = ArrayList()
    }

    private fun updateView() {
        val message = Message.obtain()
        message.what = MESSAGE_WHAT
        // Removing any pending message before posting debounces the refresh: repeated calls within
        // 500 ms produce one prePageEvent, 500 ms after the last call.
        handler.removeMessages(MESSAGE_WHAT)
        handler.sendMessageDelayed(message, 500)
    }
}
