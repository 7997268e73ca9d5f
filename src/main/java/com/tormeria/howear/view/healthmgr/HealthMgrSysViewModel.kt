/*
 * Builds one query URL for an H5 health page and hands it to the activity through LiveData. It
 * starts from H5Host's base URL and adds appTime in seconds. For each data type it queries the
 * stored records and appends that type's parameters through getHealthLastData. Most types use only
 * their latest record, but steps use all records from that record's calendar day and sleep uses a
 * noon-to-noon window around it. When a type has no records its keys are still appended with 0. A
 * failure posts an empty string instead of the URL.
 */
package com.tormeria.howear.view.healthmgr

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.handler.SleepHandler
import com.tormeria.module.data.handler.StepHandler
import com.tormeria.module.data.sync.HealthDataDaoManager

class HealthMgrSysViewModel:BaseViewModel() {

    /**
     * Set only through postValue, which may be called from any thread. It holds either the full
     * URL or an empty string on failure.
     */
    val healthManagementParamsLiveData = MutableLiveData<String>()



    fun requestHealthManagementParams() {
        // The first block builds the URL and the second handles failure. The empty third block and
        // the true flag are passed to launchGo as given.
        launchGo(
            {
                // data types: steps, sleep, heart rate, blood pressure, oxygen, glucose, stress
                val list = arrayListOf(
                    10000,
                    10005,
                    10001,
                    10002,
                    10003,
                    10004,
                    10006,
                )
                // getHealthLastData appends to this buffer in place, so the order of the list sets
                // the order of the query parameters.
                val paramUrl = StringBuffer()
                paramUrl.append(H5Host.getHealthMgrUrl())
                // Uses whole seconds. For example, 1700000000123 ms becomes appTime=1700000000.
                paramUrl.append("&appTime=").append(System.currentTimeMillis() / 1000)
                for (i in list) {
                    // Only sleep records are filtered by the connected device's MAC. Every other
                    // type queries with an empty mac.
                    var mac = ""
                    if (i == 10005) {
                        mac = ServiceManager.getDeviceService().getConnectingMac()
                    }
                    // Queries type i from time 0 up to now in seconds. Index 0 of the result is
                    // used below as the latest record.
                    val lastDataList = HealthDataDaoManager.queryHealthData(
                        i,
                        0,
                        System.currentTimeMillis() / 1000,
                        mac,
                        true,
                        1
                    )
                    LogUtils.e(TAG,"lastDataList = $lastDataList")
                    // Even with no records, the type's keys are appended with 0 values, so the URL
                    // still carries every parameter.
                    if (lastDataList.isEmpty()) {
                        getHealthLastData(paramUrl, i, lastDataList)
                        continue
                    }
                    val healthLast = lastDataList[0]
                    when (i) {
                        10005 -> {
                            //睡眠数据，需要考虑跨天
                            var date = 0L
                            // A sleep record before noon belongs to its own day. From noon on it
                            // counts toward the next day. Example: a record at 23:00 on day D
                            // gives the start of D+1. getDayStartTime works in seconds and addDay
                            // takes milliseconds, hence the *1000 here and the /1000 below.
                            if (DateUtil.getHour(healthLast.time) < 12) {
                                date = DateUtil.getDayStartTime(healthLast.time) * 1000
                            } else {
                                date = DateUtil.addDay(
                                    DateUtil.getDayStartTime(healthLast.time) * 1000, 1
                                )
                            }
                            val startTime = DateUtil.getDayStartTime(date / 1000)
                            val endTime = DateUtil.getDayEndTime(date / 1000)
                            // Widens the chosen day by 12 hours on each side. For day D+1 this
                            // runs from D 12:00 to the end of D+1 plus 12 hours, so one night that
                            // crosses midnight stays in a single window.
                            val sleepDayHealthLast = HealthDataDaoManager.queryHealthData(
                                i, startTime - 12 * 60 * 60, endTime + 12 * 60 * 60,
                                mac, true, 0
                            )
                            getHealthLastData(paramUrl, i, sleepDayHealthLast)

                        }

                        10000 -> {
                            // For steps, every record on the calendar day of the latest step
                            // record passes through StepHandler before the hourly intensity is
                            // summed.
                            val stepHandlerCalculateStepData =
                                StepHandler.handlerCalculateStepData(
                                    HealthDataDaoManager.queryHealthData(
                                        i,
                                        DateUtil.getDayStartTime(healthLast.time),
                                        DateUtil.getDayEndTime(healthLast.time),
                                        mac,
                                        true,
                                        0
                                    )
                                )
                            getHealthLastData(paramUrl, i, stepHandlerCalculateStepData)
                        }

                        else -> {
                            // Heart rate, blood pressure, oxygen, glucose and stress use only the
                            // single latest record.
                            getHealthLastData(paramUrl, i, lastDataList)
                        }
                    }
                }

                healthManagementParamsLiveData.postValue(paramUrl.toString())
            },
            {
                // Any exception in the build block ends here. The empty value makes the activity
                // finish without opening a page.
                healthManagementParamsLiveData.postValue("");

            }, {},
            true
        )
    }

