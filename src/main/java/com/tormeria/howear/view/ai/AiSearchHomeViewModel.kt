/*
 * Fetches two lists for the AI search home screen through the shared Retrofit client and publishes
 * each one into its own LiveData for observers. Each fetch passes a request block, a success
 * callback and an error callback to launchOnlyResult. On failure only a log line is written, so
 * the LiveData keeps its previous value.
 */
package com.tormeria.howear.view.ai

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.common.network.entity.ai.AiSearchStatus

class AiSearchHomeViewModel: BaseViewModel() {

    /**
     * Set with postValue, so the list can be delivered from a background thread and observers
     * receive it on the main thread.
     */
    val hotInfoLiveData = MutableLiveData<List<AiSearchHotInfoBean>>()

    fun getSearchHomeHotInfo(){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiVideoFieed.getHotInfoList()
            },
            success = {list ->
                hotInfoLiveData.postValue(list)
            },
            error = {
                LogUtils.i(TAG,"getSearchHomeHotInfo fail = ${it.errMsg}")
            }
        )
    }

    /**
     * Independent of hotInfoLiveData, so the two requests share no state and can be made in any
     * order.
     */
    val aiSearchStatusLiveData = MutableLiveData<List<AiSearchStatus>>()

    fun getAiSearchStatus(){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().newOperate.getAiSearchStatus()
            },
            success = {list ->
                aiSearchStatusLiveData.postValue(list)
            },
            error = {
                LogUtils.i(TAG,"getAiSearchStatus fail = ${it.errMsg}")
            }
        )
    }

}
