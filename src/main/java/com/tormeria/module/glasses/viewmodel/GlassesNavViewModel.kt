/*
 * Backs the glasses navigation search screen by running Baidu Map SDK suggestion and route
 * searches, plus an HTTP place search, and posting every result to LiveData that the UI observes.
 * initComponent attaches the SDK listeners, so it has to run before requestSuggestion or
 * startRouteSearch can deliver anything, and destroyComponent releases the SDK searchers.
 * Suggestion results and the HTTP place search both fill searchPoiResultLiveData, while route
 * results reach routerResult as a BaseResult. Search history is kept per user uid in CacheManager
 * as a JSON list and mirrored in planNodeHistoryLiveData.
 */
package com.tormeria.module.glasses.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.map.BaiMapSearchResult
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.device.work.NaviSearchBean
import com.tormeria.commonui.R
import com.tormeria.module.glasses.activity.nav.MyRoutePlanResultListener

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap

class GlassesNavViewModel : BaseViewModel() {

    /**
     * Each searcher is created by lazy on first access, and destroyComponent reads all three, so a
     * searcher that was never used is created there just to be destroyed.
     */
    private val suggestionSearch: SuggestionSearch by lazy {
        SuggestionSearch.newInstance()
    }

    private val poiSearch: PoiSearch by lazy {
        PoiSearch.newInstance()
    }

    private val routeSearch: RoutePlanSearch by lazy {
        RoutePlanSearch.newInstance()
    }

    /**
     * Keeps only suggestions that have a non-empty key and a coordinate, and converts each to a
     * NaviSearchBean. When the result is null or empty nothing is posted, so observers keep the
     * previous list.
     */
    private val suggestionResult = OnGetSuggestionResultListener {
        if (it != null && it.allSuggestions != null && it.allSuggestions.size > 0) {
            LogUtils.d(TAG, "onGetSuggestionResult size = ${it.allSuggestions.size}")
            val list = it.allSuggestions.filter {
                !TextUtils.isEmpty(it.key) && it.pt != null
            }.map {
                NaviSearchBean(it.pt, it.key, it.address, it.uid)
            }
            searchPoiResultLiveData.postValue(list.toMutableList())
        } else {
            LogUtils.i(TAG, "onGetSuggestionResult result null")
        }
    }

    /**
     * A result with route lines is posted with code 0 and an empty message. Otherwise
     * dealRouteResult posts a failure, and a null result is treated as NO_ERROR, which gets the
     * generic error text.
     */
    private val routePlanResult = object : MyRoutePlanResultListener() {
        override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
            LogUtils.d(TAG, "onGetWalkingRouteResult")
            if (result != null && !CollectionUtils.isEmpty(result.routeLines)) {
                routerResult.postValue(BaseResult("", 0, result.routeLines))
            } else {
                LogUtils.i(TAG, "onGetWalkingRouteResult empty")
                dealRouteResult(result?.error ?: SearchResult.ERRORNO.NO_ERROR)
            }
        }

        override fun onGetBikingRouteResult(result: BikingRouteResult?) {
            LogUtils.i(TAG, "onGetBikingRouteResult")
            if (result != null && !CollectionUtils.isEmpty(result.routeLines)) {
                routerResult.postValue(BaseResult("", 0, result.routeLines))
            } else {
                LogUtils.i(TAG, "onGetBikingRouteResult empty")
                dealRouteResult(result?.error ?: SearchResult.ERRORNO.NO_ERROR)
            }
        }

        override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {
        }

