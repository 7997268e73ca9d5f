/*
 * Loads a user's health records for display. For each day, a JSON file is fetched from OSS when
 * the app cache holds no non-empty copy. The file is parsed into HealthEntity rows and saved to
 * the local database. The database is then queried day by day, and the rows are regrouped per day
 * and device and de-duplicated. Aggregated statistics come from the server API instead and are
 * converted by WakeDownloadHandler. The cache file path is built from the type folder, the uid and
 * the day start in seconds. Every entry point uses that path to tell that a day was already
 * fetched, so the download must finish before the matching database query.
 */
package com.tormeria.module.data.sync

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.health.ActiveHeatStatistics
import com.tormeria.common.network.entity.health.ActiveStrengthStatistics
import com.tormeria.common.network.entity.health.ActiveTimeStatistics
import com.tormeria.common.network.entity.health.HealthBloodGlucoseStatistics
import com.tormeria.common.network.entity.health.HealthBloodPressureStatistics
import com.tormeria.common.network.entity.health.HealthCommonFloatStatistics
import com.tormeria.common.network.entity.health.HealthCommonStatistics
import com.tormeria.common.network.entity.health.HealthMetStatistics
import com.tormeria.common.network.entity.health.HealthSleepApneaStatistics
import com.tormeria.common.network.entity.health.HealthSleepStatistics
import com.tormeria.common.network.entity.health.HealthStepStatistics
import com.tormeria.common.network.entity.health.HealthWeightStatistics
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.entity.HealthOssUploadBean
import com.tormeria.module.data.handler.AbnormalDataHandler
import com.tormeria.module.data.handler.SleepHandler
import com.tormeria.module.data.handler.StepHandler
import com.tormeria.module.data.sync.download.WakeDownloadHandler
import java.io.File
import org.json.JSONObject

/**
 * Holds no mutable fields: the uid is read from UserDao on each call, so cache paths, remote names
 * and parsed rows always use the current value.
 */
object HealthDownloadManager {
    /**
     * Log tag taken from the object's runtime class name and shared by every log call here.
     */
    private val TAG = javaClass.name
    /**
     * Types in this list never trigger an OSS download in requestHealthData. They are read
     * straight from the database, where requestDaoHealthData maps each one to a stored type (for
     * example 20004 and 20005 both read 10004 rows). The result then goes to AbnormalDataHandler
     * instead of the usual grouping, de-duplication and limit step.
     */
    private val isNotQueryOssArray = arrayListOf(
        20002,
        20003,
        20004,
        20005,
        20006,
        20007,
        20008,
        20009,
        20010,
        20011,
        20012
    )

