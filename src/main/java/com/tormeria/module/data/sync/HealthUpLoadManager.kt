/*
 * Finds health records whose sync flags are still clear, groups them by local day, and sends
 * per-day aggregates to the health API and per-day raw JSON files to OSS. A flag is set on each
 * record when it succeeds: bit 2 for the server and bit 1 for OSS. startUpload drives one pass per
 * data type, and each pass goes through sortListHealthData twice, first for the server and then
 * for OSS. For each day it first makes sure the OSS copy of that day has been merged into the
 * database, then re-reads the whole day and routes it to doAsyncServer/uploadToServer or
 * doAsyncOss/uploadToOss, which call markSynced. The per-instance flags isUploading and hashNext
 * turn overlapping calls into at most one extra round, and chunked backlogs continue in further
 * rounds up to MAX_UPLOAD_ROUNDS. Separate entry points send a latest-values snapshot and a
 * manually added sleep day.
 */
package com.tormeria.module.data.sync

import android.text.TextUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.dfx.HealthFeedbackLogHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.module.data.entity.HealthDataCounter
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.entity.HealthOssUploadBean
import com.tormeria.module.data.handler.SleepHandler
import com.tormeria.module.data.handler.StepHandler
import com.tormeria.module.data.sync.upload.WakeUploadHandler
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The only mutable state is the two flags below, and they belong to the instance, so the overlap
 * guard in startUpload only covers calls made on the same instance.
 */
class HealthUpLoadManager {
    
    companion object {
        /** External triggers reset the counter; continuations from chunk splits are bounded. */
        private const val MAX_UPLOAD_ROUNDS = 40
        /** Historical backlog upload width in local calendar days per round. */
        private const val UPLOAD_CHUNK_DAYS = 3
    }
    private val TAG = "HealthUpLoadManager"

    /**
     * Set when an upload is requested while a pass is running. The running pass reads and clears
     * it at its end, and it leads to a new round only when that pass is round 0.
     */
    private var hashNext = false
    /**
     * True from the start of a pass until its flags are reset, either after the recount or in the
     * catch block. While true, new calls only set hashNext and return.
     */
    private var isUploading = false

    /**
     * 上传数据到服务器及OSS
     */
    suspend fun startUpload(mac: String) {
        // The uid is read only for this log line. The upload paths read UserDao.getUid() again
        // themselves.
        val uid = UserDao.getUid()
        LogUtils.i(TAG, "上传数据用户的UID$uid")
        // The full type list comes from HealthDataConstant.dataTypeMap, so this overload covers
        // every configured type, while the overload below covers only the caller's list.
        val typeArray = HealthDataConstant.dataTypeMap.toIntArray()
        // This call suspends until every round has finished; only then is the latest-values
        // snapshot sent, so the snapshot is built after this call's upload work has run.
        this.startUpload(mac, 0, typeArray)
        //上传到服务器最新一条实时的数据
        uploadLastSaveHealthDataToServer(mac)
    }


    /**
     * Same round-0 entry point with a caller-chosen type list, but it does not send the
     * latest-values snapshot.
     */
    suspend fun startUpload(mac: String, dataArray: IntArray) {
        this.startUpload(mac, 0, dataArray)
    }

    
    /**
     * Runs one round and then may call itself for the next one. Recursion happens only after both
     * flags are reset, so the next round is not stopped by its own guard.
     */
    private suspend fun startUpload(connectMac: String, roundCount: Int, dataTypeArray: IntArray) {
        try {
            LogUtils.i(TAG, "upload HealthData start round=$roundCount")
            //正在上传时只记录需要再次上传,避免重复上传
            if (isUploading) {
                // The caller returns at once without waiting; the running pass decides whether a
                // further round is needed.
                hashNext = true
                LogUtils.i(TAG, "upload HealthData isUploading")
                return
            }
            // Set before the first suspending query, so any call that comes in during this pass
            // takes the early-return branch above.
            isUploading = true

            var stateDataList: List<HealthEntity>
            var total = 0
            var needContinueUpload = false
            // For each type, the pending records are read, narrowed to a chunk if needed, and
            // uploaded. A type with nothing pending is skipped with return@forEach and does not
            // stop the other types.
            dataTypeArray.forEach { dataType ->
                val macParameter = if (dataType == 10005) connectMac else null
                // The argument 3 is the OSS flag 1 OR the server flag 2, the same two bits that
                // markSynced sets.
                stateDataList = HealthDataDaoManager.queryNoUploadHealthData(dataType, 3, macParameter)
                total += stateDataList.size
                LogUtils.i(TAG, "$dataType 所需要上传的数据条目 = ${stateDataList.size}")
                if (stateDataList.isEmpty()) return@forEach

                // When a chunk is taken, only its records go on to sortListHealthData, and hasMore
                // asks for another round for the remaining days.
                val chunk = chunkUploadListIfNeeded(stateDataList, dataType)
                if (chunk.hasMore) needContinueUpload = true
                //先上传服务器(2),再上传oss(1)
                val progressTypes = arrayListOf(2, 1)
                // Each pass skips days whose records already carry that pass's bit, so a day
                // cleared on the server in the first pass can still be handled by the OSS pass
                // that follows.
                sortListHealthData(connectMac, chunk.list, dataType, progressTypes)
            }

            // Counts pending records again with the same queries to measure progress. For example,
            // 120 pending before and 80 after means this round moved 40 records.
            var totalAfter = 0
            dataTypeArray.forEach { dataType ->
                val macParameter = if (dataType == 10005) connectMac else null
                stateDataList = HealthDataDaoManager.queryNoUploadHealthData(dataType, 3, macParameter)
                totalAfter += stateDataList.size
            }
            // If the count did not drop, a chunked continuation is refused, so days that keep
            // failing cannot make the rounds loop with no result.
            val progressed = totalAfter < total
            // hasNext is copied before both flags are cleared, so a request that arrived during
            // this pass is kept for the decision below.
            val hasNext = hashNext
            hashNext = false
            isUploading = false

            // A chunk continuation needs both leftover days and real progress in this round.
            val continueChunk = needContinueUpload && progressed
            // A request that arrived during a pass is honoured only from round 0, so outside
            // triggers add at most one extra round to each top-level call.
            val continueRetrigger = hasNext && roundCount == 0
            if (needContinueUpload && !progressed) {
                LogUtils.w(TAG, "chunk continue aborted: no progress pendingBefore=$total pendingAfter=$totalAfter")
            }
            if (hasNext && roundCount > 0) {
                LogUtils.i(TAG, "external retrigger ignored: already continued once round=$roundCount")
            }

            // Both reasons share the same round limit. For example, from round 38 the next round
            // is 39 and runs; from round 39 the next round would be 40, which is not started.
            if (continueChunk || continueRetrigger) {
                val nextRound = roundCount + 1
                if (nextRound < MAX_UPLOAD_ROUNDS) {
                    // The return right after this call keeps the code below from logging a limit
                    // warning for a round that did run.
                    startUpload(connectMac, nextRound, dataTypeArray)
                    return
                }
            }
            // Reached only when a continuation was wanted but nextRound would be 40 or more, so
            // this warning marks a backlog left for a later call.
            if (continueChunk || continueRetrigger) {
                if (roundCount + 1 >= MAX_UPLOAD_ROUNDS) {
                    LogUtils.w(TAG, "upload continue aborted: hit MAX_UPLOAD_ROUNDS=$MAX_UPLOAD_ROUNDS")
                }
            }
        } catch (e: Exception) {
            // Any failure ends the pass at once. Both flags are cleared so later calls are not
            // blocked, and a request recorded during this pass is dropped.
            LogUtils.i(TAG, "upload HealthData error :" + e.message)
            isUploading = false
            hashNext = false
        }
    }

    
    /**
     * list is what gets uploaded in this round; hasMore says some grouped days were left out of
     * it.
     */
    private data class ChunkUploadResult(val list: List<HealthEntity>, val hasMore: Boolean)

    
    /**
     * Chunking applies only when DevicePerfOpt.applyAllDeviceOpts() returns true; otherwise the
     * whole list goes through in one round.
     */
    private fun chunkUploadListIfNeeded(list: List<HealthEntity>, dataType: Int): ChunkUploadResult {
        if (!DevicePerfOpt.applyAllDeviceOpts()) return ChunkUploadResult(list, false)
        val grouped = list.groupBy { dayGroupKey(it, dataType) }
        /**
         * For example, records spread over 5 day keys with a width of 3 are split; records over 3
         * or fewer days go through whole.
         */
        if (grouped.size <= UPLOAD_CHUNK_DAYS) return ChunkUploadResult(list, false)
        /**
         * Day-start keys sort in time order, so the 3 oldest days go first and newer days wait for
         * later rounds.
         */
        val selected = grouped.keys.sorted().take(UPLOAD_CHUNK_DAYS).toSet()
        /**
         * The same key function is used here as in the grouping above, so a sleep record that
         * crossed midnight stays in the chunk of its night.
         */
        val slice = list.filter { dayGroupKey(it, dataType) in selected }
        LogUtils.i(TAG, "chunk upload dataType=$dataType days=${grouped.size}->${selected.size} entities=${list.size}->${slice.size}")
        return ChunkUploadResult(slice, true)
    }

