/*
 * Builds the list of health cards for a home screen and fills it with data through LiveData that
 * the UI observes. load() first builds the card layout synchronously from the last device's shown
 * cards. It then starts background loads for steps, heart, sport count, weight and the latest
 * sport record, and each load posts to its own LiveData. getHealthData later fills chosen cards,
 * so it needs dataLiveData to already hold the card list built by initCardData. syncMetData
 * separately sends this week's MET values to the watch, and the companion object keeps one shared
 * instance.
 */
package com.tormeria.howear.view.newui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.viewmodel.HomeProxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubassemblyViewModel : BaseViewModel() {
    var dataLiveData = MutableLiveData<List<HealthMultiItemEntity>>()
    var stepLiveData = MutableLiveData<List<HealthData>>()
    var heartLiveData = MutableLiveData<List<HealthData>>()
    var sportCountLiveData = MutableLiveData<Int>()
    var deviceRefreshData = MutableLiveData(false)
    /**
     * Receives the growing results list from getHealthData; a CopyOnWriteArrayList is used because
     * the IO coroutine keeps adding to the list after it has been posted.
     */
    var notifyDataLiveData = MutableLiveData<CopyOnWriteArrayList<HealthMultiItemEntity>>()
    val lastSportDataLiveData = MutableLiveData<SportData?>()
    var weightLiveData = MutableLiveData<List<HealthData>>()

    private val homeProxy = HomeProxy()

    /**
     * initCardData runs on the caller's thread, while every other call here launches a coroutine
     * and returns at once, so their results arrive later and in no fixed order.
     */
    fun load() {
        initCardData()
        getStepList()
        getHeart()
        getSport()
        getWeight()
        getSportRecord()
    }

    fun initCardData() {
        val mac = DeviceDao.getLastDeviceMac()
        val cards = HomeCardManager.getInstance().getShowCards(mac)
        val newCards = mutableListOf<HealthMultiItemEntity>()
        // Each shown card becomes an entity whose second argument depends on its type: types 0 to
        // 3 get 2, type 14 gets 11, and every other type gets 1. For example, types [1, 14, 5]
        // become second arguments [2, 11, 1].
        cards.forEach {
            when (it.type) {
                0, 1, 2, 3 ->{
                    newCards.add(HealthMultiItemEntity(it.type, 2))
                }
                14 ->{
                    newCards.add(HealthMultiItemEntity(it.type, 11))
                }
                else -> newCards.add(HealthMultiItemEntity(it.type, 1))
            }
        }

        //周年报告 在0 或 1 添加
        if (CacheManager.getBoolean("annual_report_switch")) {
            // The report card goes at index 1 when there are two or more cards and at index 0
            // otherwise. So [A, B, C] becomes [A, report, B, C], and [A] becomes [report, A].
            newCards.add(
                if (newCards.size > 1) 1 else 0,
                HealthMultiItemEntity(
                    13, 10
                )
            )
        }
        // postValue delivers the value later on the main thread, so dataLiveData.value stays
        // unchanged until then, and getHealthData returns early if it runs first.
        dataLiveData.postValue(newCards)
    }

    fun getStepList() {
        launchIO {
            val stepList = homeProxy.loadStepData()
            this@SubassemblyViewModel.stepLiveData.postValue(stepList)
        }
    }

    fun getHeart() {
        launchIO {
            heartLiveData.postValue(homeProxy.loadHeartData())
        }
    }

    fun getSport() {
        launchIO {
            val sports = homeProxy.loadSportCount()
            // Only the number of loaded sport entries is posted, not the entries themselves.
            sportCountLiveData.postValue(sports.size)
        }
    }

    fun getWeight() {
        launchIO {
            // Uses the same card type and data type pair that cardTypeToDataType gives for card 3.
            val data = homeProxy.loadHealthData(3, 10011)
            weightLiveData.postValue(data)
        }
    }



    fun getSportRecord() {
        // Asks for one record, newest first, ending at the current time in seconds, without
        // querying remote storage. The error callback also posts null, so observers see the same
        // "no record" state on failure as on an empty result.
        launchGo({
            val builder = SportConfig.Builder(
                SportTypeHelp.getSportIdFromCategoryID(0),
                0,
                System.currentTimeMillis()/1000
            ).setLimit(1)
                .setQueryOss(false)
                .setIsDesc(true)
                .build()
             val sports = HiDataManager.querySportData(builder)
            if (sports.isNotEmpty()) {
                lastSportDataLiveData.postValue(sports[0])
            } else {
                lastSportDataLiveData.postValue(null)
            }
        }, {
            lastSportDataLiveData.postValue(null)
        })
    }


    /**
     * Skips negative card types and any type missing from the current card list. It does nothing
     * at all if dataLiveData has no value yet.
     */
    fun getHealthData(vararg cardTypeArray: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = CopyOnWriteArrayList<HealthMultiItemEntity>()
            val originDataList = this@SubassemblyViewModel.dataLiveData.value ?: return@launch
            cardTypeArray.forEach {
                if (it < 0){
                    return@forEach
                }
                val position = originDataList.indexOfFirst { h->
                    h.dataType == it
                }
                if (position < 0){
                    return@forEach
                }
                val cardEntity = originDataList[position]
                // card 15 is reused as-is without loading data
                if (it == 15) {
                    results.add(cardEntity)
                    return@forEach
                }
                // download remote data first, then read it back locally
                val ossDataType = cardTypeToDataType(it)
                homeProxy.downloadOssData(ossDataType)

                val datatype = cardTypeToDataType(it)
                val dataList = homeProxy.loadHealthData(it, datatype)
                // The loaded card is stored as a new entity with second argument 0 and the list of
                // fetched data, replacing the layout value taken from initCardData.
                results.add(HealthMultiItemEntity(it, 0, dataList.toMutableList()))

                // The same results list is posted after each card finishes, so observers get
                // partial results as the loop goes on.
                if (results.isNotEmpty()) {
                    notifyDataLiveData.postValue(results)
                }
            }
        }
    }

    /**
     * 将本周每天的 MET 数据同步到手表，无数据的天补 0
     */
    fun syncMetData() {
        viewModelScope.launch(Dispatchers.IO) {
            val originData = homeProxy.loadThisWeekMetData()
            val newValueData = arrayListOf<Int>()
            val now = System.currentTimeMillis()
            // Finds Monday of the current week from the time in seconds, then converts it back to
            // milliseconds for DateUtil.addDay.
            val weekTimeStedp = DateUtil.getFirstDayOfWeekFromMonDay(now / 1000) * 1000

            // Builds one value for each day from Monday (i = 0) to Sunday (i = 6), taking the
            // first entry whose time falls within that day. A day with no entry gets 0, so the
            // list always has 7 values.
            for (i in 0 until 7) {
                newValueData.add(originData.firstOrNull {
                    val date = DateUtil.addDay(weekTimeStedp,i)/1000
                    DateUtil.getDayStartTime(date) <=it.time && it.time <= DateUtil.getDayEndTime(date)
                }?.value ?: 0)
            }

            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().sendMetData(newValueData))
        }
    }

    /**
     * Returns without a network call if menstrual data is already stored locally. It fetches the
     * current "yyyy-MM" month and saves only a successful response. Any exception is swallowed,
     * and the store is left unchanged.
     */
    private suspend fun loadMenstrual() {
        if (MenstrualManager.hasData()) {
            return
        }
        try {
            val month = DateUtil.toString(System.currentTimeMillis(),"yyyy-MM")
            val response = RetrofitManager.getInstance().apiSystem.getMenstruation(month,(System.currentTimeMillis()/1000).toInt())
            if (response.isSuccess()) {
                val data = response.data
                MenstrualManager.save(
                    MenstrualEntity(
                        MenstrualUtils.getTime(data.lastDate),
                        data.len,
                        data.intervals,
                        System.currentTimeMillis() / 1000
                    )
                )
            }
        } catch (ignored: Exception) {

            return
        }
    }

    /**
     * Maps a card type to the data type used for remote download and local loading. Card types not
     * listed, such as 0 and 12 to 15, give -1.
     */
    private fun cardTypeToDataType(cardType:Int): Int{
        return when(cardType){
            1 -> 10005
            2 -> 10001
            3 -> 10011
            4 -> 10002
            5 -> 10003
            6 -> 10004
            7 -> 10006
            8 -> 10007
            9 -> 10008
            10 -> 10009
            11 -> 10010
            16 -> 10014
            else -> -1
        }
    }

    /**
     * Reverses cardTypeToDataType for most of its values, for example 10011 gives 3. It also maps
     * 30002 to 12, and any unlisted data type, including 10009, gives 10.
     */
    fun datatypeToCardType(dateType: Int): Int {
        return when (dateType) {

            10005 -> 1
            10001 -> 2
            10002 -> 4
            10003 -> 5
            10004 -> 6
            10006 -> 7
            10007 -> 8
            10008 -> 9
            10010 -> 11
            10011 -> 3
            10014 -> 16
            30002 -> 12
            else -> 10
        }
    }

    companion object {
        private var viewModelInstance: SubassemblyViewModel? = null

        /**
         * The first call creates the instance and runs load(). Later calls return that same
         * instance without loading again.
         */
        fun getViewModelInstance(): SubassemblyViewModel {
            if (viewModelInstance == null) {
                viewModelInstance = SubassemblyViewModel()
                viewModelInstance!!.load()
            }
            return viewModelInstance!!
        }
    }
}
