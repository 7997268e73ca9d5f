/*
 * Loads the data shown on device cards from HiDataManager. downloadOssData fetches one health type
 * for the last seven days. loadHealthData first finds the most recent day this year that has
 * records, then picks a query window from the card type. It then runs either a sport query (card
 * type 0, which falls back to the server through requestNetWorkSportData) or a health query
 * configured per card. Times are passed around in seconds, but DateUtil.addDay is called with
 * milliseconds, which is why values are multiplied by 1000 before it and divided by 1000 after.
 */
package com.tormeria.howear.view.device

import com.google.gson.Gson
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.SportService
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import org.json.JSONObject

class DeviceDataProxy {

    /**
     * Does nothing when healthType is zero or negative. Otherwise the window runs from the start
     * of the day six days ago to the end of today, which covers seven calendar days including
     * today.
     */
    suspend fun downloadOssData(healthType: Int) {
        //下载周数据
        if (healthType > 0) {
            val startTime = DateUtil.getDayStartTime()
            HiDataManager.downloadOssData(
                DateUtil.addDay(startTime * 1000, -6) / 1000,
                DateUtil.getDayEndTime(),
                healthType
            )
        }
    }

    /**
     * 查询后台最新一条样本数据信息
     */
    suspend fun loadHealthData(
        cardType: Int,
        healthType: Int,
        currentMac: String?
    ): List<HealthData> {
        // Only card type 1 queries by device mac, and a null currentMac becomes an empty string.
        // Every other card type queries with an empty mac.
        val mMac = if (cardType == 1) {
            currentMac ?: ""
        } else {
            ""
        }
        var records2: List<HealthData>
        var sportDataList: MutableList<SportData> = ArrayList()
        // Start of the current year in seconds, used to list the months of this year that have
        // data.
        val longAll = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        //先查该年有数据的日期，然后再把日期最大的拿出来
        val longAllList = HiDataManager.queryDataMonth(
            healthType,
            longAll,
            mMac
        )
        //找出已测数据结束日
        var monMax = longAllList.filter {
            // Months after the current one are dropped, so the latest remaining month becomes
            // monMax.
            it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000)
        }.maxOrNull()
        //如果该年没有数据，则取当前月的第一天00:00:00
        if (monMax == null) {
            // Fallback so that monMax is never null at the monMax!! below.
            monMax = DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 1000)
        }
        //根据月份再查出日中某天有无数据
        val longDay = HiDataManager.queryDataDay(
            healthType,
            monMax!!,
            mMac
        )
        //找出已测数据结束日
        var monMaxDay: Long? =
            longDay.filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
        //如果当月没有数据，则取当前天00:00:00
        if (monMaxDay == null) {
            // If the chosen month has no day with data up to the end of today, the latest measured
            // day is taken to be today.
            monMaxDay = DateUtil.getDayStartTime()
        }
        //保存最后一次测量数据的日期
        var longHealthTime: Long = monMaxDay
        //保存健康数据开始日期
        var longStartTime: Long
        //保存健康数据结束日期
        var longEndTime: Long
        // Chooses the query window. Type 11 covers the last seven days. Type 1 covers the day
        // before through the day after the latest measured day; for example, if that day is the
        // 10th, the window runs from the 9th 00:00 to the end of the 11th. Types 2 to 5 cover
        // everything up to the end of today. Type 14 covers today only. Any other type covers just
        // the latest measured day. Card type 0 falls into the else branch, but its sport query
        // below ignores this window.
        when (cardType) {
            11 -> {
                longStartTime = DateUtil.addDay(DateUtil.getDayStartTime() * 1000, -6) / 1000
                longEndTime = DateUtil.getDayEndTime()
            }
            1 -> {
                longStartTime = DateUtil.getDayStartTime(
                    DateUtil.addDay(
                        longHealthTime * 1000,
                        -1
                    ) / 1000
                )
                longEndTime = DateUtil.getDayEndTime(
                    DateUtil.addDay(
                        longHealthTime * 1000,
                        1
                    ) / 1000
                )
            }
            in 2..5 -> {
                longStartTime = 0
                longEndTime = DateUtil.getDayEndTime()
            }
            14 -> {
                longStartTime = DateUtil.getDayStartTime()
                longEndTime = DateUtil.getDayEndTime()
            }
            else -> {
                longStartTime = DateUtil.getDayStartTime(longHealthTime)
                longEndTime = DateUtil.getDayEndTime(longHealthTime)
            }
        }
        // Looks up the single newest local sport record from time 0 to now in descending order.
        // The OSS lookup is off, and sync states 0 to 3 are all accepted.
        if (cardType == 0) {
            //表示显示的最新卡片数据
            val builder = SportConfig.Builder(
                ArrayList(),
                0, System.currentTimeMillis() / 1000
            )
                .setQueryOss(false)
                .setIsDesc(true)
                .setLimit(1)
                .setMac(mMac)
                .setSynStateList(arrayListOf(0, 1, 2, 3))
            sportDataList.addAll(
                HiDataManager.querySportData(builder.build())
            )

            //如果本地没找到，去服务器找最后一条记录
            if (sportDataList.isEmpty()) {
                // The server is asked only when nothing was found locally.
                sportDataList = requestNetWorkSportData()
            }

            if (sportDataList.size > 0) {
                // Only the first, newest record is used. Its fields are copied into a JSON object,
                // and the name comes from the course action for course records or from the sport
                // id otherwise.
                val sportData = sportDataList[0]
                val jsonObject = JSONObject()
                jsonObject.put("type", sportData.type)
                jsonObject.put("distance", sportData.distance)
                jsonObject.put("time", sportData.startTime)
                jsonObject.put("kcal", sportData.kcal)
                jsonObject.put(
                    "name",
                    if (SportTypeHelp.isCourse(sportData)) {
                        sportData.courseRecord.actionName
                    } else {
                        SportTypeHelp.getSportIdName(sportData.type)
                    }
                )
                val locJsonObject = JSONObject()
                // Locations are added only when present; otherwise locJsonObject stays empty. Each
                // entry's statisticsList is serialized together with Gson.
                if (sportData.mLocationList.size > 0) {
                    val locationList: MutableList<Any> = ArrayList()
                    for (entity: LocationStatisticsEntity in sportData.mLocationList) {
                        locationList.add(entity.statisticsList)
                    }
                    locJsonObject.put("locations", Gson().toJson(locationList))
                }
                // The sport record is wrapped in one HealthData whose other fields are zero or
                // empty, so this branch returns zero or one item.
                records2 = arrayListOf(
                    HealthData(
                        0,
                        0,
                        "",
                        jsonObject,
                        locJsonObject,
                        0,
                        ArrayList()
                    )
                )
            } else {
                records2 = ArrayList()
            }
        } else if (cardType == 11) {
            //表示显示的近期的卡片数据-只显示可以看到7天的
            val builder = HealthConfig.Builder(
                healthType
            )
                .setStartTime(longStartTime)
                .setEndTime(longEndTime)
                .setMac(mMac)
                .setLimitDay(7)
            // Card 11 queries the healthType argument itself over the seven-day window, capped at
            // 7 days.
            records2 = HiDataManager.queryData(builder.build())
        } else {
            //表示显示的是单项卡片的最新数据
            val builder = when (cardType) {
                1 -> HealthConfig.Builder(
                    10005
                )
                    .setMac(mMac)
                    .setLimitDay(1)
                2 -> HealthConfig.Builder(
                    10001
                )
                    .setIsDesc(true)
                    .setMac(mMac)
                    .setLimit(8)
                3 -> HealthConfig.Builder(
                    10011
                )
                    .setMac(mMac)
                    .setLimit(3)
                4 -> HealthConfig.Builder(
                    10002
                )
                    .setMac(mMac)
                    .setLimit(20)
                5 -> HealthConfig.Builder(
                    10003
                )
                    .setMac(mMac)
                    .setLimit(8)
                6 -> HealthConfig.Builder(
                    10004
                ).setMac(mMac)
                7 -> HealthConfig.Builder(
                    10006
                )
                    .setMac(mMac)
                    .setLimitDay(1)
                8 -> HealthConfig.Builder(
                    10007
                )
                    .setMac(mMac)
                    .setLimit(1)
                9 -> HealthConfig.Builder(
                    10008
                )
                    .setMac(mMac)
                    .setLimitDay(1)
                10 -> HealthConfig.Builder(
                    10009
                )
                    .setMac(mMac)
                    .setLimitDay(1)
                14 -> HealthConfig.Builder(
                    10000
                )
                    .setMac(mMac)
                16 -> HealthConfig.Builder(
                    10014
                )
                    .setLimit(1)
                    .setMac(mMac)
                else -> HealthConfig.Builder(cardType).setMac(mMac)
            }
            val configBuilder = builder
                .setStartTime(longStartTime)
                .setEndTime(longEndTime)
                .setQueryOss(cardType == 1)
            records2 = HiDataManager.queryData(configBuilder.build()).toMutableList()
        }
        // Groups the records by mac while keeping their order, then keeps only the group matching
        // mMac. The result is the records2 entries whose mac equals mMac, in their original order,
        // or an empty list if none match.
        if (cardType == 1) {
            //按mac分类，只保留当前mac的数据
            val recordMapTmp: MutableMap<String, MutableList<HealthData>> =
                LinkedHashMap()
            for (item: HealthData in records2) {
                var healthDataTmp: MutableList<HealthData>? =
                    recordMapTmp[item.mac]
                if (healthDataTmp == null) {
                    healthDataTmp = ArrayList()
                }
                healthDataTmp.add(item)
                recordMapTmp[item.mac] = healthDataTmp
            }
            val records3: MutableList<HealthData> = ArrayList()
            records3.clear()
            for ((key, value) in recordMapTmp) {
                if (mMac == key) {
                    records3.addAll(value)
                }
            }
            return records3
        } else {
            return records2
        }
    }

    /**
     * 请求服务器获取最后一条运动数据
     */
    private suspend fun requestNetWorkSportData(): MutableList<SportData> {
        // Two-step server lookup. It first gets the first page (20 items) of the sport type list
        // for the current year-month and takes the first item's dayNo. It then fetches that day's
        // history and passes the first entry's filePath to an OSS sport query. An unsuccessful or
        // empty response at either step returns an empty list, and so does any exception, which is
        // printed.
        try {
            val api: SportService = RetrofitManager.getInstance().apiSport
            val currentTime: String = DateUtil.toString(
                System.currentTimeMillis(),
                "yyyyMM"
            )
            // The "yyyyMM" string is parsed into a six-digit integer, the form getSportTypeList is
            // called with.
            val yearMonth: Int = currentTime.toInt()
            val phoneRsp = api.getSportTypeList(
                1, 20, null,
                yearMonth
            )
            if (!phoneRsp.isSuccess || phoneRsp.data.data.isEmpty()) {
                return ArrayList()
            }
            val dayNo: Int = phoneRsp.data.data[0].dayNo
            val historyRsp = api.getHistoryList(null, dayNo)
            if (!historyRsp.isSuccess || historyRsp.data.isEmpty()) {
                return ArrayList()
            }
            val json: String = historyRsp.data[0].filePath
            // Queries sport ids of category 0 from time 0 to now, newest first, reading from OSS
            // at the one file path returned by the server.
            val builder = SportConfig.Builder(
                SportTypeHelp.getSportIdFromCategoryID(0),
                0, System.currentTimeMillis() / 1000
            )
                .setIsDesc(true)
                .setQueryOss(true)
                .setOssPathList(arrayListOf(json))
            return HiDataManager.querySportData(builder.build()).toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }
}
