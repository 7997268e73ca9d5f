/*
 * Checks health records against fixed normal ranges for each data-type code, and turns them into
 * counts, filtered lists, upload records or latest-value fields. Each public method switches on
 * the same type codes and reads record values through HealthDataDaoManager, so the thresholds
 * appear once per method and have to be edited in each place to stay in step. The counting and
 * record-building methods share a one-hour throttle: a local lastTime moves forward only when an
 * out-of-range record is taken, so their results depend on the order of the input list.
 * getHealthType maps the type codes to the numbers stored in each UnusuallyRecord, and
 * getHealthLastData writes directly into the RecentlyRealtime it is given.
 */
package com.tormeria.module.data.sync.upload

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.work.BloodGlucoseHelp
import com.tormeria.common.work.BloodPressureHelp
import com.tormeria.module.data.entity.HealthDataCounter
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.handler.SleepHandler
import com.tormeria.module.data.sync.HealthDataDaoManager

object WakeUploadHandler {

    /**
     * Converts value to Float and returns true whenever BloodGlucoseHelp.getBloodGlucoseType
     * returns anything other than 0 for that value and the given type.
     */
    fun getGlucoseDayTypeUnusualNum(type: Int, value: Double): Boolean {
        return BloodGlucoseHelp.getBloodGlucoseType(value.toFloat(), type) != 0
    }

