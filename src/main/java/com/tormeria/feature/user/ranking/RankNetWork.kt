/*
 * Fetches one ranking page from the WearFitService rank endpoint. A single shared instance is
 * created under a lock, and the service is taken from RetrofitManager only on first use.
 */
package com.tormeria.feature.user.ranking

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.WearFitService
import com.tormeria.common.network.entity.RankingModel

class RankNetWork {

    private val mService: WearFitService by lazy {
        RetrofitManager.getInstance().apiWake
    }

    suspend fun getData(page: Int): BaseResult<RankingModel> {
        // The page number is sent as text, so page 2 becomes "2".
        return mService.rank(page.toString())
    }

    companion object {

        @Volatile
        private var netWork: RankNetWork? = null

        fun getInstance(): RankNetWork =
            netWork ?: synchronized(this) {
                netWork ?: RankNetWork().also { netWork = it }
            }
    }

}
