/*
 * Queries today's records for one data key, newest first, and derives step count, kcal and active
 * duration from them through StepHelp. A failed query counts as no records, while cancellation is
 * still rethrown.
 */
package com.tormeria.howear.view.home

import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.health.StepHelp
import java.util.concurrent.CancellationException

internal suspend fun queryWatchDailyMetrics(): Triple<Int, Int, Int> {
    val list = try {
        HiDataManager.queryData(
            HealthConfig.Builder(10000)
                .setStartTime(DateUtil.getDayStartTime())
                .setEndTime(DateUtil.getDayEndTime())
                .setIsDesc(true)
                .build()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }

    // An empty list skips the step helper and gives 0 steps.
    val step = if (list.isEmpty()) {
        0
    } else {
        StepHelp.getStepAllData(list).first
    }

    val durationTimeKcal = StepHelp.getActiveDurationAndTimeAndKcal(list)
    val activeDuration = durationTimeKcal.first
    val kcal = durationTimeKcal.third

    // The order is steps, kcal, then active duration, which differs from the order the helper
    // returns.
    return Triple(step, kcal, activeDuration)
}