    /**
     * Gives the local day-start second a record belongs to. Non-sleep records use their own day.
     * Type 10005 records at hour 12 or later move to the next day's start, so a night stays under
     * one key: a record at 23:00 and one at 03:00 the next morning share that morning's key.
     */
    private fun dayGroupKey(entity: HealthEntity, dataType: Int): Long {
        return if (dataType == 10005) {
            if (DateUtil.getHour(entity.time) < 12) DateUtil.getDayStartTime(entity.time)
            else DateUtil.addDay(DateUtil.getDayStartTime(entity.time) * 1000, 1) / 1000
        } else {
            DateUtil.getDayStartTime(entity.time)
        }
    }

    
    /**
     * Called once per type with the progress types [2, 1]. For each type it collects per-day
     * server aggregates and does per-day OSS uploads; the server batch and the derived batches are
     * sent after all days of that type have been handled.
     */
    private suspend fun sortListHealthData(
        connectMac: String,
        stateDataList: List<HealthEntity>,
        dataType: Int,
        listType: List<Int>
    ) {
        //按上传类型分别处理
        listType.forEach {
            //uploadType: oss 1，服务器 2
            val uploadType = it
            //需要标记服务器同步状态的数据
            val ossDownloadDataList = ArrayList<HealthEntity>()
            //上传服务器数据
            val serverUploadDataArray = ArrayList<Any>()
            // Holds the aggregates derived from other types, keyed by the derived type, such as
            // 10010 and 20013 to 20016 built from steps or 10008 built from heart data. Each key
            // is later sent in its own upload call.
            val covertLocalListList = HashMap<Int, MutableList<Any>>()

            stateDataList.groupBy {
                // 睡眠以中午12点分界归到对应日期
                dayGroupKey(it, dataType)
            }.forEach { (timestamp, list) ->


                val uploaded = list.all { (it.syncState and uploadType) == uploadType }
                // A day is skipped only when every record in it already has this pass's bit. One
                // pending record makes the whole day be re-read and rebuilt.
                if (uploaded) {
                    return@forEach
                }
                var currentTimeStamp = 0L
                var startTime = 0L
                var endTime = 0L

                //计算对应日期的起止时间 睡眠是从前一天中午12点到当天中午12点
                if (dataType == 10005) {
                    // For sleep the key is a day start, so the window is the previous day's noon
                    // to this day's noon (43200 seconds is 12 hours). For example, key K covers
                    // K-43200 to K+43200.
                    currentTimeStamp = timestamp
                    startTime = DateUtil.getDayStartTime(timestamp) - 43200
                    endTime = DateUtil.getDayStartTime(timestamp) + 43200
                } else {
                    currentTimeStamp = timestamp
                    // Other types use the full local day of the key.
                    startTime = DateUtil.getDayStartTime(timestamp)
                    endTime = DateUtil.getDayEndTime(timestamp)
                }

                //运动代谢按步数、10008按心率的oss文件处理
                val downloadOssDataType =
                    if (dataType == 10010) 10000 else if (dataType == 10008) 10001 else dataType

                //拼接下载文件的路径名字 没有才下载 用以检查是否有oss的数据存在
                val downOssPath =
                    AppPath.getAppCache() + OssManager.typeToOssFolder(downloadOssDataType) + UserDao.getUid() + "-" + currentTimeStamp + ".json"

                // The cached path has the form folder/uid-key.json and is built from
                // downloadOssDataType. When a file already sits there, the download is skipped,
                // because that day's OSS data is treated as already present.
                val ossFile = File(downOssPath)

                //本地没有oss文件时先下载
                if (!ossFile.exists()) {
                    // The OSS download is keyed by the mapped type and the day key, so 10010 and
                    // 10008 days pull the step and heart-rate files.
                    LogUtils.i(TAG, "startDownload oss file Path = $downOssPath")
                    //下载文件
                    val originalList =
                        HealthDownloadManager.startOssDownload(downloadOssDataType, currentTimeStamp) //下载 按照自然日
                    //把下载的原始数据保存在数据库中
                    if (!originalList.isNullOrEmpty()) {
                        // The downloaded records are saved to the database before the day query
                        // below, so the aggregates and OSS files are built from local and
                        // downloaded data together.
                        HealthDataDaoManager.saveHealthData(originalList.toTypedArray())
                    }
                }

                //数据都是从数据库来
                val allDataList: MutableList<HealthEntity> =
                    HealthDataDaoManager.queryHealthData(
                        downloadOssDataType,
                        startTime,
                        endTime,
                        null,
                        true,
                        0
                    );

                // allDataList holds every record of the mapped type in the window, not just the
                // pending ones, so each aggregate covers the whole day. Only the records still
                // missing bit 2 go into ossDownloadDataList, and only those get the server bit
                // later.
                if (uploadType == 2) {
                    //选择没有上传过服务器的数据
                    ossDownloadDataList.addAll( allDataList.filter { data -> (data.syncState and 2) != 2 })
                    // The converted list is what the server aggregates are built from. For sleep
                    // it keeps only the connected device's records, because the day query above is
                    // not filtered by MAC.
                    val convertLocalDataList: MutableList<HealthEntity> =
                        covertServerData(dataType, connectMac, allDataList)
                    //返回上传服务器数据
                    val a = doAsyncServer(currentTimeStamp, convertLocalDataList, dataType)
                    // A null result, from an empty list or a builder that returned null (such as a
                    // zero-step day), adds nothing, so that day sends no server aggregate for this
                    // type.
                    a?.apply {
                        serverUploadDataArray.add(this)
                    }


                    //步数同时生成运动代谢(10010)、活动强度(20014)、活动时长(20013)、活动热量(20016)和排名步数(20015)
                    if (dataType == 10000) {
                        // Each derived aggregate comes from the same converted step list. They are
                        // uploaded later with an empty entity list, so their success sets no sync
                        // bit on any record.
                        for (newDataType in mutableListOf(10010, 20014, 20013, 20016)) {
                            val a = doAsyncServer(currentTimeStamp, convertLocalDataList, newDataType)
                            a?.run {
                                covertLocalListList.getOrPut(newDataType) {
                                    mutableListOf()
                                }.add(this)
                            }

                        }
                        // The step-rank record does not go through uploadToServer. It is sent on
                        // its own, its result is ignored, and a failure is only printed, so it
                        // never affects sync flags.
                        val stepRank = doAsyncServer(currentTimeStamp, convertLocalDataList, 20015)
                        if (stepRank is BasicRequest.SaveStep) {
                            try {
                                RetrofitManager.getInstance().apiWake.saveStep(stepRank)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    //心率同时生成10008的数据
                    if (dataType == 10001) {
                        // The 10008 aggregate is built from the heart-rate day through the breathe
                        // conversion in buildCommon, and is uploaded later as its own batch.
                        val breathe = doAsyncServer(currentTimeStamp, convertLocalDataList, 10008)
                        breathe?.run {
                            covertLocalListList.getOrPut(10008) {
                                mutableListOf()
                            }.add(this)
                        }
                    }
                } else {
                    // The OSS pass gets both the full day, which becomes the file content, and the
                    // records still missing bit 1, which are the only ones marked once the upload
                    // succeeds.
                    dealOssUpload(
                        currentTimeStamp, allDataList, dataType,
                        //选择没有上传过oss的数据
                        allDataList.filter { data -> (data.syncState and 1) != 1 }
                    )
                }
            }

            // One server call per type carries all the day aggregates of this pass, and the
            // pending records of every included day are marked together when it succeeds.
            if (!serverUploadDataArray.isNullOrEmpty()) {
                uploadToServer(dataType, serverUploadDataArray, ossDownloadDataList)
            }
            //步数、心率派生的数据分别上传
            covertLocalListList.forEach { (tempDataType, list) ->
                uploadToServer(tempDataType, list, mutableListOf())
            }

        }
    }


    /**
     * Prepares one day for OSS and hands it to doAsyncOss.
     */
    private fun dealOssUpload(
        currentTimeStamp: Long,
        allDataList: MutableList<HealthEntity>, dataType: Int, ossDaoList: List<HealthEntity>
    ) {
        //步数和运动代谢需要先计算步数数据
        if (dataType == 10000 || dataType == 10010) {
            // For type 10000 and type 10010 the raw list is replaced by StepHandler's processed
            // records. allDataList is changed in place, so the OSS file holds the processed
            // records and not the rows as read from the database.
            val handlerCalculateStepData = StepHandler.handlerCalculateStepData(allDataList)
            allDataList.clear()
            allDataList.addAll(handlerCalculateStepData)
        }

        // ossDaoList is not changed by the step processing, so the records that get bit 1 are
        // still the pending rows read from the database.
        doAsyncOss(currentTimeStamp, allDataList, dataType, ossDaoList)
    }


    //数据处理
    private fun covertServerData(
        dataType: Int,
        connectMac: String?,
        allDataList: List<HealthEntity>
    ): MutableList<HealthEntity> {
        // Types 10000 and 10005 get special handling and every other type is returned as a plain
        // copy of the list. Steps go through StepHandler; sleep keeps only records whose mac
        // equals connectMac.
        return if (dataType == 10000) ArrayList(StepHandler.handlerCalculateStepData(
            allDataList
        ))
        else if (dataType == 10005) {
            val mutableList = ArrayList<HealthEntity>()
            for (mHealthData in allDataList) {
                if (mHealthData.mac == connectMac) {
                    mutableList.add(mHealthData)
                }
            }
            mutableList
        } else
            ArrayList(allDataList)

    }
    /**
     * 上传oss
     */
    private fun doAsyncOss(
        currentTimeStamp: Long,
        allDataList: List<HealthEntity>, dataType: Int, ossDaoList: List<HealthEntity>
    ) {
        // An empty day writes no file and sets no flags.
        if (allDataList.isEmpty()) {
            LogUtils.w(TAG, "OSS:" + dataType + " 没有需要上传的数据")
            return
        }
        LogUtils.d(TAG, "OSS:" + dataType + " data = " + allDataList)
        // Each record becomes one bean whose class depends on dataType, and the bean list is
        // written as a JSON array.
        val ossArray = ArrayList<Any>()
        try {
            for (healthData in allDataList) {
                // Types with no branch here, such as 10008 and 10010, add nothing, so ossArray
                // stays empty and no file or OSS flag follows for them.
                when (dataType) {
                    10000 ->
                        ossArray.add(HealthOssUploadBean.Step(healthData))
                    10001 ->
                        ossArray.add(HealthOssUploadBean.Heart(healthData))
                    10002 ->
                        ossArray.add(HealthOssUploadBean.BloodPressure(healthData))
                    10003 ->
                        ossArray.add(HealthOssUploadBean.BloodOxygen(healthData))
                    10004 ->
                        ossArray.add(HealthOssUploadBean.BloodGlucose(healthData))
                    10005 ->
                        ossArray.add(HealthOssUploadBean.Sleep(healthData))
                    10006 ->
                        ossArray.add(HealthOssUploadBean.Fatigue(healthData))
                    10007 ->
                        ossArray.add(HealthOssUploadBean.Temperature(healthData))
                    10009 ->
                        ossArray.add(HealthOssUploadBean.Immunity(healthData))
                    10011 ->
                        ossArray.add(HealthOssUploadBean.Weight(healthData))
                    10012,
                    10013 ->
                        ossArray.add(HealthOssUploadBean.HeartWarning(healthData))
                    10014 ->
                        ossArray.add(HealthOssUploadBean.SleepApnea(healthData))
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops the loop, but beans already added stay, so a partial list can
            // still be uploaded and its pending records marked.
            e.printStackTrace()
        }

        // putTime is the day key, so the uploaded file name matches the name the download path
        // looks for.
        if (ossArray.isNotEmpty()) uploadToOss(dataType, ossArray, currentTimeStamp, ossDaoList)
    }

    /**
     * 上传异常数据并生成上传服务器的数据
     */
    private suspend fun doAsyncServer(
        currentTimeStamp: Long,
        originalDataList: List<HealthEntity>,
        dataType: Int
    ) : Any? {
        // Returning null makes the caller skip this type for the day.
        if (originalDataList.isEmpty()) {
            LogUtils.w(TAG, "Server:" + dataType + " 没有需要上传的数据")
            return null
        }
        LogUtils.i(TAG, "Server:" + dataType + " 有数据需要上传")
        // Anomalies are sent for every call, including the derived types: one step day causes
        // separate anomaly checks for 10000, 10010, 20013, 20014, 20015 and 20016.
        uploadUnusuallyToServer(dataType, originalDataList)

        // Each type has its own builder, and any type not listed returns null, so nothing is
        // uploaded for it.
        return when (dataType) {
            10000 ->   buildStep(currentTimeStamp, originalDataList)
            10001,
            10003,
            10006,
            10008,
            10009-> buildCommon(currentTimeStamp, dataType, originalDataList)
            10002 -> buildBP(currentTimeStamp, dataType, originalDataList)
            10004->buildBS(currentTimeStamp, dataType, originalDataList)
            10005 -> buildSleep(currentTimeStamp, originalDataList)
            10007 -> buildTemperature(currentTimeStamp, dataType, originalDataList)
            10010 -> buildMet(currentTimeStamp, originalDataList)
            10011 -> buildWeight(currentTimeStamp, originalDataList)
            10012,
            10013 -> HeartWarningServerAck(currentTimeStamp)
            10014 -> buildSleepApnea(currentTimeStamp, originalDataList)
            20013 -> buildActiveTime(currentTimeStamp, originalDataList)
            20014 -> buildActiveStrength(currentTimeStamp, originalDataList)
            20015 -> buildStepRank(currentTimeStamp, originalDataList)
            20016 -> buildActiveHeat(currentTimeStamp, originalDataList)
            else -> null
        }
    }

    // region Maximum duplicate aggregation

    /** Groups original samples by hour for Maximum aggregations. */
    private fun groupByHour(dataList: List<HealthEntity>): Map<Int, List<HealthEntity>> {
        // The key is the hour of day (0 to 23) only, so records from different dates that share an
        // hour, as in a noon-to-noon sleep window, fall into the same group.
        return dataList.groupBy { DateUtil.getHour(it.time) }
    }

    /** Sums each hour's Maximum value for a key extracted from that hour's rows. */
    private inline fun sumOfHourMax(
        groups: Map<Int, List<HealthEntity>>,
        key: String
    ): Int {
        // The largest value in each hour is taken, and those maxima are added up. For example,
        // hour 9 with 100, 250 and 180 and hour 10 with 300 gives 250 + 300 = 550.
        return groups.values.sumOf { rows -> rows.maxOfOrNull { HealthDataDaoManager.getValue(it, key) } ?: 0 }
    }

    /** Day key yyyyMMdd. */
    private fun dayNumber(currentTimeStamp: Long) =
        DateUtil.toString(currentTimeStamp * 1000, "yyyyMMdd").toLong()

    //region 内部数据类型相关
    private fun buildCommon(
        startTime: Long, dataType: Int, originalDataList: List<HealthEntity>
    ): HealthDataCounter.HealthCommon? {
        // For 10008 each value goes through HealthUtils.getBreathe first, so average, max, min and
        // the first value all use converted values.
        val values = originalDataList.map {
            if (dataType == 10008) HealthUtils.getBreathe(HealthDataDaoManager.getValue(it)) else HealthDataDaoManager.getValue(it)
        }
        // The average is cut down to an integer, so 60, 61 and 63 give 61. The list is never empty
        // here because doAsyncServer returns early on an empty list.
        return HealthDataCounter.HealthCommon(
            originalDataList[0].time,
            values.average().toInt(),
            dayNumber(startTime),
            values.maxOrNull() ?: 0,
            values.minOrNull() ?: 0,
            if (dataType != 10008) HealthDataDaoManager.getValue(originalDataList[0]) else HealthUtils.getBreathe(HealthDataDaoManager.getValue(originalDataList[0])),
            WakeUploadHandler.getOtherAbnormal(originalDataList, dataType),
            WakeUploadHandler.getHeartRateDayTypeUnusualNum(1, dataType, originalDataList),
            WakeUploadHandler.getHeartRateDayTypeUnusualNum(2, dataType, originalDataList)
        )
    }

    /**
     * 血糖
     */
    private fun buildBS(
        startTime: Long, dataType: Int, originalDataList: List<HealthEntity>
    ): HealthDataCounter.BloodGlucose? {
        // min, max and the time types that go with them are tracked in a single pass over the day.
        var min = Double.MAX_VALUE //一天中最小值
        var avgTime = 0.0  //血糖总和
        var max = Double.MIN_VALUE //一天中最大值
        var valueTimeTypeOdd = 0 //测量时间类型 3、5、7 的异常数
        var valueTimeTypeEven = 0 //测量时间类型 4、6 的异常数
        var valueTimeTypeTwo = 0 //测量时间类型 2 的异常数
        var valueTimeTypeOne = 0 //测量时间类型 1 的异常数
        var minValueTimeType = 1
        var maxValueTimeType = 1

        //计算逻辑
        originalDataList.forEach {
            //血糖值
            val bsValue = HealthDataDaoManager.getValueF(it)
            //血糖测量时间类型
            val valueTimeType = HealthDataDaoManager.getValue(it, "value_bs_time_type")
                .let { timeType -> if (timeType == 0) 1 else timeType }
            // 最小值判断
            if (bsValue < min) {
                // The strict comparisons keep the first record on ties. A stored time type of 0
                // was turned into 1 above, so a record with no type counts under type 1.
                min = bsValue
                minValueTimeType = valueTimeType
            }
            // 最大值判断
            if (bsValue > max) {
                max = bsValue
                maxValueTimeType = valueTimeType
            }
            avgTime += bsValue

            // 计算各测量时间类型的异常数量(同一天的异常数)
            when (valueTimeType) {
                // Only the time types 1 to 7 are checked for anomalies, so any other value adds to
                // no counter.
                1 -> {
                    val bsCheckValue =
                        WakeUploadHandler.getGlucoseDayTypeUnusualNum(valueTimeType, bsValue)
                    if (bsCheckValue) {
                        valueTimeTypeOne++
                    }
                }
                2 -> {
                    val bsCheckValue =
                        WakeUploadHandler.getGlucoseDayTypeUnusualNum(valueTimeType, bsValue)
                    if (bsCheckValue) {
                        valueTimeTypeTwo++
                    }
                }
                3, 5, 7 -> {
                    val bsCheckValue =
                        WakeUploadHandler.getGlucoseDayTypeUnusualNum(valueTimeType, bsValue)
                    if (bsCheckValue) {
                        valueTimeTypeOdd++
                    }
                }
                4, 6 -> {
                    val bsCheckValue =
                        WakeUploadHandler.getGlucoseDayTypeUnusualNum(valueTimeType, bsValue)
                    if (bsCheckValue) {
                        valueTimeTypeEven++
                    }
                }
            }
        }

        // The average is the plain sum divided by the record count, so 5.0, 6.2 and 7.1 give 6.1.
        return com.tormeria.module.data.entity.HealthDataCounter.BloodGlucose(
            originalDataList[0].time,
            avgTime.div(originalDataList.size).toFloat(),
            dayNumber(startTime),
            max.toFloat(),
            min.toFloat(),
            HealthDataDaoManager.getValueF(originalDataList[0]).toFloat(),
            WakeUploadHandler.getOtherAbnormal(originalDataList, dataType),
            minValueTimeType,
            maxValueTimeType,
            valueTimeTypeOdd,
            valueTimeTypeEven,
            valueTimeTypeTwo,
            valueTimeTypeOne
        )
    }

    /**
     * 温度
     * [dataType]
     */
    private fun buildTemperature(
        startTime: Long, dataType: Int, originalDataList: List<HealthEntity>
    ): HealthDataCounter.HealthCommonFloat? {
        // Works like buildCommon but keeps floating-point precision and does no value conversion.
        val values = originalDataList.map { HealthDataDaoManager.getValueF(it) }
        return HealthDataCounter.HealthCommonFloat(
            originalDataList[0].time,
            values.average().toFloat(),
            dayNumber(startTime),
            (values.maxOrNull() ?: 0.0).toFloat(),
            (values.minOrNull() ?: 0.0).toFloat(),
            HealthDataDaoManager.getValueF(originalDataList[0]).toFloat(),
            WakeUploadHandler.getOtherAbnormal(originalDataList, dataType)
        )
    }

    /**
     * 血压
     */
    private fun buildBP(
        startTime: Long, dataType: Int, originalDataList: List<HealthEntity>
    ): HealthDataCounter.BloodPressure? {

        //舒张压和收缩压取平均值
        val values1 = originalDataList.map { HealthDataDaoManager.getValue(it, "value_diastolic") }
        // The diastolic and systolic averages are cut down to integers on their own and sent
        // together with the first record's values.
        val values2 = originalDataList.map { HealthDataDaoManager.getValue(it, "value_systolic") }
        // Pulse is averaged over positive readings only: 0, 70 and 74 give 144 / 2 = 72. With no
        // positive reading, ddxl stays 0.
        var ddxl = 0
        var ddxlSum = 0.0f
        for (healthEntity in originalDataList) {
            val ddxlNumber = HealthDataDaoManager.getValue(healthEntity, "value_pulse")
            if (ddxlNumber > 0) {
                ddxlNumber.let { ddxlSum += ddxlNumber; ddxl++ }
            }
        }
        // The count variable is reused to hold the rounded average once the sum is done.
        if (ddxl > 0) ddxl = NumberUtils.formatNumber(ddxlSum / ddxl, 0).toInt()

        return com.tormeria.module.data.entity.HealthDataCounter.BloodPressure(
            originalDataList[0].time,
            values1.average().toInt(),
            values2.average().toInt(),
            dayNumber(startTime),
            HealthDataDaoManager.getValue(originalDataList[0], "value_diastolic"),
            HealthDataDaoManager.getValue(originalDataList[0], "value_systolic"),
            WakeUploadHandler.getOtherAbnormal(originalDataList, dataType),
            ddxl
        )
    }



    /**
     * 运动代谢
     */
    private fun buildMet(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.Met? {
        //没有步数不上传
        val steps = sumOfHourMax(groupByHour(originalDataList),"value_step_shallow")
        // A day with no steps gives null, so no 10010 record is sent.
        if (steps <= 0) return null
        //步数按 93.34 换算
        val met = (steps / 93.34f).toInt()
        // The last field is always sent as 0.
        return com.tormeria.module.data.entity.HealthDataCounter.Met(
            originalDataList[0].time,
            dayNumber(startTime),
            met,
            0
        )
    }
    /**
     * 睡眠
     */
    private fun buildSleep(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.Sleep? {
        var deepSleepDuration = 0//深睡的时间和
        var lightSleepDuration = 0//浅睡时间和
        var awakeSleepDuration =0 //清醒时间和
        // The records are sorted by time before SleepHandler groups them, and every returned
        // segment is put into exactly one bucket.
        val sortedDataList = originalDataList.sortedBy { it.time }
        // Each returned entity gives a type and a duration: type 1 adds to deep, type 2 adds to
        // light, and any other type adds to awake.
        SleepHandler.handlerSleepGroupData(sortedDataList,false).forEach {
            val sleepType = HealthDataDaoManager.getValue(it,"value_sleep_type")
            val duration = HealthDataDaoManager.getValue(it,"value_duration")
            when(sleepType) {
                // sleepType = 2： 浅睡
                2 -> {
                    lightSleepDuration += duration
                }
                // sleepType = 1: 深睡
                1 -> {
                    deepSleepDuration += duration
                }
                // 其他: 清醒
                else -> {
                    awakeSleepDuration += duration
                }
            }
        }
        //最后一条数据在中午前时，日期算前一天
        val lastHour = DateUtil.getHour(originalDataList[originalDataList.size - 1].time)
        // The date comes from the last record. If its hour is between 0 and 12 inclusive it moves
        // back one day, so a night that ends at 07:30 is given to the evening it started.
        val timestamp =
            if (lastHour in 0..12) DateUtil.addDay(originalDataList[originalDataList.size - 1].time * 1000, -1) / 1000 else originalDataList[originalDataList.size - 1].time
        // The total sleep time is deep plus light; awake time is sent as its own field and is not
        // part of the total.
        return com.tormeria.module.data.entity.HealthDataCounter.Sleep(
            timestamp,
            awakeSleepDuration,
            DateUtil.toString(timestamp * 1000, "yyyyMMdd").toLong(),
            lightSleepDuration,
            deepSleepDuration,
            (deepSleepDuration + lightSleepDuration)
        )
    }



    /**
     * 体重
     */
    private fun buildWeight(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.Weight? {
        // Only the first record of the day is sent; any later weight readings that day are left
        // out.
        return com.tormeria.module.data.entity.HealthDataCounter.Weight(
            originalDataList[0].time,
            dayNumber(startTime),
            originalDataList[0].uid,
            HealthDataDaoManager.getValueF(originalDataList[0])
        )
    }




    /**
     * The totals are sums of hourly maxima. Each activity's share is its sum as a percentage of
     * the total, cut down to an integer and held within 0 to 100, so run 50 out of total 200 gives
     * 25.
     */
    private fun buildActiveStrength(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.ActiveStrength? {
        val hourGroups = originalDataList.groupBy { DateUtil.getHour(it.time) }
        //总强度数
        val strengthSum = sumOfHourMax(hourGroups, "value_total_strength")
        val runSum = sumOfHourMax(hourGroups, "value_run_strength")
        val walkSum = sumOfHourMax(hourGroups, "value_walk_strength")
        val cycleSum = sumOfHourMax(hourGroups, "value_cycle_strength")
        val trainSum = sumOfHourMax(hourGroups, "value_train_strength")

        val mNordicStrength = (cycleSum * 1f / strengthSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mRunStrength = (runSum * 1f / strengthSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mWalkStrength = (walkSum * 1f / strengthSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mTrainStrength = (trainSum * 1f / strengthSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }


        //实际上 是一个比值
        val mStrength = (strengthSum * 1f / RainbowTargetManager.getTarget().strength * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }

        // Arguments are positional: the cycle share goes in the mNordicStrength slot, and the raw
        // total is sent next to the percentages.
        return com.tormeria.module.data.entity.HealthDataCounter.ActiveStrength(
            originalDataList[0].time,
            dayNumber(startTime),
            mNordicStrength,
            mTrainStrength,
            mStrength,
            strengthSum,
            mRunStrength,
            mWalkStrength
        )

    }


    /**
     * A summed 45 against an active target of 60 gives 75, and the result is held within 0 to 100.
     */
    private fun buildActiveTime(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.ActiveTime? {
        //活动时间是每个小时最大值之和
        val sum = sumOfHourMax(groupByHour(originalDataList), "value_is_activity_finish")
        val mTime = (sum * 1f / RainbowTargetManager.getTarget().active * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        return com.tormeria.module.data.entity.HealthDataCounter.ActiveTime(
            sum,
            originalDataList[0].time,
            dayNumber(startTime),
            mTime
        )
    }

    /**
     * 返回 上传计步的周排行数据
     */
    private fun buildStepRank(
        startTime: Long, originalDataList: List<HealthEntity>
    ): BasicRequest.SaveStep? {
       // Uses the same step total as buildStep; a day with no steps gives null, so no rank record
       // is sent.
       val mStep = sumOfHourMax(groupByHour(originalDataList), "value_step_shallow")
        if (mStep <= 0) return null
        val dayNum = DateUtil.toString(startTime * 1000, "yyyyMMdd").toInt()
        var uid = 0
        // An empty uid is sent as 0.
        if (!TextUtils.isEmpty(UserDao.getUid())) {
            uid = UserDao.getUid().toInt()
        }
        return BasicRequest.SaveStep(
            uid,
            mStep,
            dayNum
        )

    }

    /**
     * Works like buildActiveStrength but on calories: the four activity shares of the calorie
     * total, and the total against the calorie target, each held within 0 to 100.
     */
    private fun buildActiveHeat(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.ActiveHeat? {
        val hourGroups = originalDataList.groupBy { DateUtil.getHour(it.time) }

        //总热量消耗数
        val kCalSum = sumOfHourMax(hourGroups, "value_total_kcal")
        val runSum = sumOfHourMax(hourGroups, "value_run_kcal")
        val walkSum = sumOfHourMax(hourGroups, "value_walk_kcal")
        val cycleSum = sumOfHourMax(hourGroups, "value_cycle_kcal")
        val trainSum = sumOfHourMax(hourGroups, "value_train_kcal")

        val mNordicKcal = (cycleSum * 1f / kCalSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mRunKcal = (runSum * 1f / kCalSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mWalkKcal = (walkSum * 1f / kCalSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }
        val mTrainKcal = (trainSum * 1f / kCalSum.toFloat() * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }


        //实际上 是一个比值
        val mKcal = (kCalSum * 1f / RainbowTargetManager.getTarget().kcal * 100).toInt()
            .let { if (it < 0) 0 else if (it > 100) 100 else it }

        return com.tormeria.module.data.entity.HealthDataCounter.ActiveHeat(
            originalDataList[0].time,
            dayNumber(startTime),
            mNordicKcal,
            mTrainKcal,
            mKcal,
            kCalSum,
            mRunKcal,
            mWalkKcal
        )
    }

    /**
     * 呼吸暂停 次数累加
     */
    private fun buildSleepApnea(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.SleepApnea? {
        // The value field of every record in the day is added up into one count.
        var times = 0
        originalDataList.forEach {
            times += HealthDataDaoManager.getValue(it, "value")
        }
        return com.tormeria.module.data.entity.HealthDataCounter.SleepApnea(originalDataList[0].time, dayNumber(startTime), times)
    }
    //endregion

    /**
     * 步数
     */
    private suspend fun buildStep(
        startTime: Long, originalDataList: List<HealthEntity>
    ): HealthDataCounter.Step? {
       // The same hourly-maximum step total is used for the 10010 and 20015 records, so all three
       // agree for a day.
       val  deepStepNum = sumOfHourMax(groupByHour(originalDataList), "value_step_shallow")

         if (deepStepNum <= 0) return null
        // Counts every workout recorded in the key's local day. The filter list is empty and is
        // passed that way.
        val dayStartTime = DateUtil.getDayStartTime(startTime)
        val dayEndTime = DateUtil.getDayEndTime(startTime)
        val sportTypeFilter = mutableListOf<Int>()

        val builder =
            SportConfig.Builder(sportTypeFilter, dayStartTime, dayEndTime)
        val mHiHealthSportData = builder.build()
        val sumSport: Long = HiDataManager.queryAllSportCount(mHiHealthSportData)
        val deepStepGoal = UserDao.getUser().goalNum
        // The percentage is taken against the user's step goal: 6500 of 10000 gives 65, and
        // anything above 100 is held at 100.
        val percentage =
            if ((deepStepNum * 1f / deepStepGoal * 100F) > 100) 100 else ((deepStepNum * 1f / deepStepGoal * 100f).toInt())

        // Distance and calories are worked out from the step total by HealthUtils; the calories
        // are rounded to the nearest integer.
        return com.tormeria.module.data.entity.HealthDataCounter.Step(
            originalDataList[0].time,
            DateUtil.toString(startTime * 1000, "yyyyMMdd").toLong(),
            HealthUtils.getMoveDistance(deepStepNum),
            HealthUtils.getKcal(deepStepNum).roundToInt(),
            deepStepNum,
            percentage,
            sumSport.toInt()
        )
    }


    //上传oss
    private fun uploadToOss(
        dataType: Int, list: List<Any?>, putTime: Long,uploadSqlStateData: List<HealthEntity>
    ) {
        // The JSON is first saved under the same cache path form that sortListHealthData checks,
        // and then that file is uploaded to folder/uid-time.json.
        if (list.isNotEmpty()) {
            //本地文件的路径
            val path =
                AppPath.getAppCache() + OssManager.typeToOssFolder(dataType)+ UserDao.getUid() + "-" + putTime + ".json"
            FileUtils.saveFile(Gson().toJson(list), path, false)
            //上传oss的路径
            val uploadPath =
                OssManager.typeToOssFolder(dataType) + "/" + UserDao.getUid() + "-" + putTime + ".json"
            val isUpload = OssManager.uploadOssFile(uploadPath, path)
            LogUtils.i(TAG, "OSS isUpload：$dataType 上传$isUpload $uploadPath")
            // Only the records passed as still lacking bit 1 are marked; on failure nothing is
            // marked, so those days stay pending.
            if (isUpload) {
                HealthFeedbackLogHelper.traceOk("upload_oss_$dataType")
                //设置同步状态为 oss 同步成功
                markSynced(uploadSqlStateData, 1)
            } else {
                HealthFeedbackLogHelper.onOssUploadFail(dataType.toString(), uploadPath)
            }
        }
    }


    /**
     * 批量设置同步状态位并落库。
     */
    private fun markSynced(entities: List<HealthEntity>, flag: Int) {
        // The OR keeps any bit already set: a record with state 2 becomes 3 after the OSS flag is
        // added.
        for (item in entities) item.syncState = item.syncState or flag
        // The changed records are saved right away, so the next pending-record query no longer
        // returns the records that are now fully synced.
        HealthDataDaoManager.saveHealthDataSync(*entities.toTypedArray())
    }

    /**
     * 上传服务器，dataArray 的元素类型随 dataType 不同
     */
    private suspend fun uploadToServer(
        dataType: Int, dataArray: List<Any?>, uploadSqlStateData: List<HealthEntity>
    ) {
         // An empty batch makes no network call and marks nothing.
         if(dataArray.isEmpty()){
             LogUtils.w(TAG, "Server:$dataType 没有需要上传的数据")
             return
         }
        LogUtils.d(TAG, "Server:${dataType} data = $dataArray")
        LogUtils.i(
            TAG,
            "Server " + dataType + " 上传开始: " + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss:SSS"))
        )
        var result: BaseResult<Any>? = null
        try {
            // Weight goes up one record per call, and each success marks only the pending records
            // inside that record's day. The early return skips the event tracking and the marking
            // at the end.
            if (dataType == 10011) {
                //体重逐条上传
                dataArray.forEach {
                    if (it is HealthDataCounter.Weight) {
                        result = RetrofitManager.getInstance().apiHealth.uploadWeightData(it)
                        if (result?.isSuccess == true) {
                            LogUtils.i(TAG, "$dataType uploadServerSuccess")
                            //上传一条设置一条当天数据的 server 同步状态
                            val startTime = DateUtil.getDayStartTime(it.appTime)
                            val endTime = DateUtil.getDayEndTime(it.appTime)
                            markSynced(uploadSqlStateData.filter { d -> d.time in startTime..endTime },2)
                        }
                    }
                }
                return
            } else if (dataType == 10012 || dataType == 10013) {
                //预警异常数据已经上传，无需再上传
                LogUtils.i(TAG, "$dataType uploadServerSuccess (warning ack, unusually already sent)")
                HealthFeedbackLogHelper.traceOk("upload_server_$dataType")
                markSynced(uploadSqlStateData,2)
                return
            } else {
                // Every other type goes up in one batched call. A type not listed returns here
                // without marking anything.
                when (dataType) {
                    10000 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadStepData(dataArray)
                    10001 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadHeartData(dataArray)
                    10002 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadBloodPressureData(dataArray)
                    10003 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadBloodOxygenData(dataArray)
                    10004 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadBloodGlucoseData(dataArray)
                    10005 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadSleepData(dataArray)
                    10006 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadStressData(dataArray)
                    10007 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadTemperatureData(dataArray)
                    10010 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadMetData(dataArray)
                    20013 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadActiveTimeData(dataArray)
                    10008 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadBreatheData(dataArray)
                    10009 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadImmunityData(dataArray)
                    20014 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadActiveStrengthData(dataArray)
                    20016 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadActiveHeatData(dataArray)
                    10014 -> result =
                        RetrofitManager.getInstance().apiHealth.uploadSleepApneaData(dataArray)
                    else -> return
                }
            }
        } catch (e: Exception) {
            // A thrown call leaves every record's bits unchanged, so the same days are rebuilt on
            // a later pass.
            e.printStackTrace()
            return
        }
        //心率，睡眠埋点
        try {
            // Tracking runs once the call has returned, whether or not it succeeded, and a
            // tracking failure is only printed.
            trackHealthPoints(dataType, uploadSqlStateData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result == null) return
        // A failed response is logged and reported, and the records stay pending.
        if (!result!!.isSuccess) {
            LogUtils.w(TAG, "$dataType uploadSeverFail: ${result!!.msg}")
            HealthFeedbackLogHelper.onServerUploadFail(dataType.toString(), result!!.msg)
            return
        }
        LogUtils.i(
            TAG, "$dataType uploadServerSuccess"
        )
        HealthFeedbackLogHelper.traceOk("upload_server_$dataType")
        // For these derived types a success sets no server bit, even when called with a non-empty
        // list.
        if (dataType != 10008 &&
            dataType != 10010 &&
            dataType != 20014 &&
            dataType != 20013 &&
            dataType != 20016
        ) {
            //修改同步状态为 server 同步成功
            markSynced(uploadSqlStateData,2)
        }
    }

    /**
     * Only types 10001 and 10005 send an event. Each one turns every record into a point bean and
     * posts them with the launch and session ids; any other type does nothing.
     */
    private fun trackHealthPoints(dataType: Int, dataList: List<HealthEntity>) {

            if (dataType == 10001) {
                //心率
                val datas = ArrayList<HealthOssUploadBean.HeartPoint>()
                if (dataList.isNotEmpty()) {
                    dataList.forEach { entity ->
                        datas.add(HealthOssUploadBean.HeartPoint(entity))
                    }
                    val heartRateExtendInfo = HealthHeartExtendInfo(
                        datas,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    val surfaceId = BuryPointManager.sourcePageId
                    BuryPointManager.postEvent(
                        "data_load",
                        "heart_rate_data",
                        "homePage",
                        surfaceId, System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(heartRateExtendInfo)
                    )

                }
            } else if (dataType == 10005) {
                //睡眠
                val datas = ArrayList<HealthOssUploadBean.SleepPoint>()
                if (dataList.isNotEmpty()) {
                    dataList.forEach { entity ->
                        datas.add(HealthOssUploadBean.SleepPoint(entity))
                    }
                    val sleepExtendInfo = HealthSleepExtendInfo(
                        datas,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    val surfaceId = BuryPointManager.sourcePageId
                    BuryPointManager.postEvent(
                        "data_load",
                        "sleep_state_data",
                        "homePage",
                        surfaceId, System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(sleepExtendInfo)
                    )

                }
            }


    }

    /**
     * 上传异常数据
     */
    private suspend fun uploadUnusuallyToServer(
        dataType: Int, dataList: List<HealthEntity>
    ) {
        // WakeUploadHandler decides which records count as anomalies; when there are none, no
        // request is made.
        val uploadUnusuallyData = WakeUploadHandler.getHealthUnusuallyData(dataType, dataList)
        if (uploadUnusuallyData.isNotEmpty()) {
            try {
               // The response is only logged, and errors are caught, so anomaly upload never stops
               // the aggregate upload.
               val result =  RetrofitManager.getInstance().apiHealth.uploadUnusuallyRecord(uploadUnusuallyData)
                LogUtils.d(TAG, "uploadUnusuallyToServer $result")
            } catch (e: Exception) {
                LogUtils.e(TAG, "异常数据上传 - $e")
            }
        }
    }

    /**
     * 预警数据的服务器确认
     */
    private data class HeartWarningServerAck(val dayStart: Long)


    /**
     * 上传最近一条实时数据
     */
    private suspend fun uploadLastSaveHealthDataToServer(mac: String) {
        //上传数据的相关类型
        val recentlyRealtimeTypeList = listOf(
            10000,
            10005,
            10001,
            10002,
            10003,
            10004,
            10006
        )
        /**
         * A single request object is filled in type by type by WakeUploadHandler.getHealthLastData
         * and sent once at the end.
         */
        val recentlyRealtime = BasicRequest.RecentlyRealtime()

        recentlyRealtime.appTime = System.currentTimeMillis() / 1000
        recentlyRealtimeTypeList.forEach { dataType ->
            //睡眠按当前连接的mac查询
            val macState = if (dataType == 10005) mac else ""
            // The search window runs from 0 to now, and only healthData[0] is read as the latest
            // record.
            val syncTimeStamp = System.currentTimeMillis() / 1000
            //查询到当前时间为止的最近一条数据
            val queryStartTime = 0L
            var healthData: List<HealthEntity> =
                HealthDataDaoManager.queryHealthData(dataType, queryStartTime, syncTimeStamp, macState, true, 1)

            // A type with no records is left out of the request.
            if (healthData.isEmpty()) return@forEach
            val rentlyData = healthData[0]
            if (dataType == 10000) {
                // For steps, the latest record's whole local day is re-read and processed by
                // StepHandler, so the snapshot has that day's processed step data.
                healthData = StepHandler.handlerCalculateStepData(
                    HealthDataDaoManager.queryHealthData(
                        dataType,
                        DateUtil.getDayStartTime(rentlyData.time),
                        DateUtil.getDayEndTime(rentlyData.time),
                        macState, true, 0
                    )
                )
            } else if (dataType == 10005) {
                // Uses the same noon rule as dayGroupKey, but this window runs from 12 hours
                // before the key day's start to 12 hours after its end, which is wider than the
                // upload window.
                val timestamp = if (DateUtil.getHour(rentlyData.time) < 12) DateUtil.getDayStartTime(rentlyData.time) else DateUtil.addDay(DateUtil.getDayStartTime(rentlyData.time) * 1000, 1)/1000
                healthData = HealthDataDaoManager.queryHealthData(
                    dataType, DateUtil.getDayStartTime(timestamp) - 43200,
                    DateUtil.getDayEndTime(timestamp) + 43200,
                    macState, true, 0
                )
            }
            WakeUploadHandler.getHealthLastData(
                recentlyRealtime,
                dataType,
                healthData
            )
        }
        LogUtils.d(TAG, "recentlyRealtime = $recentlyRealtime")
        /**
         * Errors are only logged; this snapshot does not touch any record's sync flags.
         */
        try {
            val uploadRecentlyRealtime = RetrofitManager.getInstance().apiHealth.uploadRecentlyRealtime(recentlyRealtime)
            LogUtils.d(TAG, "uploadLastSaveHealthDataToServer $uploadRecentlyRealtime")
        } catch (e: Exception) {
            LogUtils.e(TAG, "uploadLastSaveHealthDataToServer error " + ThrowableUtils.getFullStackTrace(e))
        }


    }

    /**
     * 手动补充睡眠：先上传服务器，成功后再上传oss
     */
    suspend fun uploadManualSleep(
        mac: String, deviceName: String, sleepStartSec: Long, durationMin: Int, dayNo: Int
    ): Boolean {
        // A blank MAC, a duration of zero or less, or a blank uid makes it return false without
        // any network call.
        if (mac.isBlank() || durationMin <= 0) return false
        val uid: String? = UserDao.getUid()
        if (uid.isNullOrBlank()) return false
        val dayStartTime = dayStartSec(dayNo)
        // The server record uses sleepStartSec, dayNo and durationMin, with durationMin given in
        // two fields.
        val day = SupplementSleepDay(sleepStartSec, 0, dayNo.toLong(), 0, durationMin, durationMin, 1)
        val success = try {
            // The server upload comes first; if it fails, the method returns false and no OSS file
            // is written.
            val result = RetrofitManager.getInstance().apiHealth.uploadSleepData(listOf(day))
            LogUtils.i(TAG, "manual sleep setSleepDayData code=${result.code} dayNo=$dayNo")
            result.isSuccess
        } catch (e: Exception) {
            LogUtils.e(TAG, "manual sleep setSleepDayData " + e.message)
            false
        }
        if (!success) return false
        val oss = ManualSleepOss(sleepStartSec, mac, 1, 1, durationMin, deviceName)
        val folder = OssManager.typeToOssFolder(10005)
        // The file name uses the local midnight of dayNo, the same uid-daystart.json form the
        // sleep day keys give elsewhere.
        val fileName = UserDao.getUid() + "-" + dayStartTime + ".json"
        //本地文件的路径
        val path = AppPath.getAppCache() + folder + fileName
        FileUtils.saveFile(Gson().toJson(listOf(oss)), path, false)
        //上传oss的路径
        val uploadPath = folder + "/" + fileName
        val isUpload = OssManager.uploadOssFile(uploadPath, path)
        LogUtils.i(TAG, "manual sleep oss upload=$isUpload $uploadPath")
        // The result reflects the OSS upload only: a server success followed by an OSS failure
        // returns false. No database record is marked.
        return isUpload
    }

    /** dayNo(yyyyMMdd) 当天0点的秒级时间戳 */
    private fun dayStartSec(dayNo: Int): Long {
        // Calendar.getInstance() uses the device time zone, so the result is local midnight.
        val calendar = Calendar.getInstance()
        // The yyyyMMdd digits are split with arithmetic: dividing by 10000 gives the year,
        // dividing by 100 and taking the remainder by 100 gives the month, and the remainder by
        // 100 gives the day.
        calendar.set(Calendar.YEAR, dayNo / 10000)
        // The 1 is taken off because Calendar months count from 0.
        calendar.set(Calendar.MONTH, dayNo / 100 % 100 - 1)
        calendar.set(Calendar.DAY_OF_MONTH, dayNo % 100)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Milliseconds are cleared too, so dividing by 1000 gives an exact whole second.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }
    //endregion


}
