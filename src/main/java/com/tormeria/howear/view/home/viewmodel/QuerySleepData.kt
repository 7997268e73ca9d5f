/*
 * Returns the newest type 10005 health record from HiDataManager, from one week before todayStart
 * up to todayEnd.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager

suspend fun querySleepData(todayStart: Long, todayEnd: Long): List<HealthData> {
    // latest single record within the past week
    val config = HealthConfig.Builder(10005)
        .setStartTime(todayStart - 604800)
        .setEndTime(todayEnd)
        .setIsDesc(true)
        .setLimit(1)
        .build()
    return HiDataManager.queryData(config)
}