        // Only ST_EN_TOO_NEAR gets its own message, and every other code falls through to the
        // generic one. The failure is always posted with code -1 and null data.
        private fun dealRouteResult(error: SearchResult.ERRORNO) {
            val context: Context = BaseApplication.getContext()
            val string = when (error) {
                SearchResult.ERRORNO.ST_EN_TOO_NEAR -> context.getString(R.string.navi_route_result_error_near)
                else -> context.getString(R.string.navi_route_result_error)
            }
            routerResult.postValue(BaseResult(string, -1, null))
        }
    }

    /**
     * Observers tell the outcome by code: 0 carries route lines, and -1 carries a localized
     * message and no data.
     */
    val routerResult = MutableLiveData<BaseResult<List<RouteLine<*>>?>>()

    //历史搜索
    val planNodeHistoryLiveData = MutableLiveData<List<NaviSearchBean>>()

    //搜索结果
    val searchPoiResultLiveData = MutableLiveData<List<NaviSearchBean>>()

    /**
     * Without these calls the SDK has no listener, and search results never reach the LiveData
     * fields.
     */
    fun initComponent() {
        routeSearch.setOnGetRoutePlanResultListener(routePlanResult)
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResult)
    }

    fun requestSuggestion(key: String, city: String) {
        // citylimit(false) lets the city bias the suggestions without limiting them to that city.
        suggestionSearch.requestSuggestion(SuggestionSearchOption().keyword(key).city(city).citylimit(false))
    }

    fun startRouteSearch(routeType: Int, startLatLng: LatLng, endLatLng: LatLng) {
        val start = PlanNode.withLocation(startLatLng)
        val end = PlanNode.withLocation(endLatLng)
        // A routeType of 2 means walking, and any other value means biking. For biking, ridingType
        // is 1 when routeType is 0 and 0 otherwise, so routeType 1 gives ridingType 0.
        if (routeType == 2) {
            routeSearch.walkingSearch(WalkingRoutePlanOption().from(start).to(end))
        } else {
            routeSearch.bikingSearch(BikingRoutePlanOption().ridingType(if (routeType == 0) 1 else 0)
                .from(start).to(end))
        }
    }

    fun destroyComponent() {
        // The lazy delegates keep these destroyed instances, so no further searches should go
        // through this ViewModel after this call.
        routeSearch.destroy()
        suggestionSearch.destroy()
        poiSearch.destroy()
    }

    /**
     * 地点检索
     */
    fun requestSearchResult(keyWord: String, latLng: LatLng?) {
        // A LinkedHashMap keeps insertion order, and the sn signature is computed over the query
        // string in exactly that order.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["query"] = keyWord
        val location = latLng
        if (location != null) {
            // The location is sent as "lat,lng", for example 31.2,121.5 becomes "31.2,121.5". A
            // radius of 10000 is added only when a location is given.
            params["location"] = location.latitude.toString() + "," + location.longitude
            params["radius"] = "10000"
        }
        params["output"] = "json"
        params["ak"] = "YOUR_BAIDU_MAP_AK"
        launchIO {
            // Each value is URL-encoded and followed by "&", then the trailing "&" is removed, so
            // {query=cafe, output=json} becomes "query=cafe&output=json".
            val paramsStr = StringBuffer()
            for ((key, value) in params) {
                paramsStr.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
            }
            if (paramsStr.isNotEmpty()) {
                paramsStr.deleteCharAt(paramsStr.length - 1)
            }
            // sn 签名：请求路径、参数与密钥拼接后 URL 编码，再取 MD5
            val paramsMd5 = URLEncoder.encode("/place_abroad/v1/search?" + paramsStr + "YOUR_BAIDU_MAP_SK", "UTF-8")

            // sn is appended after the hash is taken, so it is not part of the signed string.
            paramsStr.append("&sn=" + getSNMd5(paramsMd5))
            val list = mutableListOf<NaviSearchBean>()
            try {
                // When offline the coroutine returns before the final postValue, so observers get
                // no update at all.
                if (!NetworkUtils.isAvailable()) {
                   return@launchIO
                }
                val api = RetrofitManager.getInstance().apiWake
                val result: BaiMapSearchResult = api.requestSearch("https://api.map.baidu.com/place_abroad/v1/search?" + paramsStr.toString())
                if (result.results.isNotEmpty()) {
                    // Results without a location are skipped.
                    result.results.forEach{ bean->
                        bean.location?.let {
                            list.add(NaviSearchBean(LatLng(it.lat, it.lng),bean.name,bean.address,bean.uid))
                        }

                    }
                }
                LogUtils.i(TAG, "result = $result")
            } catch (e: Exception) {
                // After any exception the list is still posted below, usually empty, so the UI
                // gets an empty result instead of an error.
                e.printStackTrace()
                LogUtils.e(TAG, "error = ${e.message}")
            }
            searchPoiResultLiveData.postValue(list)
        }
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and writes each byte as two lowercase hex
     * digits, so byte 0x0A gives "0a" and the result has 32 characters. It returns an empty string
     * if MD5 is unavailable.
     */
    fun getSNMd5(md5: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val byteArray = md.digest(md5.toByteArray())
            val md5StrBuff = StringBuffer()
            for (i in byteArray.indices) {
                if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[i].toInt()))
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
                }
            }
            md5StrBuff.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 保存搜索历史
     */
    fun saveSuggestionInfoHistory(poiInfo: NaviSearchBean) {
        launchIO {
            // The key includes the user uid, so each account keeps its own history.
            val key = "${UserDao.getUid()}_BaiduNavi_search_history"
            val value = CacheManager.getString(key)
            val list = if (TextUtils.isEmpty(value)) {
                mutableListOf()
            } else {
                val gson = Gson()
                gson.fromJson<List<NaviSearchBean>>(value, object : TypeToken<List<NaviSearchBean>>() {}.type).toMutableList()
            }
            // The new entry is dropped if any stored entry has the same name, the same coordinate
            // or the same address, since one matching field is enough. In that case nothing is
            // saved or posted.
            for (bean in list) {
                if (bean.name == poiInfo.name || bean.latLng == poiInfo.latLng || bean.address == poiInfo.address) {
                    return@launchIO
                }
            }
            // The newest entry goes first.
            list.add(0, poiInfo)
            CacheManager.saveData(key, list)
            planNodeHistoryLiveData.postValue(list)
        }
    }

    /**
     * 获取搜索历史
     */
    fun getSuggestionInfoList() {
        launchIO {
            // After the first load the in-memory list is reposted and the cache is not read again.
            // Because saveSuggestionInfoHistory posts the updated list, the in-memory copy stays
            // current.
            var history = planNodeHistoryLiveData.value
            if (history != null) {
                planNodeHistoryLiveData.postValue(history)
                return@launchIO
            }
            val key = "${UserDao.getUid()}_BaiduNavi_search_history"
            val value = CacheManager.getString(key)
            history = if (TextUtils.isEmpty(value)) {
                mutableListOf()
            } else {
                val gson = Gson()
                gson.fromJson<List<NaviSearchBean>>(value, object : TypeToken<List<NaviSearchBean>>() {}.type).toMutableList()
            }
            planNodeHistoryLiveData.postValue(history)
        }
    }

    /**
     * 删除搜索历史
     */
    fun clearSuggestionInfoList() {
        launchIO {
            val key = "${UserDao.getUid()}_BaiduNavi_search_history"
            // Removes the stored JSON and posts an empty list so observers clear immediately.
            CacheManager.remove(key)
            planNodeHistoryLiveData.postValue(mutableListOf())
        }
    }


}
