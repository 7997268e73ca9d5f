/*
 * Reads the newest stored record for several health data keys and packs them into the board
 * snapshot, turning missing or non-positive readings into null so the board can tell absent data
 * from a value. Every read goes through queryLatest, which treats a failed query as no data but
 * still rethrows cancellation.
 */
package com.tormeria.howear.view.home

import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import java.util.concurrent.CancellationException

internal suspend fun loadHomeV2BoardSnapshot(
    useFahrenheit: Boolean,
): NewDeviceHomePageFragmentV2.HomeV2BoardSnapshot {
    val heartRate = queryLatest(10001)?.value?.takeIf { it > 0 }
    val restingHeartRate = queryLatest(10003)?.value?.takeIf { it > 0 }

    // Both values are kept as long as either one is present
    val bloodPressure = queryLatest(10002)
    val systolic = bloodPressure?.getValue("value_systolic") ?: 0
    val diastolic = bloodPressure?.getValue("value_diastolic") ?: 0
    // For example, systolic 120 with diastolic 0 yields 120 and 0, not 120 and null; only 0 and 0
    // gives two nulls.
    val hasBloodPressure = systolic > 0 || diastolic > 0
    val bloodPressureSystolic = systolic.takeIf { hasBloodPressure }
    val bloodPressureDiastolic = diastolic.takeIf { hasBloodPressure }

    val bloodOxygen = queryLatest(10008)?.value?.takeIf { it > 0 }
    val temperatureText = queryLatest(10007)
        ?.valueF
        ?.toFloat()
        ?.takeIf { it > 0f }
        ?.let {
            // The reading is treated as Celsius and converted only when Fahrenheit is requested,
            // then formatted to one decimal place.
            val value = if (useFahrenheit) {
                UnitConvertUtils.cToF(it)
            } else {
                it
            }
            NumberUtils.formatNumberToStr(value, 1)
        }

    return NewDeviceHomePageFragmentV2.HomeV2BoardSnapshot(
        heartRate,
        restingHeartRate,
        bloodPressureSystolic,
        bloodPressureDiastolic,
        bloodOxygen,
        temperatureText,
    )
}

private suspend fun queryLatest(key: Int): HealthData? {
    val list = try {
        val config = HealthConfig.Builder(key)
            .setIsDesc(true)
            .setLimit(1)
            .build()
        HiDataManager.queryData(config)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }
    return list.maxByOrNull { it.time }
}
