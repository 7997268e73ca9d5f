/*
 * Stores, replaces, queries, uploads and deletes health records for one user, backed by a local
 * DAO and by HealthDownloadManager and HealthUpLoadManager. Saves, replacements, uploads and the
 * delete-all call are submitted to a single JobQueue, while queries and the download and
 * manual-sleep calls run directly in the caller's coroutine. The saving and querying paths do
 * nothing until setUid has given mUid a non-zero value, because that uid keys every lookup and
 * every new row. A save sorts the incoming records into rows to update and rows to insert, writes
 * them, announces each written type through HealthChangeManager, and then reports the inserted
 * rows to the callback on the main thread.
 */
package com.tormeria.module.data

import android.content.Context
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.service.HealthDataService
import com.tormeria.module.data.dao.HealthDataDao
import com.tormeria.module.data.dao.SqlHelper
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.handler.StepHandler
import com.tormeria.module.data.sync.HealthDownloadManager
import com.tormeria.module.data.sync.HealthUpLoadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthDataServiceImpl : HealthDataService {

    internal val TAG = "DataServiceImpl"
    /**
     * Resolved on first use, so building this object does not touch DatabaseManager.
     */
    private val dataDao: HealthDataDao by lazy { DatabaseManager.getInstance().healthDao }
    /**
     * Zero means no user is set: checkSaveData, queryData, queryDataDay and queryDataMonth all
     * refuse to work while it is zero.
     */
    var mUid = 0
    /**
     * Every queued write and upload in this class goes through this one queue.
     */
    private val queue = JobQueue()

    /**
     * Nothing is prepared here, because the DAO is obtained lazily from DatabaseManager instead.
     */
    override fun init(context: Context) {

    }

    override fun setUid(uid: Int) {
        mUid = uid
    }

    override fun saveData(dataList: List<HealthData>) {
        // No callback is passed, so the result of this save is never reported.
        saveQueued(dataList.toTypedArray(), null)
    }

    override fun saveData(datas: Array<HealthData>, callback: BaseCallback<List<HealthData>>) = saveQueued(datas, callback)

    /**
     * The check runs on the caller's thread before anything is queued. When it fails, the only
     * action is a log line and the callback is never called.
     */
    private fun saveQueued(datas: Array<HealthData>, callback: BaseCallback<List<HealthData>>?) {
        if (checkSaveData(*datas)){
            queue.submit {
                // handleSAveData is a suspend function, so the whole save, including the
                // main-thread callback, happens inside the queued job.
                handleSAveData(datas,callback)
            }
        } else {
            LogUtils.w(TAG, "saveData check fail")
        }
    }

    private suspend fun handleSAveData(datas: Array<HealthData>, callback: BaseCallback<List<HealthData>>?) {
        // list1 holds rows to insert, plus phone-sourced overwrites. list holds existing step rows
        // to update.
        val list1 = arrayListOf<HealthEntity>()
        val list = arrayListOf<HealthEntity>()
        for (data in datas) {
            var entity: HealthEntity
            // StepHandler may turn one type 10000 record into several entities, and each of them
            // is split by its id.
            if (data.type == 10000) { // 步数处理
                // id 不为 0 的为已有记录，需要更新
                for (stepEntity in StepHandler.handlerSaveData(mUid, data)) {
                    if (stepEntity.id != 0L) {
                        list.add(stepEntity)
                    } else {
                        list1.add(stepEntity)
                    }
                }
            } else {
                // Only type 10005 narrows the lookup by mac. For other types, a row from any
                // device at the same time counts as existing.
                val mac =  if (data.type == 10005) data.mac else ""

                // The start and end times are both data.time, so the query matches only rows at
                // that exact timestamp.
                val config = HealthConfig.Builder(data.type)
                    .setStartTime(data.time)
                    .setEndTime(data.time).apply {
                    if (!mac.isNullOrEmpty()) {
                        setMac(mac)
                    }
                }.build()
                val query = SqlHelper.createQuerySql(mUid, config)
                val result: List<HealthEntity> = dataDao.query(query)
                if (result.isEmpty()) { // 新数据
                    // An id of 0 marks a new row, like new step rows. The last field is the
                    // current time in seconds.
                    entity = HealthEntity(
                        0,
                        data.time,
                        mUid,
                        data.mac,
                        data.type,
                        data.values,
                        data.otherValues,
                        data.syncState,
                        System.currentTimeMillis() / 1000
                    )
                    list1.add(entity)
                } else { // 更新数据
                    // For these four types, an existing row is overwritten only when the incoming
                    // mac is "Phone" or "phone". For any other type, an existing row means the
                    // incoming record is dropped without a log.
                    if (data.type == 10004 || data.type == 10002 || data.type == 10011 ||
                        data.type == 10007
                    ) {// 已有记录时，仅 phone 来源的数据覆盖保存
                        if (data.mac == "Phone" || data.mac == "phone") {
                            entity = HealthEntity(
                                result[0].id,
                                data.time,
                                mUid,
                                data.mac,
                                data.type,
                                data.values,
                                data.otherValues,
                                data.syncState,
                                System.currentTimeMillis() / 1000
                            )
                            // The overwrite keeps the existing row's id but goes into list1. It is
                            // therefore written by saveHealth, not updateHealth, and is reported
                            // to the callback alongside the new rows.
                            list1.add(entity)
                        }
                    }
                }
            }
        }
        // Updates are written before inserts. One notification is sent per entity, so three
        // updated step rows send type 10000 three times.
        if (list.isNotEmpty()) { // 需要更新数据
            dataDao.updateHealth(*list.toTypedArray())
            for (healthEntity in list) {
                HealthChangeManager.getInstance().sendDataChange(healthEntity.type)
            }
        }
        if (list1.isNotEmpty()) { // 需要新增数据
            dataDao.saveHealth(*list1.toTypedArray())
            for (healthEntity in list1) {
                HealthChangeManager.getInstance().sendDataChange(healthEntity.type)
            }
        }
        // The callback always gets code 0 and only the list1 rows, so updated step rows are never
        // reported back.
        withContext(Dispatchers.Main) {
            callback?.callback(
                0,
                list1.map {
                    HealthData(
                        it.time,
                        it.type,
                        it.mac,
                        it.value,
                        it.otherValue,
                        it.syncState, listOf()
                    )
                }.toList()
            )
        }
    }

    /**
     * The old record is found by its type and exact time, and the first match's id is reused for
     * newData. mUid is not checked here, and there is no callback.
     */
    override fun replaceData(oldData: HealthData, newData: HealthData) {
        queue.submit {
            val config = HealthConfig.Builder(oldData.type)
                .setStartTime(oldData.time)
                .setEndTime(oldData.time)
                .build()
            val query = SqlHelper.createQuerySql(mUid, config)
            val list = dataDao.query(query)
            // When no old record exists, the job logs and ends without writing anything.
            if (CollectionUtils.isEmpty(list)){
                LogUtils.e(TAG,"replaceData error")
                return@submit
            }
            val entity = HealthEntity(
                list[0].id,
                newData.time,
                mUid,
                newData.mac,
                newData.type,
                newData.values,
                newData.otherValues,
                newData.syncState,
                System.currentTimeMillis() / 1000
            )
            dataDao.saveHealth(entity)
            HealthChangeManager.getInstance().sendDataChange(entity.type)
        }
    }


    /**
     * The check fails if no uid is set or if the array is empty.
     */
    private fun checkSaveData(vararg datas: HealthData): Boolean {
        if (mUid == 0) {
            return false
        }
        return datas.isNotEmpty()
    }

    /**
     * Statistics errors are caught and turned into an empty list. Errors from queryDay propagate
     * to the caller.
     */
    override suspend fun queryData(config: HealthConfig): List<HealthData> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryData uid is empty")
            return ArrayList<HealthData>()
        }
        if (config == null) {
            LogUtils.w(TAG, "queryData config is null")
            return ArrayList<HealthData>()
        }
        if (!config.isStatistics) {
           return queryDay(config)
        } else {
            try {
                return queryStatistics(config)
            } catch (e: Exception) {
                LogUtils.e(TAG, "queryStatistics error: ${e.message}")
            }
        }
        return emptyList()
    }

    override suspend fun queryDataDay(type: Int, time: Long, mac: String?): List<Long> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryData uid is empty")
            return ArrayList()
        }

        // Types 10008 and 10010 are queried under 10001 and 10000. For example,
        // queryDataDay(10010, …) lists the days that have type 10000 rows.
        val newType = when(type){
            10008 -> {
                10001
            }
            10010 -> {
                10000
            }
            else -> type
        }
        val query = SqlHelper.createQueryDay(mUid, newType, time, mac)
        LogUtils.d(TAG,"queryDataDay sql: ", query.sql)
        // Each returned date string is parsed as yyyy-MM-dd and divided by 1000, so a parse result
        // of 1,700,000,000,000 ms becomes 1,700,000,000 seconds.
        val list: List<String> = dataDao.queryHaveDateDay(query)
        if (CollectionUtils.isEmpty(list)){
            return arrayListOf()
        }
        val result = list.map {
            DateUtil.parseStrTime(it, "yyyy-MM-dd").div(1000) }.toList()
        return result
    }

    override suspend fun queryDataMonth(type: Int, time: Long, mac: String): List<Long> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryDataMonth uid is empty")
            return arrayListOf()
        }
        val newType = when(type){
            10008 -> {
                10001
            }
            10010 -> {
                10000
            }
            else -> type
        }
        // The type mapping and the DAO call are the same as in queryDataDay, but the strings are
        // parsed as yyyy-MM, giving one value in seconds per month string.
        val query = SqlHelper.createQueryMonth(mUid, newType, time, mac)
        LogUtils.d(TAG,"queryDataMonth sql: ", query.sql)
        val list: List<String> = dataDao.queryHaveDateDay(query)
        if (CollectionUtils.isEmpty(list)){
            return arrayListOf()
        }
        val result = list.map {
            DateUtil.parseStrTime(it, "yyyy-MM").div(1000) }.toList()
        return result
    }

    override fun startUpload(mac: String) {
        // Each queued upload builds a fresh HealthUpLoadManager.
        queue.submit {
            HealthUpLoadManager().startUpload(mac)
        }
    }

    override fun startUpload(mac: String, vararg dataType: Int) {
        queue.submit {
            // The vararg arrives here as an IntArray and is passed on as a single array.
            HealthUpLoadManager().startUpload(mac, dataType)
        }
    }

    /**
     * mUid is not checked, so this runs even when no user is set.
     */
    override fun deleteAllData() {
        queue.submit {
            dataDao.deleteAllData()
        }
    }

    override suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int) {
        // This call is not queued, so it can run alongside queued saves.
        HealthDownloadManager.downloadOssData(startTime, endTime, healthType)
    }

    override suspend fun uploadManualSleep(
        mac: String,
        deviceName: String,
        sleepStartSec: Long,
        durationMin: Int,
        dayNo: Int
    ): Boolean {
        // This call also bypasses the queue and returns the manager's result directly.
        return HealthUpLoadManager().uploadManualSleep(mac, deviceName, sleepStartSec, durationMin, dayNo)
    }

    private suspend fun queryDay(config: HealthConfig): List<HealthData> {
        // Each fetched entity is copied into a HealthData that has an empty trailing list.
        val list = HealthDownloadManager.requestHealthData(config)
            .map {
                HealthData(
                    it.time,
                    it.type,
                    it.mac,
                    it.value,
                    it.otherValue,
                    it.syncState, listOf()
                )
            }
            .toList()
        var returnList: List<HealthData> = list
        // For 10008, each item is relabelled in place and its value is replaced by
        // HealthUtils.getBreathe. returnList points at the same objects, so it sees these changes.
        if (config.getType() == 10008) {
            for (healthData in list) {
                healthData.type = 10008
                val dd = healthData.value
                healthData.value = HealthUtils.getBreathe(dd)
            }
        }
        // Only values strictly above 60 are kept, so a value of exactly 60 is dropped.
        if (config.getType() == 10003) {
            returnList = list.filter { it.value > 60 }.toList()
        }
        if (config.getType() == 10000) {
            // A step row is dropped if any one of the three fields is negative. Zero values are
            // kept.
            returnList = list.filter {
                it.getValue("value_step_total") >= 0
                        && it.getValue("value_step_shallow") >= 0
                        && it.getValue("value_step_kcal") >= 0
            }.toList()
        }

        return returnList
    }

    private suspend fun queryStatistics(config: HealthConfig): List<HealthData> {
        // The result is returned unchanged, and any exception is caught by queryData.
        return HealthDownloadManager.requestHealthStatisticsData(config)
    }

}
