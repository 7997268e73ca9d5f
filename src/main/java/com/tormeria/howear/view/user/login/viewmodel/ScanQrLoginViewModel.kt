/*
 * Builds a scan-code login request that carries a snapshot of locally stored health readings, and
 * sends it to the account API. qrLogin runs in launchGo and first awaits dealHealthDataParams,
 * which queries the local store once per data type and narrows the records for some types.
 * getHealthLastData then writes that type's values onto the same request object. The response's
 * data string is posted to loginResult, and failures are shown as a toast.
 */
package com.tormeria.howear.view.user.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.handler.SleepHandler
import com.tormeria.module.data.handler.StepHandler
import com.tormeria.module.data.sync.HealthDataDaoManager

open class ScanQrLoginViewModel : BaseViewModel() {

    /**
     * Receives the server's data string only after a successful login call; nothing is posted on
     * failure.
     */
    val loginResult: MutableLiveData<String> = MutableLiveData()

    /**
     * The request is fully filled with health values before it is sent, because
     * dealHealthDataParams is awaited inside the same coroutine block.
     */
    fun qrLogin(uid: String?, status: Int) {
        launchGo(
            {
                val result = RetrofitManager.getInstance().apiAccount.scanCodeLogin(dealHealthDataParams(
                    BasicRequest.ScanCodeLongin(
                        uid,
                        status = status
                    )
                ))
                loginResult.postValue(result.data)
            },
            {
                ToastUtils.showToast(it.errMsg)
            }
        )
    }

    /**
     * 所有需要录入的健康数据
     */
    private suspend fun dealHealthDataParams(data:  BasicRequest.ScanCodeLongin): BasicRequest.ScanCodeLongin {
        // Every type in this list has a branch in getHealthLastData, so each health field of the
        // request is written, with 0 when no records exist.
        val list = listOf(
            10000,
            10005,
            10001,
            10002,
            10003,
            10004,
            10006
        )

        // appTime is in seconds here.
        data.appTime = System.currentTimeMillis() / 1000

        // Any system language whose code contains "zh" maps to "zh"; every other language maps to
        // "en".
        val language = if (LanguageUtils.getSystemLanguage().language.contains("zh")) {
            "zh"
        } else {
            "en"
        }
        data.locale = language

        list.forEach { type ->
            // 睡眠数据按当前连接设备的 MAC 查询
            val deviceMac = if (type == 10005) ServiceManager.deviceService.connectingMac else ""
            // The first query spans from 0 to now, so it searches all stored history for the type.
            val startTimeStampS = 0L
            val endTimeStampS = System.currentTimeMillis() / 1000

            val healthData = HealthDataDaoManager.queryHealthData(type, startTimeStampS, endTimeStampS, deviceMac,true, 1)
            // An empty result still goes through getHealthLastData, which resets that type's
            // fields to 0.
            if (healthData.isEmpty()) {
                getHealthLastData(data, type, healthData)
            } else {
                // The first returned record anchors the day used by the narrower queries below.
                val healthLastData = healthData[0]
                when (type) {
                    //步数要按天取数据
                    10000 -> {
                        // Type 10000 re-queries the anchor record's whole day and passes the
                        // StepHandler output on, so intensity comes from that day only.
                        val currentDataList = StepHandler.handlerCalculateStepData(
                            HealthDataDaoManager.queryHealthData(
                                type,
                                DateUtil.getDayStartTime(healthLastData.time),
                                DateUtil.getDayEndTime(healthLastData.time),
                                deviceMac,
                                true,
                                0
                            )
                        )
                        getHealthLastData(data, type, currentDataList)
                    }
                    //睡眠要筛选最后一条有睡眠数据的那天
                    10005 -> {
                        // A record before noon belongs to its own day's night; from noon on it
                        // belongs to the next day. The day start is converted to milliseconds for
                        // addDay and back to seconds.
                        val dayStartTime = if (DateUtil.getHour(healthLastData.time) < 12) {
                            DateUtil.getDayStartTime(healthLastData.time)
                        } else {
                            DateUtil.addDay(DateUtil.getDayStartTime(healthLastData.time)*1000, 1)/1000
                        }
                        val startTime = DateUtil.getDayStartTime(dayStartTime)
                        // The window runs from 12 hours before the anchor day starts to 12 hours
                        // after it ends. For example, a last record at 23:00 on day D anchors D+1,
                        // so the query covers D 12:00 through about D+2 12:00.
                        val endTime = DateUtil.getDayEndTime(dayStartTime)+ 12*3600
                        getHealthLastData(data, type, HealthDataDaoManager.queryHealthData(type, startTime-12*3600, endTime, deviceMac, true, 0))
                    }
                    else -> {
                        getHealthLastData(data, type, healthData)
                    }
                }
            }
        }

        return data
    }

