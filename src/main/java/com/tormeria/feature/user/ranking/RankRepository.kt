/*
 * Combines the ranking network source and the page cache by handing both to
 * BaseModel.cacheNetCall, which chooses from its four lambdas what RankingModel to return.
 */
package com.tormeria.feature.user.ranking

import com.tormeria.common.base.BaseModel
import com.tormeria.common.network.entity.RankingModel

class RankRepository private constructor(
    private val netWork: RankNetWork,
    private val localData: RankDao
) : BaseModel() {

    suspend fun getData(page: Int): RankingModel? {
        return cacheNetCall(
            { netWork.getData(page) },//网络请求
            { localData.getData(page) },//读取缓存
            { localData.insertData(page, it) },//保存缓存
            { false }
        )
    }

    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: RankRepository? = null
        /**
         * The arguments count only on the first call; later calls return the existing instance
         * whatever sources are passed.
         */
        fun getInstance(netWork: RankNetWork, localData: RankDao) =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RankRepository(netWork, localData).also { INSTANCE = it }
            }
    }
}
