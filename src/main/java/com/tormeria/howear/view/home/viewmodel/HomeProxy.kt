/*
 * Builds query settings for the home screen and passes them to HiDataManager, which performs the
 * reads and returns health or sport records. Most methods cover only today, using DateUtil day
 * start and end timestamps in seconds; values are multiplied by 1000 before addDay and divided by
 * 1000 after it. loadHealthData instead first finds the latest month and day that hold data for a
 * type, then picks a time window and result cap per card type. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.tormeria.howear.view.home.viewmodel

import com.google.gson.Gson
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp
import org.json.JSONObject

class HomeProxy {

    /**
     * 获取步数
     */
    suspend fun loadStepData(): List<HealthData> {
        // Covers today only, newest first; no limit is set here.
        val config = HealthConfig.Builder(10000)
            .setStartTime(DateUtil.getDayStartTime())
            .setEndTime(DateUtil.getDayEndTime())
            .setIsDesc(true)
            .build()
        return HiDataManager.queryData(config)
    }

    /**
     * 获取心跳
     */
    suspend fun loadHeartData(): List<HealthData> {
        // A start of 0 with limit 1 in descending order returns only the single latest record up
        // to the end of today, however old it is.
        var config = HealthConfig.Builder(10001)
            .setStartTime(0)
            .setEndTime(DateUtil.getDayEndTime())
            .setIsDesc(true)
            .setLimit(1)
            .build()
        return HiDataManager.queryData(config)
    }

    /**
     * 运动列表
     */
    suspend fun loadSportCount(): List<SportData> {
        // An empty type list is passed as the first argument, and the query covers today only.
        var sportConfig = SportConfig.Builder(emptyList(),
            DateUtil.getDayStartTime(),
            DateUtil.getDayEndTime()
        )
            .build()
        return HiDataManager.querySportData(sportConfig)
    }

    /**
     * 下载oss历史数据
     */
    suspend fun downloadOssData(healthType: Int) {
        // Zero or negative types skip the download. The window is seven days: today's start is
        // shifted back six days, so it covers today plus the six days before it.
        if (healthType > 0) {
            HiDataManager.downloadOssData(
                DateUtil.addDay(
                    DateUtil.getDayStartTime() * 1000,
                    -6
                ) / 1000,
                DateUtil.getDayEndTime(),
                healthType
            )
        }
    }

    /**
     * 公共数据查询
     */
    suspend fun loadHealthData(cardType: Int, healthType: Int): MutableList<HealthData> {
        // Only card 1 is limited to the current device; every other card passes an empty mac to
        // the month and day lookups.
        var mac = if (cardType == 1) DeviceDao.getCurrentDeviceMac() else ""
        var stepList = mutableListOf<HealthData>()
        //获取当年第一天的时间戳
        var year = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)

        //尝试获取当年有数据的最大月
        var lastMonthData = HiDataManager.queryDataMonth(healthType, year, mac!!)
            .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
            .maxOrNull()


        //如果获取不到月数据去获取当月
        var firstDayOfMonth = lastMonthData ?: run {
            DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 1000)
        }

        //获取该月有数据的最后一天
        var lastDay = HiDataManager.queryDataDay(healthType, firstDayOfMonth, mac)
            .filter { it <= DateUtil.getDayEndTime() }
            .maxOrNull() ?: DateUtil.getDayStartTime()


        //按卡片类型确定查询的开始时间
        var start = when (cardType) {
            // Card 1 spans three days centred on the last day with data. For example, if that day
            // is a Wednesday, the window runs from Tuesday's start to Thursday's end (see endDay).
            1 ->
                DateUtil.getDayStartTime(
                    DateUtil.addDay(
                        lastDay * 1000,
                        -1
                    ) / 1000
                )
            // A start of 0 leaves only the limits set in the builder table below to cap how far
            // back these cards reach.
            2, 3, 4, 5 ->
                0L
            // Seven days ending today, which matches setLimitDay(7) in the card 11 branch.
            11 ->
                DateUtil.getDayStartTime()
                    .let { DateUtil.addDay(it * 1000, -6) / 1000 }
            14 ->
                DateUtil.getDayStartTime()
            else ->
                DateUtil.getDayStartTime(lastDay)
        }


        //按卡片类型确定查询的结束时间
        var endDay = when (cardType) {
            1 ->
                DateUtil.getDayEndTime(
                    DateUtil.addDay(
                        lastDay * 1000,
                        1,
                    ) / 1000
                )
            2, 3, 4, 5, 11, 14 ->
                DateUtil.getDayEndTime()
            else ->
                DateUtil.getDayEndTime(
                    lastDay
                )
        }

        // Card 11 returns early, so it skips both the builder table and the device filter below.
        if (cardType == 11) {
            var config = HealthConfig.Builder(healthType)
                .setStartTime(start)
                .setEndTime(endDay)
                .setLimitDay(7)
                .build()
            return HiDataManager.queryData(config).toMutableList()
        }

        // Card 0 reads sport records instead of health data and wraps the latest one in a single
        // HealthData. If there is no record, the list is returned empty.
        if (cardType == 0) {
            // The window runs from 0 to now, in descending order with limit 1, so only the most
            // recent record across sync states 0 to 3 is taken, without querying OSS.
            var sportConfig = SportConfig.Builder(
                mutableListOf<Int>(),
                0,
                System.currentTimeMillis() / 1000)
                .setQueryOss(false)
                .setIsDesc(true)
                .setLimit(1)
                .setSynStateList(arrayListOf(0,1,2,3))
                .build()

            //取上次同步的运动记录
            var sportList = HiDataManager.querySportData(sportConfig)
            sportList.firstOrNull()?.let {

                val sportInfo = JSONObject().apply {
                    put("type", it.type)
                    put("distance", it.distance)
                    put("time", it.startTime)
                    put("kcal", it.kcal)
                    // Course records use the course action name; other records map their type to a
                    // name.
                    put(
                        "name", if (SportTypeHelp.isCourse(it))
                            it.courseRecord.actionName
                        else
                            SportTypeHelp.getSportIdName(it.type)
                    )
                }
                val location = JSONObject().apply {
                    // The locations key is written only when there are points, so readers must
                    // handle it being absent. Each point adds its statisticsList to a JSON array
                    // string.
                    if (it.mLocationList.size > 0) {
                        var list = ArrayList<Any>()
                        for (geoPointEntity in it.mLocationList) {
                            list.add(geoPointEntity.statisticsList)
                        }
                        put("locations", Gson().toJson(list))
                    }
                }

                // All other constructor arguments are zero or empty; the record is carried only in
                // the two JSON objects.
                stepList.add(
                    HealthData(
                        0,
                        0,
                        "",
                        sportInfo,
                        location,
                        0,
                        ArrayList()
                    )
                )
            }
        } else {
            // Maps the card type to a health type and result cap. Unlisted cards use the card type
            // itself as the health type.
            var builderConfig = when (cardType) {
                14 ->
                    HealthConfig.Builder(10000)
                16 ->
                    HealthConfig.Builder(10014)
                        .setLimit(1)
                // This is the only branch that sets a mac on the builder.
                1 ->
                    HealthConfig.Builder(10005)
                        .setMac(mac)
                        .setLimitDay(1)
                2 ->
                    HealthConfig.Builder(10001)
                        .setIsDesc(true)
                        .setLimit(8)
                3 ->
                    HealthConfig.Builder(10011)
                        .setLimit(3)
                4 ->
                    HealthConfig.Builder(10002)
                        .setLimit(20)
                5 ->
                    HealthConfig.Builder(10003)
                        .setLimit(8)
                6 ->
                    HealthConfig.Builder(10004)
                7 ->
                    HealthConfig.Builder(10006)
                        .setLimitDay(1)
                8 ->
                    HealthConfig.Builder(10007)
                        .setLimit(1)
                9 ->
                    HealthConfig.Builder(10008)
                        .setLimitDay(1)
                10 ->
                    HealthConfig.Builder(10009)
                        .setLimitDay(1)
                else ->
                    HealthConfig.Builder(cardType)
            }

            // The start and end computed above apply to every card that reaches this point; OSS is
            // queried only for card 1.
            var config = builderConfig
                .setStartTime(start)
                .setEndTime(endDay)
                .setQueryOss(cardType == 1)
                .build()
            stepList = HiDataManager.queryData(config).toMutableList()
        }

        //只保留当前设备的数据
        if (cardType == 1) {
            // Groups records by mac in first-seen order, then keeps only the group whose key
            // equals the current device's mac. Records from any other mac are dropped.
            val newList = LinkedHashMap<String, MutableList<HealthData>>()
            for (healthData in stepList) {
                val list = newList.getOrPut(healthData.mac) { mutableListOf() }
                list.add(healthData)
            }
            stepList.clear()
            for ((key, value) in newList) {
                if (mac == key) {
                    stepList.addAll(value)
                }
            }
        }
        return stepList
    }

    /**
     * 从网络获取最近的运动记录
     */
    private suspend fun requestNetWorkSportData(): MutableList<SportData> {
        // Any exception from the two network calls or the sport query is printed and leads to an
        // empty list.
        try {
            // Requests page 1 with 20 entries for the current month, formatted as yyyyMM and
            // parsed to a six-digit int.
            val api = RetrofitManager.getInstance().apiSport
            //先获取默认显示月的记录数
            val defaultDataCallBack = api.getSportTypeList(
                1, 20, null,
                DateUtil.toString(
                    System.currentTimeMillis(),
                    "yyyyMM"
                ).toInt()
            )
            // Only the first entry's dayNo is used to fetch history, and only the first history
            // item's filePath is passed to the OSS sport query.
            if (defaultDataCallBack.isSuccess && defaultDataCallBack.data.data.isNotEmpty()) {
                val hisDataCallBack =
                    api.getHistoryList(null, defaultDataCallBack.data.data[0].dayNo)

                if (hisDataCallBack.isSuccess && hisDataCallBack.data.isNotEmpty()) {
                    var sportConfig = SportConfig.Builder(
                        SportTypeHelp.getSportIdFromCategoryID(0),
                        0,
                        System.currentTimeMillis() / 1000
                    )
                        .setIsDesc(true)
                        .setQueryOss(true)
                        .setOssPathList(arrayListOf(hisDataCallBack.data[0].filePath))
                        .build()
                    //取上次同步的运动记录
                    return HiDataManager.querySportData(sportConfig).toMutableList()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return mutableListOf()
    }

    //获取本周代谢当量
    suspend fun loadThisWeekMetData(): MutableList<HealthData> {
        // Covers the Monday-to-Sunday week that contains now, capped at seven days.
        val currentTime = System.currentTimeMillis() / 1000
        val config = HealthConfig.Builder(10010)
            .setStartTime(DateUtil.getFirstDayOfWeekFromMonDay(currentTime))
            .setEndTime(DateUtil.getEndDayOfWeekFromMonDay(currentTime))
            .setLimitDay(7)
            .build()
        return HiDataManager.queryData(config).toMutableList()
    }
    /**
     * Covers today's records for the last device, newest first.
     */
    suspend fun loadDurationData(): MutableList<HealthData> {
        var startTime = DateUtil.getDayStartTime()
        val config = HealthConfig.Builder(10020)
            .setStartTime(startTime)
            .setEndTime(DateUtil.getDayEndTime())
            .setMac(DeviceDao.getLastDeviceMac())
            .setIsDesc(true)
            .build()
        return HiDataManager.queryData(config).toMutableList()
    }
    /**
     * Uses the same window, device and ordering as loadDurationData; only the health type differs.
     */
    suspend fun loadCountData(): MutableList<HealthData> {
        var startTime = DateUtil.getDayStartTime()
        val config = HealthConfig.Builder(10021)
            .setStartTime(startTime)
            .setEndTime(DateUtil.getDayEndTime())
            .setMac(DeviceDao.getLastDeviceMac())
            .setIsDesc(true)
            .build()
        return HiDataManager.queryData(config).toMutableList()
    }

}