    /**
     * Counts every out-of-range record with no time throttle. The normal ranges are inclusive, so
     * a heart rate of exactly 40 or 160 is not counted. Type codes without a branch, such as
     * 10005, return 0.
     */
    fun getOtherAbnormal(dataList: List<HealthEntity>, dataType: Int): Int {
        var unusual = 0
        when (dataType) {
            //血压
            10002 -> {
                dataList.forEach {
                    val systolic = HealthDataDaoManager.getValue(it,
                        "value_systolic")
                    val diastolic = HealthDataDaoManager.getValue(it,
                        "value_diastolic")

                    // Arguments are passed diastolic first, and any level other than 1 or 2 is
                    // counted as abnormal.
                    val bpType = BloodPressureHelp.getBpLevel(diastolic, systolic)
                    if (bpType != 1 && bpType != 2) {
                        unusual++
                    }
                }
            }

            // 血糖
            10004 -> {
                dataList.forEach {
                    // The value is compared as a Float, so a reading of 4.4 equals 4.4F and counts
                    // as normal; the normal band is 4.4 to 10 with both ends included.
                    val glucose: Float = HealthDataDaoManager.getValueF(it).toFloat()
                    if (glucose < 4.4F || glucose > 10) {
                        unusual++
                    }
                }
            }

            // 血氧
            10003 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    // The empty branch leaves in-range values alone. Only values outside 50..100,
                    // where both ends count as normal, add to the count.
                    if (value in 50..100) {
                    } else unusual++
                }
            }
            // 心率
            10001 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    if (value in 40..160) {
                    } else unusual++
                }
            }

            //体温
            10007 -> {
                dataList.forEach {
                    val temperature: Double = HealthDataDaoManager.getValueF(it)
                    if (temperature < 35 || temperature > 38) unusual++
                }
            }
            // 压力
            10006 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    if (value in 1..60) {
                    } else unusual++
                }
            }
            //呼吸
            10008 -> {
                dataList.forEach {
                    // The breathing rate is derived from the stored value by
                    // HealthUtils.getBreathe before the 12..20 check.
                    val breathe: Int = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    if (breathe in 12..20) {
                    } else unusual++
                }
            }
        }
        return unusual
    }

    /**
     * Counts out-of-range records in one direction only: type 1 counts values above the range and
     * type 2 counts values below it. Any other type, or a dataType other than 10001, 10003 or
     * 10008, returns 0. A record counts only if its time is more than 3600 past the last counted
     * one. Example: high heart rates at times 4000, 5000 and 8000 give 2, because 4000 > 3600 and
     * 8000 > 7600, but 5000 is not > 7600.
     */
    fun getHeartRateDayTypeUnusualNum(type: Int, dataType: Int, dataList: List<HealthEntity>): Int {
        var index = 0
        // Starts at 0, so the first qualifying record is counted whenever its time is greater than
        // 3600.
        var lastTime = 0L
        when (dataType) {
            //心率
            10001 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    when (type) {
                        //过高
                        1 -> {
                            if (value > 160) {
                                // lastTime moves only when a record is counted, so the window is
                                // measured from the last counted record, not from the last record
                                // seen.
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }

                        //过低
                        2 -> {
                            if (value < 40) {
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }
                    }
                }
            }

            //血氧
            10003 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    when (type) {
                        //过高
                        1 -> {
                            if (value > 100) {
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }

                        //过低
                        2 -> {
                            if (value < 50) {
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }
                    }
                }
            }

            //呼吸
            10008 -> {
                dataList.forEach {
                    val breathe: Int = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    when (type) {
                        //过高
                        1 -> {
                            if (breathe > 20) {
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }

                        //过低
                        2 -> {
                            if (breathe < 12) {
                                if (it.time > lastTime + 3600) {
                                    lastTime = it.time
                                    index++
                                }
                            }
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * Builds upload records for out-of-range values, at most one per 3600-long window, the same
     * rule getHeartRateDayTypeUnusualNum uses. Each record holds getHealthType's code, the time
     * cut to Int and the value as text. Type codes without a branch give an empty list.
     */
    fun getHealthUnusuallyData(dataType: Int, dataList: List<HealthEntity>): List<HealthDataCounter.UnusuallyRecord> {
        LogUtils.d("HealthUpLoadManager","查询是否有异常数据 $dataType")
        val deviceUnusuallyData = mutableListOf<HealthDataCounter.UnusuallyRecord>()
        // 一小时内只记录一条异常
        var lastTime = 0L
        when (dataType) {
            //心率
            10001 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    if (value > 160 || value < 40) {
                        // Because the comparison is against the last recorded time, a steady run
                        // of abnormal readings taken every 600 from 4000 to 9400 gives records
                        // only at 4000 and 8200.
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$value"
                                )
                            )
                        }
                    }
                }
            }
            
            //血压
            10002 -> {
                dataList.forEach {
                    val systolic = HealthDataDaoManager.getValue(it,
                        "value_systolic")
                    val diastolic = HealthDataDaoManager.getValue(it,
                        "value_diastolic")

                    val bpType = BloodPressureHelp.getBpLevel(diastolic, systolic)
                    if (bpType != 1 && bpType != 2) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            // The blood-pressure text is written diastolic first, for example
                            // "80/120" for diastolic 80 and systolic 120.
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$diastolic/$systolic"
                                )
                            )
                        }
                    }
                }
            }
            
            //血氧
            10003 -> {
                dataList.forEach {
                    val value: Int = HealthDataDaoManager.getValue(it)
                    if (value > 100 || value < 50) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$value"
                                )
                            )
                        }
                    }
                }
            }
            
            // 血糖
            10004 -> {
                dataList.forEach {
                    val glucose: Double = HealthDataDaoManager.getValueF(it)
                    // glucose is a Double, and 4.4f widens to a Double slightly above 4.4, so a
                    // stored reading of exactly 4.4 falls below it here and is recorded.
                    if (glucose < 4.4f || glucose > 10) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            // The time type read from value_bs_time_type is passed on, with 0
                            // replaced by 1. The inner it inside takeIf shadows the record.
                            val timeType = HealthDataDaoManager.getValue(it,
                                "value_bs_time_type").takeIf { it != 0 } ?: 1
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType), it.time.toInt(), "$glucose",
                                    timeType))
                        }
                    }
                }
            }
            // 压力
            10006 -> {
                dataList.forEach {
                    // The pressure reading is held in step, and values outside 1..60 are recorded.
                    val step: Int = HealthDataDaoManager.getValue(it)
                    if (step > 60 || step < 1) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$step"
                                )
                            )
                        }
                    }
                }
            }
            
            //体温
            10007 -> {
                dataList.forEach {
                    val temperature: Double = HealthDataDaoManager.getValueF(it)
                    if (temperature > 38 || temperature < 35) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$temperature"
                                )
                            )
                        }
                    }
                }
            }
            //呼吸
            10008 -> {
                dataList.forEach {
                    val breathe: Int = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    if (breathe > 20 || breathe < 12) {
                        if (it.time > lastTime + 3600) {
                            lastTime = it.time
                            deviceUnusuallyData.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType), it.time.toInt(), "$breathe"
                                )
                            )
                        }
                    }
                }
            }
        }
        return deviceUnusuallyData
    }

    /**
     * Keeps only records strictly inside each range, so edge values are removed: a heart rate of
     * exactly 40 or 160 is dropped. Each predicate reads the value twice per record. Type codes
     * without a branch get back the input list itself.
     */
    fun filterAbnormalData(dataList: List<HealthEntity>, dataType: Int): List<HealthEntity> {
        return when (dataType) {
            // 血压
            10002 -> {
                dataList.filter {
                    val systolic = HealthDataDaoManager.getValue(it,
                        "value_systolic")
                    val diastolic = HealthDataDaoManager.getValue(it,
                        "value_diastolic")
                    // With Int readings, this keeps diastolic 31..199 and systolic 41..219.
                    diastolic < 200 && diastolic > 30 && systolic < 220 && systolic > 40
                }
            }

            // 体温
            10007 -> {
                dataList.filter { HealthDataDaoManager.getValueF(it) < 38 && HealthDataDaoManager.getValueF(it) > 35 }
            }

            // 血糖
            10004 -> {
                dataList.filter { HealthDataDaoManager.getValueF(it) < 10 && HealthDataDaoManager.getValueF(it) > 4.4f }
            }
            // 压力
            10006 -> {
                // On Int readings, pressure keeps 2..59, 10003 keeps 51..99 and 10001 keeps
                // 41..159.
                dataList.filter { HealthDataDaoManager.getValue(it) < 60 && HealthDataDaoManager.getValue(it) > 1 }
            }

            // 血氧
            10003 -> {
                dataList.filter { HealthDataDaoManager.getValue(it) < 100 && HealthDataDaoManager.getValue(it) > 50 }
            }

            // 心率
            10001 -> {
                dataList.filter { HealthDataDaoManager.getValue(it) < 160 && HealthDataDaoManager.getValue(it) > 40 }
            }

            // 呼吸
            10008 -> {
                dataList.filter {
                    // Keeps derived breathing rates from 13 to 19 when getBreathe returns whole
                    // numbers.
                    HealthUtils.getBreathe(HealthDataDaoManager.getValue(it)) < 20
                            && HealthUtils.getBreathe(HealthDataDaoManager.getValue(it)) > 12
                }
            }

            // Type 10009 keeps Int values from 11 to 99.
            10009 -> {
                dataList.filter { HealthDataDaoManager.getValue(it) < 100 && HealthDataDaoManager.getValue(it) > 10 }
            }

            else -> {
                dataList
            }
        }
    }

    /**
     * Maps type codes to the numbers placed in UnusuallyRecord. 10006 maps to 9 and no code maps
     * to 6, while 10000, 10009 and any unlisted code give 0.
     */
    private fun getHealthType(dataType: Int): Int {
        return when (dataType) {
            10005 -> 1
            10001 -> 2
            10002 -> 3
            10003 -> 4
            10004 -> 5
            10006 -> 9
            10007 -> 7
            10008 -> 8
            else -> 0
        }
    }

    /**
     * Copies values from the first record of dataList into the matching RecentlyRealtime fields,
     * so callers must pass a non-empty list ordered so that the wanted record comes first; first()
     * throws NoSuchElementException on an empty list. Types 10000 and 10005 instead aggregate the
     * whole list, and unlisted types leave recentlyRealtime unchanged.
     */
    fun getHealthLastData(recentlyRealtime: BasicRequest.RecentlyRealtime, dataType: Int, dataList: List<HealthEntity>) {
        when (dataType) {
            // 心率
            10001 -> {
                // The heart-rate branch also fills breathe, derived from the same heart-rate value
                // through HealthUtils.getBreathe.
                recentlyRealtime.breathe = HealthUtils.getBreathe(HealthDataDaoManager.getValue(dataList.first()))
                recentlyRealtime.heartbeat = HealthDataDaoManager.getValue(dataList.first())
            }
            10004 -> {
                recentlyRealtime.glucose = HealthDataDaoManager.getValueF(dataList.first())
                // As in getHealthUnusuallyData, a time type of 0 is stored as 1.
                recentlyRealtime.glucoseType = HealthDataDaoManager.getValue(dataList.first(),
                    "value_bs_time_type").takeIf { it != 0 } ?: 1

            }
            // 血氧
            10003 -> {
                recentlyRealtime.oxygen = HealthDataDaoManager.getValue(dataList.first())
            }
            // 压力
            10006 -> {
                recentlyRealtime.stress = HealthDataDaoManager.getValue(dataList.first())
            }

            10000 -> {
                // Groups records by the hour DateUtil.getHour gives for their time, then adds each
                // hour's highest value_total_strength to intensity. For example, hourly maxima of
                // 5 and 8 raise intensity by 13. It adds to the field's current value rather than
                // replacing it, so repeated calls on the same object accumulate.
                dataList.groupBy {
                    DateUtil.getHour(it.time)
                }.forEach { (_, value) ->
                    recentlyRealtime.intensity += value.map { HealthDataDaoManager.getValue(it,
                        "value_total_strength") }.maxOrNull() ?: 0
                }
            }

            // 血压
            10002 -> {
                recentlyRealtime.diastolic = HealthDataDaoManager.getValue(dataList.first(),
                    "value_diastolic")
                recentlyRealtime.systolic = HealthDataDaoManager.getValue(dataList.first(),
                    "value_systolic")
            }

            // 睡眠
            10005 -> {
                // Records are sorted by time before they are handed to
                // SleepHandler.handlerSleepGroupData, whose returned entries are then read for
                // sleep type and duration.
                val sleepData = SleepHandler.handlerSleepGroupData(dataList.sortedBy { it.time }, false)
                var deepSleep = 0
                var light = 0
                sleepData.forEach {
                    fun getValue(key: String): Int {
                        return HealthDataDaoManager.getValue(it, key)
                    }

                    fun getType(): Int {
                        return getValue("value_sleep_type")
                    }

                    fun getTodayDuration(): Int {
                        return getValue("value_duration")
                    }
                    // Only types 1 and 2 add their value_duration; entries of any other type are
                    // ignored.
                    when (getType()) {
                        1 -> {
                            deepSleep += getTodayDuration()
                        }
                        2 -> {
                            light += getTodayDuration()
                        }
                    }
                }
                // sleep is the sum of both totals; for example, 120 and 200 give 320.
                recentlyRealtime.sleep = deepSleep + light
            }
        }
    }
}
