/*
 * Carries out one reminder request from the language model for the device given by mac. execute
 * reads reminderType and the time strings from the payload's arguments and dispatches to add,
 * delete, update or query. These check the times against the reminder list AppLLMReminderMgr keeps
 * for mac and answer through sendSuccess or sendFail. Changes go to the device as schedule orders,
 * and each order is followed by a 15-second orderTimeout while eventListener waits for the reply.
 * A confirmed add is stored, announced and voiced by genTTS, whose file is pushed with progress
 * reported through callback; isComplete is the shared flag behind interrupt and taskComplete.
 */
package com.tormeria.module.ai.appllm.task

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.DevicePageService
import com.tormeria.commponent.module.ai.AiLanguageMgr
import com.tormeria.commponent.module.ai.AppLLMReminderMgr
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl
import com.tormeria.module.ai.appllm.order.sendReminderFileStatus
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.TTSDownloadPort
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ReminderTask(payload: JSONObject, val mac: String) : AppLLMTask(payload) {

    /**
     * Turns the "yyyy-MM-dd HH:mm" argument strings into instants in the default time zone, so
     * every parsed time is a whole minute.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Main-looper handler used only to post and cancel orderTimeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Monotonic start time for the 30-second limit in taskComplete; elapsedRealtime does not move
     * when the wall clock is changed.
     */
    private var createTime = SystemClock.elapsedRealtime()

    /**
     * Set only by add. eventListener copies the device's scheduleId into it, then announces it,
     * makes its TTS and stores it.
     */
    private var addReminder: AppLLMReminderMgr.Reminder? = null

    /**
     * Built on first use, which happens only inside genTTS.
     */
    private val ttsPort: TTSDownloadPort by lazy {
        AiPortFactory.createTTSDownload()
    }

    /**
     * Id of the reminder whose sound file is being pushed. callback reports every status under
     * this id, so a later sendReminderFile redirects all further reports.
     */
    private var sendReminderId = -1L

    /**
     * True means no device reply is awaited. It starts true, and execute clears it. sendFail, a
     * successful query, eventListener and orderTimeout set it again, and eventListener ignores
     * schedule replies while it is true.
     */
    private var isComplete = true

    /**
     * Device control 14 is sent before any argument is checked. The listener is registered before
     * isComplete is cleared. An unrecognised reminderType runs no branch, so isComplete stays
     * false until taskComplete's 30-second limit.
     */
    override suspend fun execute() {
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.APP_LLM)
        // "arguments" is read as a JSON string and parsed a second time; a missing key yields "",
        // which JSONObject rejects by throwing.
        val arguments = JSONObject(payload.optString("arguments"))
        LogUtils.i(TAG, "execute ReminderTask: $arguments")

        // optString yields "" for an absent key, and parseTime turns that into -1.
        val type = arguments.optString("reminderType")
        val start = arguments.optString("startAt")
        val end = arguments.optString("endAt")
        val occur = arguments.optString("occurAt")
        val content = arguments.optString("content")

        ServiceManager.getDeviceService().sendData(sendDevCtrl(14))

        registerEvent()
        isComplete = false
        when (type) {
            "set" -> {
                add(start, occur, content)
            }

            "delete" -> {
                delete(start, end)
            }

            "update" -> {
                update(start, end, occur, content)
            }

            "select" -> {
                query(start, end)
            }
        }
    }

    /**
     * Uses startAt when it parses and falls back to occurAt, in epoch seconds. For example, an
     * empty startAt with a valid occurAt uses occurAt. The time is rejected if it is in the past
     * or if 10 reminders are already stored; otherwise order 1 is sent and the task waits for the
     * device's scheduleId.
     */
    private fun add(start: String, occur: String, content: String) {
        val startLong = parseTime(start)
        val occurLong = parseTime(occur)

        if (startLong == -1L && occurLong == -1L) {
            LogUtils.i(TAG, "add start == -1L && occur == -1L")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip1)
            sendFail(content)
            return
        }
        val time = if (startLong == -1L) occurLong else startLong
        if (time < getCurrTime()) {
            LogUtils.i(TAG, "add time < currentTime")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip2)
            sendFail(content)
            return
        }
        val list = AppLLMReminderMgr.getTotalList(mac)
        if (list.size >= 10) {
            LogUtils.i(TAG, "add list.size >= 10")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip3)
            sendFail(content)
            return
        }
        // Id 0 is used until eventListener assigns the scheduleId returned by the device.
        val reminder = AppLLMReminderMgr.Reminder(0L, time, content)
        addReminder = reminder
        sendOrder(1, reminder)
        // Removed by eventListener on a reply or on disconnection; otherwise it fires after 15 s.
        mainHandler.postDelayed(orderTimeout, 15000L)
    }

    /**
     * Accepts only a single instant, so startAt and endAt must parse to the same second. Each
     * stored reminder at exactly that time gets its own order 3.
     */
    private fun delete(start: String, end: String) {
        val startLong = parseTime(start)
        val endLong = parseTime(end)

        if (startLong == -1L || endLong == -1L) {
            LogUtils.i(TAG, "delete start == -1L || end == -1L")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip1)
            sendFail(content)
            return
        }

        if (startLong != endLong) {
            LogUtils.i(TAG, "delete start != end")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip4)
            sendFail(content)
            return
        }

        val list = AppLLMReminderMgr.getTotalList(mac)

        val selectList = list.filter { it.time == startLong }

        if (CollectionUtils.isEmpty(selectList)) {
            LogUtils.i(TAG, "delete selectList is empty")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip5)
            sendFail(content)
            return
        }

        // Success is spoken before the delete orders go out, with the match count. For example,
        // two reminders at one time give "2" plus that formatted time.
        val formatTime = formatTime(startLong)
        val content = BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set2, selectList.size.toString(), formatTime)
        sendSuccess(content)

        selectList.forEach { reminder ->
            sendOrder(3, reminder)
        }
        mainHandler.postDelayed(orderTimeout, 15000L)
    }

    /**
     * As in delete, startAt must equal endAt, so the range filter below matches one instant only.
     * The new occurAt must not be in the past.
     */
    private fun update(start: String, end: String, occur :String, msg: String) {
        val startLong = parseTime(start)
        val endLong = parseTime(end)
        val occurLong = parseTime(occur)

        if (startLong == -1L || endLong == -1L || occurLong == -1L) {
            LogUtils.i(TAG, "update start == -1L || end == -1L || occur == -1L")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip1)
            sendFail(content)
            return
        }

        if (startLong != endLong) {
            LogUtils.i(TAG, "update start != end")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip6)
            sendFail(content)
            return
        }

        if (occurLong < getCurrTime()) {
            LogUtils.i(TAG, "update start < currentTime")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip2)
            sendFail(content)
            return
        }

        val list = AppLLMReminderMgr.getTotalList(mac)

        val selectList = list.filter { it.time in startLong..endLong }

        if (CollectionUtils.isEmpty(selectList)) {
            LogUtils.i(TAG, "update reminder == null")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip7)
            sendFail(content)
            return
        }

        // Only the last match is changed, even when several reminders share the time.
        val last = selectList.last()
        val formatTime1 = formatTime(last.time)
        val formatTime2 = formatTime(occurLong)
        // The message is built before the fields are overwritten, so it pairs the old time and
        // content with the new ones.
        val content = BaseApplication.getContext().getString(
            R.string.glasses2_ai_reminder_set4,
            BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set3, formatTime1, last.content),
            BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set3, formatTime2, msg)
        )

        // The stored Reminder object is changed in place; the device learns of it through order 2
        // with the same id.
        last.time = occurLong
        last.content = msg
        sendSuccess(content)
        sendOrder(2, last)
        mainHandler.postDelayed(orderTimeout, 15000L)
    }

    /**
     * Unlike delete and update, start and end may differ, and the range includes both ends. No
     * device order is sent, so a successful query marks the task complete here.
     */
    private fun query(start: String, end: String) {
        val startLong = parseTime(start)
        val endLong = parseTime(end)

        if (startLong == -1L || endLong == -1L) {
            LogUtils.i(TAG, "query start == -1L || end == -1L")
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip1)
            sendFail(content)
            return
        }

        val list = AppLLMReminderMgr.getTotalList(mac)

        val selectList = list.filter {
            it.time in startLong..endLong
        }

        if (CollectionUtils.isEmpty(selectList)) {
            val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip5)
            sendFail(content)
        } else {
            val msg = BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set5, selectList.size.toString())
            val builder = StringBuilder(msg)
            // Appends "time content" for each match, separated by commas; for example, three
            // matches get two commas and no trailing one.
            for ((index, reminder) in selectList.withIndex()) {
                val formatTime = formatTime(reminder.time)
                val msg1 = BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set3, formatTime, reminder.content)
                builder.append(msg1)
                if (index < selectList.size - 1) {
                    builder.append(",")
                }
            }

            sendSuccess(builder.toString())
            isComplete = true
        }
    }

    /**
     * Returns epoch seconds (milliseconds / 1000), or -1 for any parse error, including an empty
     * string.
     */
    private fun parseTime(timeStr: String): Long {
        return try {
            sdf.parse(timeStr).time / 1000
        } catch (e: Exception) {
            LogUtils.w(TAG, "parseTime error: ", e)
            -1L
        }
    }

    /**
     * Seconds, to compare directly with parseTime results.
     */
    private fun getCurrTime(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * Only the fail path sets isComplete. The payload is {"fail": content}, and the same text is
     * passed as the TTS content.
     */
    private fun sendFail(content: String) {
        isComplete = true

        val json = JSONObject()
        json.put("fail", content)
        val jsonStr = json.toString()
        AppLLM.sendCtrl(buildTTS(content, jsonStr))
    }

    /**
     * Leaves isComplete untouched, so the caller decides whether the task is finished.
     */
    private fun sendSuccess(content: String) {
        val json = JSONObject()
        json.put("success", content)
        val jsonStr = json.toString()
        AppLLM.sendCtrl(buildTTS(content, jsonStr))
    }

    /**
     * Converts stored seconds back to milliseconds for DateUtils. The date, year and time are
     * shown in the device locale.
     */
    private fun formatTime(time: Long): String {
        val flag = DateUtils.FORMAT_SHOW_DATE or
                DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_SHOW_TIME
        return DateUtils.formatDateTime(BaseApplication.getContext(), time * 1000, flag)
    }

    /**
     * Callers pass 1 to add, 2 to update and 3 to delete. The reminder's time, content and id are
     * sent with it, so a new reminder carries id 0.
     */
    private fun sendOrder(type: Int, reminder: AppLLMReminderMgr.Reminder) {
        val service = ServiceManager.getService("/devicePage/api") as DevicePageService
        val model = service.scheduleOp(type, reminder.time, reminder.content, reminder.id)
        ServiceManager.getDeviceService().sendData(model)
    }

    /**
     * Does nothing while a file transfer is running, and nothing here tries again later. A
     * reminder on the hour uses set6 with the hour only, e.g. 9:00 gives "9"; otherwise set7 also
     * gets the minute, e.g. 9:05 gives "9" and "5".
     */
    private fun genTTS(reminder: AppLLMReminderMgr.Reminder) {
        if (ServiceManager.getTransferService().isFtping()) {
             LogUtils.i(TAG, "genTTS isFtping")
             return
        }
        val hour = DateUtil.getHour(reminder.time)
        val minute = DateUtil.getMinute(reminder.time)

        val content = if (minute == 0) {
            BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set6, hour.toString(), reminder.content)
        } else {
            BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set7, hour.toString(), minute.toString(), reminder.content)
        }

        // The language id is looked up on the IO dispatcher, and the rest runs on Main. The audio
        // file is named after the reminder id.
        GlobalScope.launch(Dispatchers.Main) {
            val languageId = withContext(Dispatchers.IO) {
                AiLanguageMgr.getLanguageId(62, 175)
            }
            LogUtils.i(TAG, "genTTS id: ${reminder.id}, text: $content languageId: $languageId")
            val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
            // Product 23 takes Opus audio, the others MP3
            val flag = device != null && 23 == device.productId
            ttsPort.start(61, languageId.toString(), content, "${reminder.id}${if (flag) ".opus" else ".mp3"}", flag,
                object : BaseCallback<String>() {
                    override fun callback(code: Int, t: String) {
                        // Only code 1 pushes the file, using t as its path; other results are
                        // dropped.
                        if (code == 1) {
                            sendReminderFile(reminder.id, t)
                        }
                    }
                })
        }
    }

    /**
     * Holds this task in AppLLM under the reminder id before pushing the file, so the transfer
     * callback can still be delivered; callback code 3 releases the hold.
     */
    fun sendReminderFile(id: Long, filePath: String) {
        sendReminderId = id
        AppLLM.holdReminder(sendReminderId, this)
        ServiceManager.getTransferService().startPushCustomFile(filePath, "schedule_sound", 0, callback)
    }

    /**
     * Maps transfer codes to status orders for sendReminderId: 0 sends (0,0), 2 sends (1,0) and -1
     * sends (1,1). Code 3 clears the hold, and other codes are ignored.
     */
    private val callback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            when(code) {
                2 -> {
                    LogUtils.i(TAG, "sendReminderFile success")
                    val data = sendReminderFileStatus(sendReminderId, 1, 0)
                    ServiceManager.getDeviceService().sendData(data)
                }
                0 -> {
                    LogUtils.i(TAG, "sendReminderFile start")
                    val data = sendReminderFileStatus(sendReminderId, 0, 0)
                    ServiceManager.getDeviceService().sendData(data)
                }
                -1 -> {
                    LogUtils.i(TAG, "sendReminderFile fail")
                    val data = sendReminderFileStatus(sendReminderId, 1, 1)
                    ServiceManager.getDeviceService().sendData(data)
                }
                3 -> {
                    AppLLM.clearReminder(sendReminderId)
                }
            }
        }
    }

    private val eventListener = object : OnEventListener {
        override fun onEvent(
            type: EventType,
            code: Int,
            data: Any?
        ) {
            // Schedule replies count only while a reply is awaited; bundles whose type is not 1
            // are ignored, and the task keeps waiting.
            if (type == EventType.TYPE_DEVICE_SCHEDULE) {
                if (isComplete) return

                val bundle = data as Bundle
                val type = bundle.getInt("type")
                if (type == 1) {
                    isComplete = true
                    mainHandler.removeCallbacks(orderTimeout)
                    unregisterEvent()

                    val state = bundle.getInt("state")
                    // State 0 is reported as a failure to the user.
                    if (state == 0) {
                        LogUtils.e(TAG, "eventListener state == 0")
                        val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip8)
                        sendFail(content)
                        return
                    }

                    val scheduleId = bundle.getLong("scheduleId")
                    // addReminder is null after delete or update, so their reply only ends the
                    // wait.
                    addReminder?.let { reminder ->
                        reminder.id = scheduleId
                        val formatTime = formatTime(reminder.time)
                        val content = BaseApplication.getContext().getString(R.string.glasses2_ai_reminder_set1, formatTime, reminder.content)
                        sendSuccess(content)
                        genTTS(reminder)
                        AppLLMReminderMgr.add(mac, reminder)
                    }
                }
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected cancels the timeout and fails the task.
                if (code != DeviceState.STATE_CONNECTED) {
                    mainHandler.removeCallbacks(orderTimeout)
                    unregisterEvent()

                    isComplete = true
                    val content = StringUtils.getString(R.string.glasses2_ai_reminder_tip9)
                    sendFail(content)
                }
            }
        }
    }

    /**
     * One listener covers both connection-state changes and schedule replies.
     */
    private fun registerEvent() {
        ServiceManager.getDeviceService().registerListener(eventListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_SCHEDULE)
    }

    private fun unregisterEvent() {
        ServiceManager.getDeviceService().unregisterListener(eventListener)
    }

    /**
     * On timeout the task sends a stop control rather than a spoken failure.
     */
    private val orderTimeout = Runnable {
        LogUtils.i(TAG, "ReminderTask orderTimeout")
        AppLLM.sendCtrl(buildStop())
        isComplete = true
        unregisterEvent()
    }

    /**
     * Refuses interruption while a device reply is pending.
     */
    override fun interrupt(): Boolean {
        LogUtils.i(TAG, "ReminderTask interrupt")
        if (!isComplete) return false
        return true
    }

    /**
     * Done when isComplete is set or more than 30 000 ms have passed since creation; for example,
     * at 31 s it is done even while still waiting.
     */
    override fun taskComplete(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        val timeout = currentTime - createTime > 30 * 1000
        return isComplete || timeout
    }
}