    private fun getHealthLastData(
        scanCodeLongin: BasicRequest.ScanCodeLongin,
        dataType: Int,
        dataList: List<HealthEntity>
    ) {
        when (dataType) {
            //运动强度显示当天总运动强度
            10000 -> {
                // Records are grouped by hour, and each hour's maximum value_total_strength is
                // summed. For example, hour 8 with 3 and 5, plus hour 9 with 4, gives 5 + 4 = 9.
                scanCodeLongin.intensity = if (dataList.isNullOrEmpty()) {
                    0
                } else {
                    val map: MutableMap<Int, MutableList<HealthEntity>> = mutableMapOf()
                    dataList.forEach {
                        val hour = DateUtil.getHour(it.time)
                        if (map.containsKey(hour)) {
                            map[hour]!!.add(it)
                        } else {
                            map[hour] = mutableListOf(it)
                        }
                    }
                    var totalIntensity = 0
                    map.forEach {
                        totalIntensity += it.value.maxOf {
                            HealthDataDaoManager.getValue(it, "value_total_strength")
                        }
                    }
                    totalIntensity
                }
            }
            //睡眠时长为睡眠类型 1 和 2 的时长之和
            10005 -> {
                var deepSleep = 0
                var lightSleep = 0
                if (dataList.isNotEmpty()) {
                    // Grouping needs the records in time order. Only sleep types 1 and 2 add their
                    // durations; any other type is ignored.
                    SleepHandler.handlerSleepGroupData(dataList.sortedBy { it.time }, false).forEach {
                        val sleepType = HealthDataDaoManager.getValue(it, "value_sleep_type")
                        val value = HealthDataDaoManager.getValue(it, "value_duration")
                        when (sleepType) {
                            1 ->  lightSleep += value

                            2 -> deepSleep += value

                        }
                    }
                }
                scanCodeLongin.sleep = lightSleep+deepSleep
            }
            //血压显示最新一条数据
            10002 -> {
                scanCodeLongin.diastolic = if (dataList.isNullOrEmpty()) 0 else HealthDataDaoManager.getValue(dataList[0], "value_diastolic")
                scanCodeLongin.systolic = if (dataList.isNullOrEmpty()) 0 else HealthDataDaoManager.getValue(dataList[0], "value_systolic")
            }
            //心率显示最新心率数据
            10001 -> {
                // Breathe is derived by HealthUtils from the same first value used for heartbeat.
                scanCodeLongin.heartbeat = if (dataList.isNullOrEmpty()) 0 else HealthDataDaoManager.getValue(dataList[0])
                scanCodeLongin.breathe = if (dataList.isNullOrEmpty()) 0 else HealthUtils.getBreathe(HealthDataDaoManager.getValue(dataList[0]))
            }

            //压力
            10006 -> {
                scanCodeLongin.stress = if (dataList.isNullOrEmpty()) 0 else HealthDataDaoManager.getValue(dataList[0])
            }

            //血氧显示最新血氧数据
            10003 -> {
                scanCodeLongin.oxygen = if (dataList.isNullOrEmpty()) 0 else HealthDataDaoManager.getValue(dataList[0])
            }

            //血糖显示最新血糖数据，时间类型为 0 时按 1 处理
            10004 -> {
                scanCodeLongin.glucose = if (dataList.isNullOrEmpty()) 0.0 else HealthDataDaoManager.getValueF(dataList[0])
                // A stored time type of 0 is sent as 1. An empty list sends 0 for both glucose and
                // glucoseType.
                scanCodeLongin.glucoseType = if (dataList.isNullOrEmpty()) 0 else
                    HealthDataDaoManager.getValue(dataList[0], "value_bs_time_type").let {
                        if (it == 0) {
                            1
                        } else {
                            it
                        }
                    }
            }
        }
    }
}
