/*
 * Loads ranking pages through the shared repository into rankResult. It sends praise operations
 * straight to the API and posts the returned string to rankPraiseResult.
 */
package com.tormeria.feature.user.ranking

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.RankingModel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RankViewModel : BaseViewModel() {

    private val rankRepository: RankRepository by lazy {
        RankRepository.getInstance(RankNetWork.getInstance(), RankDao.getInstance())
    }

    val rankResult: MutableLiveData<RankingModel> = MutableLiveData()

    val rankPraiseResult: MutableLiveData<String> = MutableLiveData()

    fun rank(page: Int) {
        launchGo({
            val rank = rankRepository.getData(page)
            // A null from the repository is posted as is, so observers get null both here and on
            // error.
            rankResult.value = rank
        }, error = {
            rankResult.value = null
        })
    }

    fun rankPraise(operate: String, userId: String) {
        launchOnlyResult({
            // mapOf keeps insertion order, so operate "1" with userId "42" serializes to
            // {"operate":"1","userId":"42"}. This call skips the repository and its cache.
            val s = GsonUtils.toJson(mapOf("operate" to operate, "userId" to userId))
            val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.getInstance().apiWake.rankPraise(body)
        }, {
            rankPraiseResult.value = it
        })
    }

}
