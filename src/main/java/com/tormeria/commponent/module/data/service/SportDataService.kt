package com.tormeria.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData

/**
 * ARouter provider of the stored sports ("/data/sport/api").
 */
interface SportDataService : IProvider {
    fun setUid(uid: Int)

    suspend fun save(data: SportData)

    suspend fun replace(data: SportData)

    suspend fun delete(dataList: Array<SportData>)

    /**
     * Uploads the sports the watch reported that are not uploaded yet.
     */
    suspend fun uploadDevice()

    suspend fun uploadSport(sportData: SportData): SportUploadRecordResponse?

    suspend fun queryByType(type: Int): MutableList<SportData>

    suspend fun queryById(id: Int): SportData

    suspend fun queryAllCount(sportConfig: SportConfig): Long

    suspend fun queryByData(sportConfig: SportConfig): List<SportData>

    /**
     * The sports whose sync state is [synState] (64: still in progress).
     */
    suspend fun queryUnCompleteData(synState: Int): MutableList<SportData>
}
