/*
 * Backs the religion screens with LiveData fields that the UI observes. Tasbih statistics and
 * favorites come from the religion API through launchOnlyResult. Each call passes three lambdas:
 * the request, a block that stores the reply, and a block that logs a warning or writes a fallback
 * value. Koran and prayer-scene content is read through the helpers on Dispatchers.IO and
 * published with postValue, because those coroutines run off the main thread. Prayer reminders go
 * to the device as a BLE payload, and the favorites filter intersects the server's favorites with
 * the local scene config.
 */
package com.tormeria.module.religion.model

import android.content.Context
import android.location.Address
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.network.entity.qibla.SceneContentList
import com.tormeria.common.network.entity.qibla.SceneFavoriteBean
import com.tormeria.common.network.entity.qibla.SceneFavoriteList
import com.tormeria.common.network.entity.qibla.TasbihBean
import com.tormeria.common.network.entity.qibla.TasbihHistoryData
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.religion.ble.MuslimBle
import com.tormeria.module.religion.util.KoranHelper
import com.tormeria.module.religion.util.PraySceneHelper
import com.tormeria.module.religion.util.ReligionPrayerTimeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap

class ReligionViewModel : BaseViewModel() {

    /**
     * Set to null when the request fails, so observers must accept a null list as well as an empty
     * one.
     */
    val weekData: MutableLiveData<List<TasbihBean>> = MutableLiveData()
    val dayData: MutableLiveData<List<TasbihBean>> = MutableLiveData()
    /**
     * The failure block writes 0, so an observer cannot tell a failed request from a real zero
     * count.
     */
    val tasibhTotal: MutableLiveData<Long> = MutableLiveData()
    /**
     * The failure block only logs, so this keeps whatever value it held before a failed request.
     */
    val tasibhHistory: MutableLiveData<List<TasbihHistoryData>> = MutableLiveData()

    /**
     * Written with postValue from an IO coroutine, unlike the API-backed fields above, which are
     * set with value.
     */
    val koranList: MutableLiveData<ReligionKoranList> = MutableLiveData()
    //分享可兰经内容
    val shareKoranContent: MutableLiveData<String> = MutableLiveData()
    //分享祈祷文内容
    val shareSceneContent: MutableLiveData<String> = MutableLiveData()
    val sceneList: MutableLiveData<SceneContentList> = MutableLiveData()
    //取消收藏,收藏
    val favoriteState: MutableLiveData<Int> = MutableLiveData()
    val favoriteList: MutableLiveData<SceneFavoriteList> = MutableLiveData()

    /**
     * Posted from an IO coroutine by getLocation and holds whatever LocationUtils.getAddress
     * returns.
     */
    val address:MutableLiveData<Address> = MutableLiveData()

    /**
     * 祷告提醒请求
     *
     * @param list 祷告提醒集合
     */
    fun sendDeviceRemind(list: List<PrayerTimeBean>) {
        // Times and enable flags are both built from the same list, so they describe the same
        // prayers when passed together to sendPrayTime.
        val itemTimes = ReligionPrayerTimeHelper.getItemTimes(list)
        val itemEnables = ReligionPrayerTimeHelper.getItemEnables(list)
        LogUtils.i(TAG, "sendDeviceRemind itemTimes: ",
            itemTimes.toString(),
            " itemEnables:",
            itemEnables)
        // The packet built by MuslimBle is handed to the device service. No result is read back
        // here, so the UI gets no confirmation.
        ServiceManager.getDeviceService().sendData(
            MuslimBle.sendPrayTime(
                itemTimes,
                itemEnables)
        )
    }

    /**
     * 获取按星期计算的赞赞数据
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     */
    fun getTasbihByWeek(beginTime: Long, endTime: Long) {
        // The same two keys, beginTime and endTime, form the request in each of the four tasbih
        // queries below.
        val map = HashMap<String, Any>()
        map["beginTime"] = beginTime
        map["endTime"] = endTime
        launchOnlyResult({
                             RetrofitManager.getInstance()
                                 .apiReligion
                                 .getWeekTasbih(map)
                         }, {
                             // Only the list inside the reply is kept; any other fields of the
                             // response are dropped.
                             weekData.value = it.list
                             LogUtils.i(TAG, "getTasbihByWeek ", it.toString())
                         }, {
                             weekData.value = null
                             LogUtils.w(TAG, "getTasbihByWeek err ", it.toString())
                         })
    }

    /**
     * 获取按天计算的赞赞数据
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     */
    fun getTasbihByDay(beginTime: Long, endTime: Long) {
        val map = HashMap<String, Any>()
        map["beginTime"] = beginTime
        map["endTime"] = endTime
        launchOnlyResult({
                             RetrofitManager.getInstance()
                                 .apiReligion
                                 .getWeekTasbih(map)
                         }, {
                             dayData.value = it.list
                             LogUtils.i(TAG, "getTasbihByWeek ", it.toString())
                         }, {
                             dayData.value = null
                             LogUtils.w(TAG, "getTasbihByWeek err ", it.toString())
                         })
    }

