/*
 * Returns the newest type 10001 health record from HiDataManager, searching from one week before
 * todayStart up to todayEnd, with setQueryOss(false).
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager

suspend fun queryHeartData(todayStart: Long, todayEnd: Long): List<HealthData> {
    // latest single record within the past week
    val config = HealthConfig.Builder(10001)
        .setStartTime(todayStart - 604800)
        .setEndTime(todayEnd)
        .setIsDesc(true)
        .setLimit(1)
        .setQueryOss(false)
        .build()
    return HiDataManager.queryData(config)
}
