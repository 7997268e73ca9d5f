/*
 * Adds reminders for a device identified by mac, and reads them back, through the
 * DevicePageService resolved by route when this object initialises.
 */
package com.tormeria.commponent.module.ai

import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.DevicePageService

object AppLLMReminderMgr {

    private val service = ServiceManager.getService<DevicePageService>("/devicePage/api")
    fun add(mac: String, reminder: Reminder) {
        service.addSchedule(mac, reminder.id, reminder.time, reminder.content)
    }

    fun getTotalList(mac: String): List<Reminder> {
        // Drops schedule models whose id is null. A null remark becomes empty content, and
        // startTime maps to Reminder.time.
        return service.getScheduleTotal(mac).mapNotNull { model ->
            model.id?.let { Reminder(it, model.startTime, model.remark ?: "") }
        }
    }


    data class Reminder(var id: Long, var time: Long, var content: String)
}
