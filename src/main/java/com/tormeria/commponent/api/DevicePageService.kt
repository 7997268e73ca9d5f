package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * Schedule calls are keyed by device mac; getScheduleTotal returns the list, empty when there is
 * no schedule.
 */
interface DevicePageService : IProvider {

    // 获取所有schedule
    fun getScheduleTotal(mac: String): List<ScheduleModel>

    fun scheduleOp(op: Int, time: Long, content: String, scheduleId: Long): BleOrderModel

    fun addSchedule(mac: String, scheduleId: Long, time: Long, content: String)

}
