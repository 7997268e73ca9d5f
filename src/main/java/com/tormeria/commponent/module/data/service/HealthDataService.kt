/*
 * Declares the health-record contract: starting uploads for a device MAC, querying records by
 * config or as per-day and per-month lists of Long values, and saving, replacing and deleting
 * records. It also covers fetching OSS data for a time range and adding a manual sleep entry.
 * Queries, the OSS download and the manual sleep upload are suspend functions and need a
 * coroutine. Saving an array reports back through a BaseCallback.
 */
package com.tormeria.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData

/**
 * As an ARouter IProvider, an implementation is obtained through the router, so callers depend
 * only on this interface.
 */
interface HealthDataService : IProvider {

    /**
     * 开始上传
     */
    fun startUpload(mac: String)

    /**
     * 开始上传
     */
    fun startUpload(mac: String, vararg dataType: Int)

    /**
     * 查询数据
     */
    suspend fun queryData(config: HealthConfig): List<HealthData>

    /**
     * 查询每天的数据记录
     */
    suspend fun queryDataDay(type: Int, time: Long, mac: String?): List<Long>

    /**
     * 查询每个月的数据记录
     */
    suspend fun queryDataMonth(type: Int, time: Long, mac: String): List<Long>

    /**
     * 存储数据
     */
    fun saveData(datas: Array<HealthData>, callback: BaseCallback<List<HealthData>>)

    /**
     * 存储数据
     */
    fun saveData(dataList: List<HealthData>)

    /**
     * 替换数据
     */
    fun replaceData(oldData: HealthData, newData: HealthData)

    /**
     * 删除所有数据
     */
    fun deleteAllData()

    /**
     * 设置 uid
     */
    fun setUid(uid: Int)

    /**
     * 下载 oss 上的数据
     */
    suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int)

    /**
     * 手动添加睡眠
     */
    suspend fun uploadManualSleep(
        mac: String,
        deviceName: String,
        sleepStartSec: Long,
        durationMin: Int,
        dayNo: Int
    ): Boolean
}
