/*
 * Saves and reads one serialized RankingModel per ranking page through SerializableUtil with the
 * application context. A single shared instance is created under a lock.
 */
package com.tormeria.feature.user.ranking

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.RankingModel
import com.tormeria.common.utils.SerializableUtil

class RankDao {

    suspend fun getData(page: Int): RankingModel? {
        return SerializableUtil.readSerializable(Utils.getApp(), getFileName(page))
    }

    suspend fun insertData(page: Int, data: RankingModel): Boolean {
        return SerializableUtil.saveSerializable(
            Utils.getApp(),
            data,
            getFileName(page)
        )
    }

    /**
     * Page 3 maps to the name rank_3, so getData and insertData for the same page address the same
     * entry.
     */
    fun getFileName(page: Int) = "rank_${page}"

    companion object {

        @Volatile
        private var localData: RankDao? = null

        fun getInstance(): RankDao =
            localData ?: synchronized(this) {
                localData ?: RankDao().also { localData = it }
            }
    }

}