    /**
     * 获取赞赞总数
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     */
    fun getTasbihTotal(beginTime: Long, endTime: Long) {
        val map = HashMap<String, Any>()
        map["beginTime"] = beginTime
        map["endTime"] = endTime
        launchOnlyResult({
                             RetrofitManager.getInstance()
                                 .apiReligion
                                 .getTasbihTotal(map)
                         }, {
                             // Assigned with value rather than postValue, as in all the
                             // launchOnlyResult result blocks.
                             tasibhTotal.value = it
                             LogUtils.i(TAG, "getTasbihTotal ", it.toString())
                         }, {
                             tasibhTotal.value = 0
                             LogUtils.w(TAG, "getTasbihTotal err ", it.toString())
                         })
    }


    /**
     * 获取过去三个月内的赞赞历史数据
     * @param beginTime 开始时间戳
     * @param endTime 结束时间戳
     */
    fun getLastThreeMonthDada(beginTime: Long, endTime: Long) {
        val map = HashMap<String, Any>()
        map["beginTime"] = beginTime
        map["endTime"] = endTime
        launchOnlyResult({
                             RetrofitManager.getInstance()
                                 .apiReligion
                                 .getTasbihHistory(map)
                         }, {
                             tasibhHistory.value = it
                             LogUtils.i(TAG, "getLastThreeMonthDa ", it.toString())
                         }, {
                             LogUtils.w(TAG, "getLastThreeMonthDa err ", it.toString())
                         })
    }


    //获取可兰经内容
    fun getKoranContent(pageNum: Int , suraId:Int) {
        // GlobalScope is not tied to the view model, so the coroutine keeps running and can still
        // post after the screen is gone.
        GlobalScope.launch(Dispatchers.IO) {
            // The helper takes suraId first and pageNum second, which is the reverse of this
            // method's parameter order.
            koranList.postValue(KoranHelper.appGetKoran(suraId ,pageNum))
        }
    }

    //分享可兰经
    fun shareKoran(suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val tempList = KoranHelper.getKoranSura(suraId)
            // A null result, a total of 0 or an empty list all post an empty string, so observers
            // always receive a value and must treat "" as nothing to share.
            if (tempList == null || tempList.total == 0 || CollectionUtils.isEmpty(tempList.list)) {
                shareKoranContent.postValue("")
                return@launch
            }
            val stringBuffer = StringBuffer()
            // Each entry appends its content immediately followed by its aya with no separator.
            // For example, content "abc" with aya 5 produces "abc5".
            tempList.list.forEach { koranData->
                stringBuffer.append(koranData.content+koranData.aya)
            }
            shareKoranContent.postValue(stringBuffer.toString())
        }
    }

    //分享祈祷文
    fun shareScene(suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val data = PraySceneHelper.getSceneByIds(suraId)

            // Posted with no null or empty check, unlike shareKoran.
            shareSceneContent.postValue(data.data)
        }
    }

    //拿祈祷文数据
    fun getSceneContent(pageNum: Int,suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // Arguments are again passed as suraId, then pageNum.
            sceneList.postValue(PraySceneHelper.appGetScene(suraId ,pageNum))
        }
    }

    //收藏或取消收藏
    fun favorite(sura: Int, ayaId: Int) {
        val map = HashMap<String, Any>()
        // The same call serves both favoriting and unfavoriting. The server decides which one
        // happens, and favoriteState reports the outcome.
        map["sura"] = sura
        map["ayaId"] = ayaId
        launchOnlyResult({
                             RetrofitManager.getInstance()
                                 .apiReligion
                                 .sceneFavorite(map)
                         }, {
                             favoriteState.value = it
                         }, {
                             favoriteState.value = -1
                         })
    }


    //获取自己的祈祷文
    fun getMyFavorite() {
        launchOnlyResult({
            RetrofitManager.getInstance()
                .apiReligion
                .myFavorite()
        }, {
             favoriteList.value = it
        }, {
            favoriteList.value = null
        })
    }

    /**
     * Keeps the config entries whose sura appears in the favorites, in config order rather than
     * favorite order. For example, favorites [3, 1] with config [1, 2, 3] give [1, 3]. Duplicate
     * favorites do not duplicate output, and empty favorites give an empty list. The shown code
     * never returns null.
     */
    fun filterMyFavoriteByConfig(context: Context, suraIds: List<SceneFavoriteBean>): List<PraySceneSuraBean>? {
        val data = mutableListOf<PraySceneSuraBean>()
        val configData = PraySceneHelper.getPraySceneSuraConfig(context)
        val sceneIdList = mutableListOf<Int>()
        for (index in suraIds.indices) {
            sceneIdList.add(suraIds[index].sura)
        }

        for (dataItem in configData) {
            // The in check is a linear scan of sceneIdList for each config entry.
            if (dataItem.sura in sceneIdList) {
                data.add(dataItem)
            }
        }
        return data
    }

    companion object {

        //转换Methods的tag 值与 发送给设备的标识
        fun convertMethodsTag(position: Int): Int {
            return when (position) {
                0 -> 1
                1 -> 0
                else -> position
            }
        }
    }

    fun getLocation(location: LocationBean) {
        // Address lookup runs on the IO dispatcher, and the result is posted back to the main
        // thread through address.
        GlobalScope.launch(Dispatchers.IO) {
            address.postValue(
                LocationUtils.getAddress(location.lat, location.lon)
            )
        }
    }
}