    /**
     * Downloads and stores the missing OSS days for one type and returns nothing; both times are
     * in seconds. Unlike requestHealthData it has no 31-day cap and no isNotQueryOssArray check,
     * and it always walks forward from the start day.
     */
    suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int) {
        // The divisor 86399 makes a range that ends on a day's last second count that day. If
        // getDayEndTime gives 23:59:59, one day yields 86399 / 86399 = 1. Three days yield 259199
        // / 86399 = 3 under integer division.
        val days = (DateUtil.getDayEndTime(endTime) - DateUtil.getDayStartTime(startTime)) / (24 * 3600 - 1)
        for (day in 0 until days) {
            // addDay works in milliseconds, so the seconds value is scaled up and back down before
            // it is snapped to the start of the shifted day.
            val requestStartTime = DateUtil.getDayStartTime(
                DateUtil.addDay(
                    startTime * 1000,
                    day.toInt()
                ) / 1000
            )
            // Uses the same path format that startOssDownload writes to, so an existing non-empty
            // file marks the day as already fetched and skips the network call.
            val ossPath = "${AppPath.getAppCache()}${OssManager.typeToOssFolder(healthType)}${UserDao.getUid()}-${requestStartTime}.json"
            val file = File(ossPath)
            // A day whose download returns empty text writes no file, so that day is requested
            // again on every later call.
            if (!file.exists() || file.length() == 0L) {
                LogUtils.i(TAG, "downloadOssData oss file Path = $ossPath")
                // startOssDownload writes the cache file itself, so after a non-empty download
                // this branch does not run again for that day.
                val daoList = startOssDownload(healthType, requestStartTime)
                if (daoList.isNotEmpty()) {
                    // Rows reach the database only when the parsed list is non-empty; the raw JSON
                    // was cached regardless of how many rows it produced.
                    HealthDataDaoManager.saveHealthData(daoList.toTypedArray())
                }
            }
        }
    }

    /**
     * 查询本地数据库的健康数据，允许查询OSS时先按天下载缺失的OSS文件并保存到数据库，
     * 再按天整理数据，最后按 mac、时间、uid 去重
     */
    suspend fun requestHealthData(config: HealthConfig): List<HealthEntity> {
        // Holds one inner list per organized group: one device's sleep for a day, one step or MET
        // day, or a whole query result. limitDay counts these groups.
        val healthDataList: MutableList<List<HealthEntity>> = ArrayList()
        val temHealthDataList: MutableList<HealthEntity> = ArrayList()
        val startTime = config.startTime
        val endTime = config.endTime
        // Same integer day count as in downloadOssData; a count of 31 or less allows the per-day
        // OSS path.
        val days = (DateUtil.getDayEndTime(endTime) - DateUtil.getDayStartTime(startTime)) / (24 * 3600 - 1)
        LogUtils.i(TAG, "HealthConfig = startTime = $startTime ; endTime = $endTime")
        // The per-day path needs all three conditions: the caller allows OSS, the type is not in
        // isNotQueryOssArray, and the span is at most 31 counted days. Otherwise the whole range
        // is read from the database in one query.
        if (config.isQueryOss && !isNotQueryOssArray.contains(config.type) && (days <= 31)) {
            // days is a Long; it is narrowed to Int only after the 31-day check has passed, so the
            // conversion cannot overflow.
            val size = days.toInt()
            for (day in 0 until size) {
                // With isDesc the walk starts at the end day and steps back one day per loop.
                // Otherwise it starts at the start day and steps forward. An early stop through
                // limitDay therefore keeps the newest days or the oldest days respectively.
                val requestStartTime = DateUtil.getDayStartTime(
                    DateUtil.addDay(
                        if (config.isDesc) config.endTime * 1000 else config.startTime * 1000,
                        if (config.isDesc) day.toInt() * -1 else day.toInt()
                    ) / 1000
                )
                val ossPath = "${AppPath.getAppCache()}${OssManager.typeToOssFolder(config.type)}${UserDao.getUid()}-${requestStartTime}.json"
                val file = File(ossPath)
                // Only days without a non-empty cached file are downloaded; a cached day is
                // assumed to be in the database already.
                if (!file.exists() || file.length() == 0L) {
                    LogUtils.i(TAG, "startDownload oss file Path = $ossPath")
                    val daoList = startOssDownload(config.type, requestStartTime)
                    if (daoList.isNotEmpty()) {
                        HealthDataDaoManager.saveHealthData(daoList.toTypedArray())
                    }
                }
                val start: Long
                val end: Long
                // Sleep (10005) queries from 12 hours before the day start to 12 hours after it,
                // so a night that starts in the evening falls into one window. Other types query
                // the day start through 23:59:59: a day start of 0 gives an end of 0 + 82800 +
                // 3540 + 59 = 86399.
                if (config.type == 10005) {
                    /* 查询昨天的睡眠，要有今天的数据 */
                    start = requestStartTime - (12 * 60 * 60)
                    end = requestStartTime + (12 * 60 * 60)
                } else {
                    start = requestStartTime
                    end = requestStartTime + (23 * 60 * 60) + 60 * 59 + 59
                }
                LogUtils.i(
                    TAG,
                    "start = $start ; end = $end ; requestStartTime = $requestStartTime ; requestDate = ${DateUtil.toString(
                        requestStartTime * 1000,
                        "yyyy-MM-dd"
                    )} ; type = ${config.type}(${OssManager.typeToOssFolder(config.type)})"
                )
                // config.limit is not applied per day; it is applied once at the end, after all
                // days are merged and de-duplicated.
                val daoList = requestDaoHealthData(
                    config.type,
                    start,
                    end,
                    config.mac,
                    config.isDesc,
                    0
                )
                // Appends zero or more groups for this day. The window above keeps each call to
                // one day, or to one night for sleep.
                dealOrganizeHealthData(healthDataList, config, daoList)
                // limitDay is compared with the number of groups gathered so far, not with days
                // visited. Sleep data from two devices on one day therefore counts twice. A
                // limitDay of 0 or less disables the early stop.
                if (config.limitDay > 0 && config.limitDay <= healthDataList.size) {
                    /* 请求的天数已满 */
                    break
                }
            }
        } else {
            /*
             ** 直接查询本地数据库：不查询OSS、类型不支持OSS或超过31天时。
             */
            val daoList = requestDaoHealthData(
                config.type,
                config.startTime,
                config.endTime,
                config.mac,
                config.isDesc,
                config.limit
            )
            // Types from isNotQueryOssArray return AbnormalDataHandler's result directly. They
            // skip the grouping, the (mac, time, uid) de-duplication and the final take below.
            if (isNotQueryOssArray.contains(config.type)) {
                /* oss 不支持的类型 */
                return AbnormalDataHandler.dealAbnormalDataList(config.type, daoList)
            }
            // The whole range goes into one call; for sleep, steps and MET the handlers split it
            // into days themselves.
            dealOrganizeHealthData(healthDataList, config, daoList)
        }
        // Groups are flattened in the order they were added; on the per-day path this follows the
        // direction of the day walk.
        healthDataList.forEach {
            temHealthDataList.addAll(it)
        }
        // distinctBy keeps the first row for each (mac, time, uid) key, so a row returned for more
        // than one day window appears once. take then trims the result to config.limit when that
        // limit is positive.
        return if (config.limit > 0) {
            temHealthDataList.distinctBy {
                listOf(
                    it.mac,
                    it.time,
                    it.uid
                )
            }.take(config.limit)
        } else {
            temHealthDataList.distinctBy {
                listOf(
                    it.mac,
                    it.time,
                    it.uid
                )
            }
        }
    }

    /**
     * 按查询天数选择服务端统计类型：不超过7天为1，超过31天为3，其余为2
     */
    suspend fun requestHealthStatisticsData(config: HealthConfig): List<HealthData> {
        val startTime = config.startTime
        // The divisor here is 86400, not 86399. If getDayEndTime gives the last second of the day,
        // N calendar days give (86400N - 1) / 86400 = N - 1. So 8 days give 7 and still choose 1,
        // 32 days give 31 and choose 2, and 33 days choose 3.
        val days =
            (DateUtil.getDayEndTime(config.endTime) - DateUtil.getDayStartTime(startTime)) / (24 * 3600)
        val requestDayType: Int = if (days <= 7) {
            1
        } else if (days > 31) {
            3
        } else {
            2
        }
        // The chosen period code is sent to the API as its third argument; how the response is
        // converted depends only on config.type.
        return startServerDownload(config, requestDayType)
    }

    /**
     * oss数据获取
     */
    fun startOssDownload(dataType: Int, startTime: Long): List<HealthEntity> {
        // Stays empty when the download returns no text or when any step throws, so callers handle
        // a failure and an empty day the same way.
        val healthData: MutableList<HealthEntity> = ArrayList()
        // A missing uid becomes 0. A non-numeric uid throws here, outside the try, so that
        // exception reaches the caller.
        val uid = if (TextUtils.isEmpty(UserDao.getUid())) 0 else UserDao.getUid().toInt()
        try {
            // The local cache path uses the uid string as stored. The remote name below uses the
            // parsed integer and adds a slash after the folder. Both end in -dayStart.json, with
            // the day start in seconds.
            val ossPath = "${AppPath.getAppCache()}${OssManager.typeToOssFolder(dataType)}${UserDao.getUid()}-${startTime}.json"
            val ossFileName =
                "${OssManager.typeToOssFolder(dataType)}/${uid}-${startTime}.json"
            // ossFileName is the object name passed to OssManager.downloadOssFile; empty or null
            // text means nothing is cached or parsed for this day.
            val ossMessage = OssManager.downloadOssFile(ossFileName)
            if (!TextUtils.isEmpty(ossMessage)) {
                // The raw text is cached before parsing, so the file that the download loops check
                // exists whether or not parsing succeeds.
                FileUtils.saveFile(ossMessage, ossPath, false)
                // dealOssDownloadMessage catches its own errors and can return a partial list.
                val list: List<HealthEntity> = dealOssDownloadMessage(uid, ossMessage, dataType)
                // Removes repeats inside one file, using the same (mac, time, uid) key as
                // requestHealthData.
                healthData.addAll(list.distinctBy {
                    listOf(
                        it.mac,
                        it.time,
                        it.uid
                    )
                })
            }
            LogUtils.i(TAG, "oss healthData = $healthData")
        } catch (e: Exception) {
            // Errors from the download or the file save are only printed, and the list is returned
            // as it stands.
            e.printStackTrace()
        }
        return healthData
    }

    /**
     * Splits query rows into display groups and appends them to healthDataList. Only sleep
     * (10005), steps (10000) and MET (10010) are regrouped; any other type is appended as a single
     * group.
     */
    private fun dealOrganizeHealthData(
        healthDataList: MutableList<List<HealthEntity>>,
        config: HealthConfig,
        daoList: List<HealthEntity>,
    ) {
        when (config.type) {
            10005 -> {
                // dayGroup yields one entry per day. Within each day the rows are split again by
                // device, so each device's sleep is merged on its own.
                val list = SleepHandler.dayGroup(daoList)
                for (entry in list) {
                    val value = entry.value
                    // A LinkedHashMap keeps devices in the order their first row appears, and that
                    // order sets the order of the groups added below.
                    val serialNumber: MutableMap<String, MutableList<HealthEntity>> = LinkedHashMap()
                    value.forEach {
                        var list = serialNumber[it.mac]
                        if (list == null) {
                            list = ArrayList()
                            serialNumber[it.mac] = list
                        }
                        list.add(it)
                    }
                    serialNumber.forEach { (_, list) ->
                        val handlerSleepGroupData =
                            SleepHandler.handlerSleepGroupData(list, config.isDesc).toMutableList()
                        if (handlerSleepGroupData.isNotEmpty()) {
                            healthDataList.add(handlerSleepGroupData)
                        }
                    }
                }
            }
            10000, 10010 -> {
                // For steps and MET, dayGroup splits the rows into days, and each day adds at most
                // one group.
                val list = StepHandler.dayGroup(daoList)
                for (entry in list) {
                    val healths = ArrayList<HealthEntity>()
                    // The step handler's output for one day is copied and sorted by time in the
                    // requested direction before any MET conversion.
                    val form = StepHandler.handlerCalculateStepData(entry.value).toMutableList()
                    if (config.isDesc) {
                        healths.addAll(form.sortedByDescending { it.time })
                    } else {
                        healths.addAll(form.sortedBy { it.time })
                    }
                    // MET (10010) is derived from the same day's sorted step rows, because the
                    // database query for 10010 reads step rows (see requestDaoHealthData).
                    if (config.type == 10010) {
                        val healthData = StepHandler.handleStepToMetData(healths, config.isDesc)
                            .toMutableList()
                        if (healthData.isNotEmpty()) {
                            healthDataList.add(healthData)
                        }
                    } else {
                        if (healths.size > 0) {
                            healthDataList.add(healths)
                        }
                    }
                }
            }
            else -> {
                // An empty query result adds nothing, so a day without data does not count toward
                // limitDay.
                if (daoList.isNotEmpty()) {
                    healthDataList.add(daoList)
                }
            }
        }
    }

    /**
     * Maps a requested type to the type its rows are stored under, then queries
     * HealthDataDaoManager with the given bounds, device filter, direction and count.
     */
    private suspend fun requestDaoHealthData(
        type: Int,
        start: Long,
        end: Long,
        mac: String?,
        desc: Boolean,
        maxCount: Int,
    ): List<HealthEntity> {
        // Derived types read their source rows. 10008 reads 10001 rows, matching handlerOssHeart,
        // which stores 10008 files as 10001. 10010 reads 10000, matching handlerOssStep. Each
        // 200xx type reads the 100xx type named in its branch, and unlisted types are read as
        // themselves.
        val daoType: Int = when (type) {
            10008 -> 10001
            10010 -> 10000
            20002 -> 10002
            20003 -> 10003
            20004, 20005 -> 10004
            20006 -> 10006
            20007, 20008 -> 10007
            20009, 20010 -> 10001
            20011, 20012 -> 10011
            else -> type
        }
        // Sleep rows are always read in ascending order. The requested direction is passed to
        // SleepHandler.handlerSleepGroupData in dealOrganizeHealthData instead.
        val outsideDesc = if (type == 10005) false else desc
        return HealthDataDaoManager.queryHealthData(
            daoType,
            start,
            end,
            mac,
            outsideDesc,
            maxCount
        )
    }

    /**
     * Calls the server endpoint for config.type with the range and the period code, and converts a
     * successful response with the matching WakeDownloadHandler function. The result holds at most
     * one element. It is empty when the response fails or when the type has no branch here, such
     * as 10012, 10013, or the 200xx types other than 20013, 20014 and 20016.
     */
    private suspend fun startServerDownload(
        config: HealthConfig,
        type: Int,
    ): List<HealthData> {
        val healthDatas = ArrayList<HealthData>()
        when (config.type) {
            10000 -> {
                RetrofitManager.getInstance().apiHealth.getStepList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    // In each branch, data is cast to the statistics class for that type. The cast
                    // throws if data is null or of another class, and the exception leaves this
                    // method.
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeStepData(
                                config,
                                this.data as HealthStepStatistics
                            )
                        )
                    }
                }
            }
            10001 -> {
                // Types 10001, 10003, 10006, 10008 and 10009 all use HealthCommonStatistics and
                // dealWakeCommonData; only the endpoint differs.
                RetrofitManager.getInstance().apiHealth.getHeartbeatList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonData(
                                config,
                                this.data as HealthCommonStatistics
                            )
                        )
                    }
                }
            }
            10002 -> {
                RetrofitManager.getInstance().apiHealth.getBlutdruckList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeBloodPressureData(
                                config,
                                this.data as HealthBloodPressureStatistics
                            )
                        )
                    }
                }
            }
            10003 -> {
                RetrofitManager.getInstance().apiHealth.getOxygenList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonData(
                                config,
                                this.data as HealthCommonStatistics
                            )
                        )
                    }
                }
            }
            10004 -> {
                RetrofitManager.getInstance().apiHealth.getGlucoseList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeBloodSugarData(
                                config,
                                this.data as HealthBloodGlucoseStatistics
                            )
                        )
                    }
                }
            }
            10005 -> {
                RetrofitManager.getInstance().apiHealth.getSleepList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeSleepData(
                                config,
                                this.data as HealthSleepStatistics
                            )
                        )
                    }
                }
            }
            10006 -> {
                RetrofitManager.getInstance().apiHealth.getStressList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonData(
                                config,
                                this.data as HealthCommonStatistics
                            )
                        )
                    }
                }
            }
            10007 -> {
                RetrofitManager.getInstance().apiHealth.getTemperatureList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        // 10007 is the only type converted through HealthCommonFloatStatistics and
                        // dealWakeCommonFloatData.
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonFloatData(
                                config,
                                this.data as HealthCommonFloatStatistics
                            )
                        )
                    }
                }
            }
            10008 -> {
                RetrofitManager.getInstance().apiHealth.getBreatheList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonData(
                                config,
                                this.data as HealthCommonStatistics
                            )
                        )
                    }
                }
            }
            10009 -> {
                RetrofitManager.getInstance().apiHealth.getImmunityList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeCommonData(
                                config,
                                this.data as HealthCommonStatistics
                            )
                        )
                    }
                }
            }
            10010 -> {
                RetrofitManager.getInstance().apiHealth.getMetList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        // dealWakeMetData can return null and only a non-null result is added, so
                        // 10010 can yield an empty list even after a successful response.
                        WakeDownloadHandler.dealWakeMetData(
                            config,
                            this.data as HealthMetStatistics
                        )?.run {
                            healthDatas.add(this)
                        }
                    }
                }
            }
            10011 -> {
                RetrofitManager.getInstance().apiHealth.getWeightList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeWeightData(
                                config,
                                this.data as HealthWeightStatistics
                            )
                        )
                    }
                }
            }
            10014 -> {
                RetrofitManager.getInstance().apiHealth.getSleepApneaList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeSleepApneaData(
                                config,
                                this.data as HealthSleepApneaStatistics
                            )
                        )
                    }
                }
            }
            20013 -> {
                RetrofitManager.getInstance().apiHealth.getActiveTimeList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeActiveTimeData(
                                config,
                                this.data as ActiveTimeStatistics
                            )
                        )
                    }
                }
            }
            20014 -> {
                RetrofitManager.getInstance().apiHealth.getActiveStrengthList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeActiveStrengthData(
                                config,
                                this.data as ActiveStrengthStatistics
                            )
                        )
                    }
                }
            }
            20016 -> {
                RetrofitManager.getInstance().apiHealth.getActiveHeatList(
                    config.startTime,
                    config.endTime,
                    type
                ).run {
                    if (this.isSuccess) {
                        healthDatas.add(
                            WakeDownloadHandler.dealWakeActiveHeatData(
                                config,
                                this.data as ActiveHeatStatistics
                            )
                        )
                    }
                }
            }
        }
        return healthDatas
    }

    /**
     * Sends the downloaded text to the parser for dataType, and each parser appends to the shared
     * list. Types without a branch, such as 20013, produce an empty list.
     */
    private fun dealOssDownloadMessage(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
    ): List<HealthEntity> {
        val healthDataList: MutableList<HealthEntity> = ArrayList()
        // Any exception, such as malformed JSON, is logged here, and the entries appended before
        // it are still returned.
        try {
            when (dataType) {
                // 10000 and 10010 share the step parser, which stores both as 10000 rows.
                10000, 10010 -> handlerOssStep(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                // 10001 and 10008 share the heart parser; for 10008 each value is first converted
                // with HealthUtils.getBreathe.
                10001, 10008 -> handlerOssHeart(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10002 -> handlerOssBP(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10003 -> handlerOssBO(uid, ossMessage, dataType, healthDataList)
                10004 -> handlerOssBS(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10005 -> handlerOssSleep(uid, ossMessage, dataType, healthDataList)
                10006 -> handlerOssPressure(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10007 -> handlerOssTemperature(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10009 -> handlerOssImmunity(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10011 -> handlerOssWeight(uid, ossMessage, dataType, healthDataList)
                // 10012 and 10013 share one parser, and the stored rows keep their own type code.
                10012, 10013 -> handlerOssHeartAbnormal(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
                10014 -> handlerOssSleepApnea(
                    uid,
                    ossMessage,
                    dataType,
                    healthDataList
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "dealOssDownloadMessage error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        return healthDataList
    }

    /**
     * Parses a JSON array of step records. Records without stepAll are dropped, and every other
     * optional numeric field defaults to 0.
     */
    private fun handlerOssStep(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val steps: MutableList<HealthOssUploadBean.Step> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            // Gson fills the list from the JSON array; a syntax error throws and is caught in
            // dealOssDownloadMessage.
            steps.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Step>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(steps)) {
                val filter = steps.filter {
                    it.stepAll != null
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value_step_total", it.stepAll)
                        put("value_step_shallow", it.step ?: 0)
                        // If kacl is fractional, toInt truncates it toward zero, so 12.9 is stored
                        // as 12.
                        put("value_step_kcal", it.kacl?.toInt() ?: 0)
                        put("value_run_strength", it.runStrength ?: 0)
                        put("value_walk_strength", it.walkStrength ?: 0)
                        put("value_cycle_strength", it.cycleStrength ?: 0)
                        put("value_train_strength", it.trainStrength ?: 0)
                        put("value_total_strength", it.totalStrength ?: 0)
                        put("value_run_kcal", it.runKcal ?: 0)
                        put("value_walk_kcal", it.walkKcal ?: 0)
                        put("value_cycle_kcal", it.cycleKcal ?: 0)
                        put("value_train_kcal", it.trainKcal ?: 0)
                        put("value_total_kcal", it.totalKcal ?: 0)
                        put("value_is_activity_finish", it.isActivityFinish ?: 0)
                    }
                    // device_name is written only when the record has a name; the seven-argument
                    // combinationHealthEntity may replace it with Phone.
                    val attachment = if (it.name != null) {
                        JSONObject().apply {
                            put("device_name", it.name)
                        }
                    } else {
                        JSONObject()
                    }
                    // This is the only caller of the overload that takes it.type, which decides
                    // the phone mapping. The stored type is fixed at 10000 whatever dataType was,
                    // so MET files are stored as step rows.
                    combinationHealthEntity(it, it.type, uid, 10000, value, attachment, healthDataList)
                }
            }
        }
    }

    /**
     * Parses sleep records. Records without a duration are dropped, and the rows are stored under
     * dataType.
     */
    private fun handlerOssSleep(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val sleeps: MutableList<HealthOssUploadBean.Sleep> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            sleeps.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Sleep>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(sleeps)) {
                val filter = sleeps.filter {
                    it.duration != null
                }
                val data = filter.toMutableList()
                data.forEach {
                    // duration is non-null after the filter, so the !! cannot throw here.
                    val duration = it.duration!!.toInt()
                    val value = JSONObject().apply {
                        // A missing sleep phase code is stored as 0.
                        put("value_sleep_type", it.dataType ?: 0)
                        put("value_duration", duration)
                    }
                    val attachment = if (it.name != null) {
                        JSONObject().apply {
                            put("device_name", it.name)
                        }
                    } else {
                        JSONObject()
                    }
                    combinationHealthEntity(it, uid, dataType, value, attachment, healthDataList)
                }
            }
        }
    }

    /**
     * Parses heart records for 10001 and 10008. Records whose resulting value is 0 or negative are
     * skipped, which includes records with no heart value, because the null default is 0.
     */
    private fun handlerOssHeart(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val hearts: MutableList<HealthOssUploadBean.Heart> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            hearts.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Heart>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(hearts)) {
                hearts.forEach {
                    val heart = if (dataType == 10008) {
                        /*呼吸率*/
                        HealthUtils.getBreathe(it.heart ?: 0)
                    } else {
                        /*心率*/
                        it.heart ?: 0
                    }
                    if (heart > 0) {
                        val value = JSONObject().apply {
                            put("value", heart)
                        }
                        val attachment = JSONObject().apply {
                            // If sendWarning is null, org.json removes the key instead of storing
                            // a null value.
                            put("other_value_send_warning", it.sendWarning)
                        }
                        // Heart and breathing rows are both stored as 10001, which is why
                        // requestDaoHealthData reads 10001 for a 10008 query.
                        combinationHealthEntity(it, uid, 10001, value, attachment, healthDataList)
                    }
                }
            }
        }
    }

    /**
     * Parses blood pressure records. A record needs both diastolic and systolic values. Pulse may
     * be missing, and a null pulse leaves value_pulse out of the JSON.
     */
    private fun handlerOssBP(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val bps: MutableList<HealthOssUploadBean.BloodPressure> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            bps.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.BloodPressure>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(bps)) {
                val filter = bps.filter {
                    (it.diastolicPressure != null && it.systolicPressure != null)
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value_diastolic", it.diastolicPressure)
                        put("value_systolic", it.systolicPressure)
                        put("value_pulse", it.pulse)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses blood oxygen. Missing values and values below 60 are dropped, so 59 is skipped and 60
     * is kept.
     */
    private fun handlerOssBO(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val bos: MutableList<HealthOssUploadBean.BloodOxygen> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            bos.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.BloodOxygen>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(bos)) {
                val filter = bos.filter {
                    it.bloodOxygen != null && it.bloodOxygen!! >= 60
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.bloodOxygen)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses blood glucose. Only a missing value drops a record; there is no range check.
     */
    private fun handlerOssBS(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val bss: MutableList<HealthOssUploadBean.BloodGlucose> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            bss.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.BloodGlucose>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(bss)) {
                val filter = bss.filter {
                    it.bloodSugar != null
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.bloodSugar)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses fatigue records under dataType. Zero and negative values are dropped, unlike
     * immunity, where zero is kept.
     */
    private fun handlerOssPressure(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val fatigues: MutableList<HealthOssUploadBean.Fatigue> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            fatigues.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Fatigue>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(fatigues)) {
                val filter = fatigues.filter {
                    it.fatigue != null && it.fatigue!! > 0
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.fatigue)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses temperature; every non-null value is kept as it is.
     */
    private fun handlerOssTemperature(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val temperatures: MutableList<HealthOssUploadBean.Temperature> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            temperatures.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Temperature>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(temperatures)) {
                val filter = temperatures.filter {
                    it.temperature != null
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.temperature)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses immunity. Values of 0 or more are kept; only negative and missing values are dropped.
     */
    private fun handlerOssImmunity(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val immunities: MutableList<HealthOssUploadBean.Immunity> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            immunities.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Immunity>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(immunities)) {
                val filter = immunities.filter {
                    it.immunity != null && it.immunity!! >= 0
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.immunity)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses weight; every non-null value is kept without a range check.
     */
    private fun handlerOssWeight(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val weights: MutableList<HealthOssUploadBean.Weight> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            weights.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.Weight>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(weights)) {
                val filter = weights.filter {
                    it.weight != null
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.weight)
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Parses heart alert records for 10012 or 10013. Values must be positive and are converted
     * with toInt before storing, which truncates any fraction.
     */
    private fun handlerOssHeartAbnormal(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val hearts: MutableList<HealthOssUploadBean.HeartWarning> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            hearts.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.HeartWarning>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(hearts)) {
                val filter = hearts.filter {
                    it.heart != null && it.heart!! > 0
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.heart!!.toInt())
                    }
                    val attachment = JSONObject()
                    combinationHealthEntity(it, uid, dataType, value, attachment, healthDataList)
                }
            }
        }
    }

    /**
     * Parses sleep apnea records. Only positive values are kept, and they are converted with
     * toInt.
     */
    private fun handlerOssSleepApnea(
        uid: Int,
        ossMessage: String?,
        dataType: Int,
        healthDataList: MutableList<HealthEntity>,
    ) {
        val apnea: MutableList<HealthOssUploadBean.SleepApnea> = ArrayList()
        if (!TextUtils.isEmpty(ossMessage)) {
            apnea.addAll(
                Gson().fromJson(
                    ossMessage,
                    object : TypeToken<List<HealthOssUploadBean.SleepApnea>>() {}.type
                )
            )
            if (!CollectionUtils.isEmpty(apnea)) {
                val filter = apnea.filter {
                    it.value != null && it.value!! > 0
                }
                val data = filter.toMutableList()
                data.forEach {
                    val value = JSONObject().apply {
                        put("value", it.value!!.toInt())
                    }
                    combinationHealthEntity(it, uid, dataType, value, JSONObject(), healthDataList)
                }
            }
        }
    }

    /**
     * Builds one HealthEntity from a parsed OSS record and appends it. Every parser except the
     * step parser uses this overload.
     */
    private fun combinationHealthEntity(
        it: HealthOssUploadBean.OssHealBaseBean,
        uid: Int,
        dataType: Int,
        json: JSONObject,
        attachment: JSONObject,
        healthDataList: MutableList<HealthEntity>,
    ) {
        // A mac of exactly phone is rewritten to Phone, the same spelling the step overload uses.
        // A missing mac becomes an empty string, which still takes part in the (mac, time, uid)
        // de-duplication.
        val mac = if (it.mac != null) {
            if (it.mac == "phone") {
                "Phone"
            } else {
                it.mac!!
            }
        } else {
            ""
        }
        // An isUpload flag of 1 maps to status 3; a missing flag or any other value maps to 1.
        val isUpload = if (it.isUpload != null && it.isUpload == 1) {
            3
        } else {
            1
        }
        // Timestamps above 10000000000 are treated as milliseconds and divided by 1000, so stored
        // times are in seconds. For example, 1700000000000 becomes 1700000000, while 1700000000 is
        // kept.
        val timeStamp = if (it.timestamp > 10000000000L) {
            it.timestamp / 1000
        } else {
            it.timestamp
        }
        // uploadTime records when the row was built, in seconds, not when the measurement was
        // taken.
        val uploadTime = System.currentTimeMillis() / 1000
        healthDataList.add(HealthEntity(0, timeStamp, uid, mac, dataType, json, attachment, isUpload, uploadTime))
    }

    /**
     * Step-only variant: the device is chosen from the record's type field rather than from the
     * mac text.
     */
    private fun combinationHealthEntity(
        it: HealthOssUploadBean.OssHealBaseBean,
        type: Int?,
        uid: Int,
        dataType: Int,
        json: JSONObject,
        attachment: JSONObject,
        healthDataList: MutableList<HealthEntity>,
    ) {
        // The mac is kept exactly as written here, so a mac of phone is not rewritten unless type
        // is 1.
        var mac = if (it.mac != null) {
            it.mac!!
        } else {
            ""
        }
        // A type of 1 sets both the mac and device_name to Phone. Because put replaces an existing
        // key, this overrides any name that handlerOssStep set.
        if (type != null && type == 1) {
            /*手机数据*/
            mac = "Phone"
            attachment.put("device_name", "Phone")
        }
        // The upload status and the timestamp follow the same rules as the six-argument overload:
        // a flag of 1 gives 3, anything else gives 1, and values above 10000000000 are divided by
        // 1000.
        val isUpload = if (it.isUpload != null && it.isUpload == 1) {
            3
        } else {
            1
        }
        val timeStamp = if (it.timestamp > 10000000000L) {
            it.timestamp / 1000
        } else {
            it.timestamp
        }
        val uploadTime = System.currentTimeMillis() / 1000
        healthDataList.add(HealthEntity(0, timeStamp, uid, mac, dataType, json, attachment, isUpload, uploadTime))
    }
}
