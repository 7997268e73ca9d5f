/*
 * Loads the sections of the overseas life home screen and publishes each through its own LiveData.
 * The four cached loaders share one pattern. With isRefresh true, they post a cached JSON copy if
 * it exists and has not timed out, and skip the network. Otherwise they call the life API through
 * launchOnlyResult, publish the response and store it as JSON under that section's cache key.
 * getBottomLink has no cache and always goes to the network.
 */
package com.tormeria.feature.weilife

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.wsh.OverseasLifeList
import com.tormeria.common.network.wsh.WeiLifeHomeBean
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.common.storage.HttpCacheManager

class OverseasWeiLifeViewModel : BaseViewModel() {

    /**
     * One Gson instance handles both directions: it parses cached JSON back into beans and
     * serializes fresh responses for the cache.
     */
    private val gson = Gson()

    /**
     * Observers must handle null, because every loader sets its LiveData to null when the request
     * fails.
     */
    val homeTopBean = MutableLiveData<WeiLifeHomeBean>()
    val topBean = MutableLiveData<OverseasLifeList>()
    val middleInfoBean = MutableLiveData<OverseasLifeList>()
    val bottomBean = MutableLiveData<OverseasLifeList>()
    val bottomLinkBean = MutableLiveData<List<WeiLifeTopBean>>()

    fun getHomeTopData(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_TOP_DATA_O")
            // A missing or timed-out entry falls through to the network request, so the cache is
            // only a shortcut for isRefresh calls.
            if (cache != null && !cache.isTimeout) {
                val bean = gson.fromJson(cache.jsonStr, WeiLifeHomeBean::class.java)
                // postValue queues delivery to the main thread, while the network callbacks assign
                // value directly.
                homeTopBean.postValue(bean)
                return
            }
        }
        launchOnlyResult({ RetrofitManager.instance.apiWeiLife.getHomeEnTopData() },
                { response ->
                    homeTopBean.value = response
                    // The cache is written only on success, so a failed fetch leaves the previous
                    // JSON in place for the next refresh.
                    HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_TOP_DATA_O", gson.toJson(response))
                }, {
                    // On failure the section is cleared instead of keeping what was last shown.
                    homeTopBean.value = null
                })
    }

    fun getTopData(isRefresh: Boolean = false) {
        if (isRefresh) {
            // Each section uses its own key, so entries time out and are replaced independently.
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_EXCHANGE_DATA_O")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, OverseasLifeList::class.java)
                topBean.postValue(list)
                return
            }
        }
        launchOnlyResult({ RetrofitManager.instance.apiWeiLife.getTopData() },
                { response ->
                    topBean.value = response
                    HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_EXCHANGE_DATA_O", gson.toJson(response))
                }, {
                    topBean.value = null
                })
    }

    fun getMiddleInfoData(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_RETURN_DATA_O")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, OverseasLifeList::class.java)
                middleInfoBean.postValue(list)
                return
            }
        }
        launchOnlyResult({ RetrofitManager.instance.apiWeiLife.getListMiddleInfoData() },
                { response ->
                    middleInfoBean.value = response
                    HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_RETURN_DATA_O", gson.toJson(response))
                }, {
                    middleInfoBean.value = null
                })
    }

    fun getBottomLink(isRefresh: Boolean = false) {
        // The list is requested on every call with this fixed position argument, and the response
        // is never cached.
        launchOnlyResult({ RetrofitManager.instance.apiWeiLife.getBottomByPosition("2023060800000036") },
                { response ->
                    bottomLinkBean.value = response
                }, {
                    bottomLinkBean.value = null
                })
    }

    fun getListBottomInfo(isRefresh: Boolean = false) {
        if (isRefresh) {
            val cache = HttpCacheManager.getCache("WEI_LIFE_HOME_SELECT_DATA_O")
            if (cache != null && !cache.isTimeout) {
                val list = gson.fromJson(cache.jsonStr, OverseasLifeList::class.java)
                // Like the other cached loaders, this returns before any request, so no network
                // data is fetched while the cache is fresh.
                bottomBean.postValue(list)
                return
            }
        }
        launchOnlyResult({ RetrofitManager.instance.apiWeiLife.getListBottomInfo() },
                { response ->
                    bottomBean.value = response
                    HttpCacheManager.saveHttpCache("WEI_LIFE_HOME_SELECT_DATA_O", gson.toJson(response))
                }, {
                    bottomBean.value = null
                })
    }

}
