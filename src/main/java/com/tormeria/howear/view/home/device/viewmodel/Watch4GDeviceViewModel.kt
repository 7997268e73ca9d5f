/*
 * Pulls a week of health data from OSS on an IO coroutine, one data type after another through the
 * lazily looked-up health data service, with isSync true while the loop runs.
 */
package com.tormeria.howear.view.home.device.viewmodel

import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.service.HealthDataService

class Watch4GDeviceViewModel : WatchDeviceViewModel() {

    private var isSync = false

    private val healthService: HealthDataService by lazy {
        ServiceManager.getService("/data/health/api") as HealthDataService
    }

    // Data types downloaded from OSS for the last seven days
    private val dataList = listOf(
        10001,
        10005,
        10003,
        10000
    )

    fun syncData() {
        launchIO {
            isSync = true
            // Today's start is scaled by 1000 for addDay and back again, so startTime keeps
            // getDayStartTime's unit; today minus six days through today's end covers seven
            // calendar days.
            val startTime = DateUtil.addDay(DateUtil.getDayStartTime() * 1000, -6) / 1000
            val endTime = DateUtil.getDayEndTime()
            // Downloads run one at a time in list order inside the single coroutine.
            dataList.forEach {
                healthService.downloadOssData(startTime, endTime, it)
            }
            isSync = false
        }
    }
}
