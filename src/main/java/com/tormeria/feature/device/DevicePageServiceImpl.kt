/*
 * Implements DevicePageService: init registers seven order analyzers with the device service and
 * then initializes the audio manager. The schedule methods build schedule BLE orders, turn a
 * device-side schedule into a stored and notified ScheduleModel, and query a device's schedules.
 * Times arrive in seconds and are multiplied by 1000 only where DateUtil or ScheduleManager are
 * handed a value.
 */
package com.tormeria.feature.device

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.DevicePageService
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.feature.device.aiAlbum.order.AigcAlbumAnalyzer
import com.tormeria.feature.device.aigc.order.AigcDialAnalyzer
import com.tormeria.feature.device.dial.ring.order.RingAnalyzer
import com.tormeria.feature.device.meeting.order.MeetingAnalyzer
import com.tormeria.feature.device.music.BaiduAiAudioMgr
import com.tormeria.feature.device.music.order.AiAudioAnalyzer
import com.tormeria.feature.device.note.NoteRecordAnalyzer
import com.tormeria.feature.device.schedule.order.ScheduleOrder
import com.tormeria.feature.device.xmly.order.XmlyAnalyzer

class DevicePageServiceImpl : DevicePageService {
    /**
     * Each analyzer is a new instance registered on the shared device service, and the audio
     * manager is initialized only after all seven are added.
     */
    override fun init(context: Context) {
        // 注册
        ServiceManager.getDeviceService().addAnalyzer(AigcDialAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(AiAudioAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(AigcAlbumAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(RingAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(XmlyAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(NoteRecordAnalyzer())
        ServiceManager.getDeviceService().addAnalyzer(MeetingAnalyzer())

        BaiduAiAudioMgr.init()

    }

    override fun scheduleOp(
        op: Int,
        time: Long,
        content: String,
        scheduleId: Long
    ): BleOrderModel {
        // Delegates to ScheduleOrder and passes every argument through unchanged.
        return ScheduleOrder.scheduleOp(op, time, content, scheduleId)
    }

    override fun addSchedule(mac: String, scheduleId: Long, time: Long, content: String) {
        // With no top activity the method returns at once, so the schedule is neither stored nor
        // notified.
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        val scheduleModel = ScheduleModel()
        scheduleModel.id = scheduleId
        scheduleModel.mac = mac
        scheduleModel.source = 1
        scheduleModel.startTime = time
        // The end is one hour after the start in seconds, so a time of 1000 gives an end of 4600.
        scheduleModel.endTime = time + 60 * 60
        scheduleModel.remark = content
        scheduleModel.title = content
        // DateUtil is given milliseconds here. The yyyyMMdd string is eight digits, so it parses
        // to an eight-digit int.
        val dayNo = DateUtil.toString(time * 1000, "yyyyMMdd")
        scheduleModel.dayNo = dayNo.toInt()
        val arr = arrayListOf<Long>()
        // There is only one reminder, and it fires at the start time itself.
        arr.add(time)
        scheduleModel.reminderList = arr
        // The model is persisted first, and a notification is then raised through the top
        // activity.
        ScheduleManager.updateScheduleData(scheduleModel)
        ScheduleManager.notifyNotification(activity, scheduleModel)

        EventMgr.getPrePageEvent().post(1)
    }

    override fun getScheduleTotal(mac: String): List<ScheduleModel> {
        // The year and month come from the clock in seconds. DateUtil.getTime is asked for day 1
        // of month + 1, and that value is scaled to milliseconds for the query.
        val year: Int = DateUtil.getYear(System.currentTimeMillis() / 1000)
        val month: Int = DateUtil.getMonth(System.currentTimeMillis() / 1000)
        val time = DateUtil.getTime(year, month + 1, 1)
        return ScheduleManager.deviceScheduleList(mac, time * 1000, false)
    }
}
