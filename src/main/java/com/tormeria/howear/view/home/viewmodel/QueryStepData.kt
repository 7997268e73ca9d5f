/*
 * Returns type 10000 health records from HiDataManager between todayStart and todayEnd, newest
 * first.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager

suspend fun queryStepData(todayStart: Long, todayEnd: Long): List<HealthData> {
    // No limit is set, and the start stays at todayStart instead of moving back a week.
    val config = HealthConfig.Builder(10000)
        .setStartTime(todayStart)
        .setEndTime(todayEnd)
        .setIsDesc(true)
        .build()
    return HiDataManager.queryData(config)
}
