/*
 * Loads four independent sections of a home screen and publishes each one through its own
 * LiveData. Each loader with isRefresh true first tries a cached JSON snapshot under a fixed key.
 * It calls the API through launchOnlyResult only when that snapshot is missing or timed out. A
 * successful response is published and written back to the cache, while a failure publishes null.
 */
package com.tormeria.feature.weilife

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.wsh.SelectedList
import com.tormeria.common.network.wsh.WeiLifeExchangeList
import com.tormeria.common.network.wsh.WeiLifeHomeBean
import com.tormeria.common.network.wsh.WeiLifeReturnList
import com.tormeria.common.storage.HttpCacheManager

class WeiLifeViewModel : BaseViewModel() {
    /**
     * One Gson instance both writes and reads the cached snapshots, so stored JSON round-trips
     * under the same rules.
     */
    private val gson = Gson()

    val topBean = MutableLiveData<WeiLifeHomeBean>()
    val exchangeBean = MutableLiveData<WeiLifeExchangeList>()
    val returnBean = MutableLiveData<WeiLifeReturnList>()
    val selectBean = MutableLiveData<SelectedList>()

    fun getHomeTopData(isRefresh: Boolean = false) {
        if (isRefresh) {
            // With the default isRefresh false the cache is skipped and the network is always
            // called.
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_TOP_DATA")
            if (cache != null && !cache.isTimeout) {
                val bean = gson.fromJson(cache.jsonStr, WeiLifeHomeBean::class.java)
                // Setting value only works on the main thread, but postValue does not need it and
                // delivers later, so cached data reaches observers asynchronously.
                topBean.postValue(bean)
                return
            }
        }
        launchOnlyResult({ RetrofitManager.getInstance().apiWeiLife.getHomeTopData() },
            {
                topBean.value = it
                // This key must match the one read above, or refreshes never hit the cache.
                HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_TOP_DATA", gson.toJson(it))
            },
            {
                // Failure replaces any earlier good value, so observers must treat null as an
                // error state.
                topBean.value = null
            }
        )
    }

    fun getHomeExchangeData(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_EXCHANGE_DATA")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, WeiLifeExchangeList::class.java)
                exchangeBean.postValue(list)
                return
            }
        }
        launchOnlyResult(
            { RetrofitManager.getInstance().apiWeiLife.getHomeExchangeData() },
            {
                exchangeBean.value = it
                HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_EXCHANGE_DATA", gson.toJson(it))
            },
            {
                exchangeBean.value = null
            }
        )
    }

    fun getHomeReturnData(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_RETURN_DATA")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, WeiLifeReturnList::class.java)
                returnBean.postValue(list)
                return
            }
        }
        launchOnlyResult(
            { RetrofitManager.getInstance().apiWeiLife.getHomeReturnData() },
            {
                returnBean.value = it
                HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_RETURN_DATA", gson.toJson(it))
            },
            {
                returnBean.value = null
            }
        )
    }

    fun getSelectData(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_SELECT_DATA")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, SelectedList::class.java)
                selectBean.postValue(list)
                return
            }
        }
        launchOnlyResult(
            { RetrofitManager.getInstance().apiWeiLife.getSelectData() },
            {
                selectBean.value = it
                HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_SELECT_DATA", gson.toJson(it))
            },
            {
                // The same rule applies here as in the other loaders: failure publishes null.
                selectBean.value = null
            }
        )
    }
}