    /**
     * Appends the latest value of the given data type as H5 query parameters
     */
    private fun getHealthLastData(
        paramsStr: StringBuffer,
        dataType: Int,
        lastDataList: List<HealthEntity>
    ) {
        // Each branch appends its own keys and writes 0 when the list is empty. Unlisted types
        // append nothing.
        when (dataType) {
            10001 -> {
                paramsStr.append("&").append("heartbeat=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else
                            HealthDataDaoManager.getValue(
                                lastDataList[0]
                            )
                    )
                // breathe is not read from storage. It is derived from the same heart-rate value
                // through HealthUtils.getBreathe.
                paramsStr.append("&").append("breathe=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else
                            HealthUtils.getBreathe(
                                HealthDataDaoManager.getValue(lastDataList[0])
                            )
                    )
            }

            10003 -> paramsStr.append("&").append("oxygen=")
                .append(
                    if (lastDataList.isEmpty())
                        0
                    else HealthDataDaoManager.getValue(lastDataList[0])
                )

            10002 -> {
                paramsStr.append("&")
                    .append("diastolic=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else
                            HealthDataDaoManager.getValue(
                                lastDataList[0],
                                "value_diastolic"
                            )
                    )
                paramsStr.append("&")
                    .append("systolic=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else
                            HealthDataDaoManager.getValue(
                                lastDataList[0],
                                "value_systolic"
                            )
                    )
            }

            10004 -> {
                // Unlike the other types, glucose is read with getValueF.
                paramsStr.append("&")
                    .append("glucose=")
                    .append(if (lastDataList.isEmpty()) 0 else HealthDataDaoManager.getValueF(lastDataList[0]))

                paramsStr.append("&")
                    .append("glucoseType=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else HealthDataDaoManager.getValue(
                            lastDataList[0],
                            "value_bs_time_type"
                        ).run {
                            // A stored time type of 0 becomes null here and then 1 through ?:, so
                            // with a record present glucoseType is never 0. For example, 0 becomes
                            // 1 and 3 stays 3. An empty list still writes 0.
                            if (this == 0) {
                                null
                            } else {
                                this
                            }
                        } ?: 1
                    )
            }

            10006 -> {
                paramsStr.append("&").append("stress=")
                    .append(
                        if (lastDataList.isEmpty())
                            0
                        else HealthDataDaoManager.getValue(
                            lastDataList[0]
                        )
                    )
            }

            10005 -> {
                var deep = 0
                var light = 0
                if (lastDataList.isNotEmpty()) {
                    // Sorting by time hands the records to SleepHandler in chronological order
                    // before they are grouped into segments.
                    val sortedBy = lastDataList.sortedBy { it.time }
                    sortedBy.apply {
                        for (sleep in SleepHandler.handlerSleepGroupData(this, false)) {
                            val sleepType =
                                HealthDataDaoManager.getValue(sleep, "value_sleep_type")
                            val duration =
                                HealthDataDaoManager.getValue(sleep, "value_duration")
                            // sleep type 1 and 2 are counted as sleep time
                            when (sleepType) {
                                // Type 1 adds to deep and type 2 adds to light. Other types are
                                // ignored. Only deep + light is sent, so 120 deep plus 200 light
                                // gives sleep=320.
                                1 -> {
                                    deep += duration
                                }

                                2 -> {
                                    light += duration
                                }
                            }
                        }
                    }
                }
                paramsStr.append("&").append("sleep=")
                    .append(deep + light)
            }

            10000 -> {
                var intensity = 0
                if (lastDataList.isNotEmpty()) {
                    // sum of the highest total strength of each hour
                    lastDataList.groupBy { DateUtil.getHour(it.time) }.forEach {
                        intensity += it.value.map {
                            HealthDataDaoManager.getValue(it, "value_total_strength")
                        }.max()
                    }
                }
                paramsStr.append("&").append("intensity=")
                    .append(intensity)
            }

            else -> {}
        }
    }


}
