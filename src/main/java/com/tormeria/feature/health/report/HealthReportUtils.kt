/*
 * Gathers the newest stored record of each health type into one HealthCheckTime per type and
 * returns them to a caller-supplied callback on the main thread. queryData runs initData for each
 * code in healthReportMap, in list order. initData queries HiDataManager over roughly the last
 * week. It flags whether the returned records fall inside today's window and converts the first
 * record's value into a string. Times throughout are epoch seconds.
 */
package com.tormeria.feature.health.report

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.BasicRequest.HealthCheckTime
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object HealthReportUtils {

    /**
     * Sets both which types are queried and the order of entries in the result. Every code here
     * has a branch in initData, so each code yields exactly one entry.
     */
    val healthReportMap: ArrayList<Int> = arrayListOf(
        10005,
        10001,
        10002,
        10003,
        10004,
        10009,
        10007,
        10006,
        10011,
        10010,
        10008
    )

    /**
     * Reports result code 0 with the collected list. No failure path reaches the callback here.
     */
    fun queryData(callBack: BaseCallback<ArrayList<HealthCheckTime>>){
        GlobalScope.launch(Dispatchers.IO){
            val healthCheckTime = arrayListOf<HealthCheckTime>()
            // The lazy job starts only when joined. The join below therefore makes sure every add
            // has finished before the list is handed to the main thread.
            val queryJob = GlobalScope.launch (start = CoroutineStart.LAZY) {
                healthReportMap.forEach {dataType->
                    val  checkTime = initData(dataType)
                    checkTime.forEach {
                        healthCheckTime.add(it)
                    }
                }
            }
            queryJob.join()
            // Delivers the callback on the main dispatcher, so callers can touch views directly.
            MainScope().launch {
                callBack.callback(0, healthCheckTime)
            }
        }
    }

    private suspend fun initData(dataType :Int) : ArrayList<HealthCheckTime>{
        val list = arrayListOf<HealthCheckTime>()
        val millisPerSecond = 1000L
        // startTime and endTime mark today's window used for the in-range flag, not the query
        // range.
        var startTime = DateUtil.getDayStartTime()
        var endTime = DateUtil.getDayEndTime()
        if(dataType == 10005){
            //晚起晚睡的，如果查当天则查询前一天晚上到今天早上的数据
            startTime -= 12 * 60 * 60
            // For this type the window becomes yesterday noon to today noon. With day start S,
            // that is S-43200 to S+43200.
            endTime = DateUtil.getDayStartTime() + 12 * 60 * 60
        }
        val startTimeMillis = (DateUtil.getDayStartTime()) * millisPerSecond
        // Converts to milliseconds for addDay, steps back 7 days, then converts back to seconds.
        // The query range therefore runs from 7 days before today's start to today's end.
        val stTime = DateUtil.addDay(startTimeMillis,-7)/ millisPerSecond
        val enTime = DateUtil.getDayEndTime()

        val builder = HealthConfig.Builder(dataType,stTime,enTime)
            .setIsDesc(true)
            .setLimitDay(1)
            .setStatistics(false)
        val data = HiDataManager.queryData(builder.build())
        if(!data.isNullOrEmpty()) {
            // bool is true only when both the first and the last returned record lie inside the
            // window. An empty result never reaches this check.
            val startInTime = data[0].time >= startTime && data[0].time <= endTime
            val endInTime = data.last().time >= startTime && data.last().time <= endTime
            val bool = startInTime && endInTime
            when (dataType) {
                10001 -> { // 心率
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].value.toString(),bool,true))
                }
                10005 -> {
                    var sum = 0
                    data.forEach {
                        // Sums value_duration over all returned records, not only the first.
                        sum += it.getValue("value_duration")
                    }
                    val hour = DateUtil.toString(data[0].time * millisPerSecond, "HH")
                    // sleep starting between 13:00 and 00:59 counts toward the following day
                    var time =DateUtil.addDay(data[0].time * millisPerSecond,if (hour.toInt() in 1 until 13) 0 else 1)/millisPerSecond

                    list.add(HealthCheckTime(dataType, DateUtil.getDayStartTime(time), sum.toString(),bool,true))
                }
                10002 -> { // 血压
                    // Stores the two readings as "systolic,diastolic" in one comma-joined string.
                    list.add(HealthCheckTime(dataType , data[0].time ,"${data[0].getValue("value_systolic")},${data[0].getValue("value_diastolic")}",bool,true))
                }
                10003 -> { // 血氧
                    list.add(HealthCheckTime(dataType, data[0].time,data[0].value.toString(),bool,true))
                }
                10004 -> {
                    // Some types read the record's valueF and others read value. The branch sets
                    // which field is shown.
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].valueF.toString(),bool,true))
                }
                10009 -> {
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].value.toString(),bool,true))
                }
                10007 -> { // 体温
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].valueF.toString(),bool,true))
                }
                10006 -> {
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].value.toString(),bool,true))
                }
                10011 -> {
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].valueF.toString(),bool,true))
                }
                10010 -> {
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].valueF.toString(),bool,true))
                }
                10008 -> {
                    list.add(HealthCheckTime(dataType, data[0].time, data[0].value.toString(),bool,true))
                }
            }
        }else{
            // A placeholder with time 0, value "0,0" and both flags false keeps one entry per type
            // even with no data.
            list.add(HealthCheckTime(dataType,0,"0,0",false,false))
        }
        return list
    }

}
