/*
 * Drives the home screen: it builds the list of health cards, fills them with data read through a
 * HomeProxy, and publishes the results in LiveData fields that the screen observes. initData
 * fetches the menu, banners and health-warning rules. load lays out the cards with initCardData
 * and then starts the step, heart, sport and heart-warning loads. getHealthData finds each card by
 * its position in dataLiveData, so it only does work once the list posted by initCardData has been
 * applied. The menu is cached in CacheManager per day and per app language, and the heart-warning
 * download is guarded by a per-user flag.
 */
package com.tormeria.howear.view.home.viewmodel

import android.content.Context
import android.location.Address
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.device.HealthSyncUiQuiet
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.healthwarning.HealthWaring
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.BiMgr4
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.other.HomeMenuEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.howear.net.FamilyWarningNet
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.howear.view.home.card.HealthMultiItemEntity

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePageViewModel : BaseViewModel() {

    /**
     * Receives one of three values: the cached menu, the two-entry default menu from setDefMenu,
     * or the server list.
     */
    var menuLiveData = MutableLiveData<List<HomeMenuEntity>>()

    companion object {
        // The menu JSON, the day it was saved and the language it was saved under are written
        // together by saveCacheMenu and checked together by loadCacheMenu.
        private const val CACHE_MENU_KEY = "CACHE_MENU_KEY2"
        private const val CACHE_MENU_TIME_KEY = "CACHE_MENU_TIME_KEY"
        private const val CACHE_LANGUAGE_KEY = "CACHE_LANGUAGE_KEY"
        // Used with the current uid as a prefix, so each account has its own one-time flag.
        private const val CACHE_HEART_WARN_DATA_KEY = "CACHE_HEART_WARN_DATA_KEY"
    }


    //首页数据
    var dataLiveData = MutableLiveData<List<HealthMultiItemEntity>>()

    //步数数据
    var stepLiveData = MutableLiveData<List<HealthData>>()

    //回访用户健康数据
    var returnUserHealthData = MutableLiveData<Triple<Int?, Int?, Double?>>() // Triple<步数, 心率, 睡眠(小时)>

    //心率数据
    var heartLiveData = MutableLiveData<List<HealthData>>()

    //运动数
    var sportCountLiveData = MutableLiveData<Int>()

    //设备数据刷新状态
    var deviceRefreshData = MutableLiveData(false)

    /**
     * 需要更新的健康卡片数据
     */
    var notifyDataLiveData = SingleLiveEvent<CopyOnWriteArrayList<HealthMultiItemEntity>>()

    /**
     * 首页广告卡片数据
     * HomeOptCardModel
     */
    val adCardLiveData = MutableLiveData<List<HomeOptCardModel>>()

    /**
     * All health data reads and downloads in this class go through this single HomeProxy instance.
     */
    private val homeProxy = HomeProxy()

    var topAdLiveData = MutableLiveData<List<BannerAdModel>>()

    /**
     * Banner slots 2 and 45 are requested separately; only slot 45 is routed into topAdLiveData.
     */
    fun initData(context: Context) {
        loadMenu(context)
        getBannerAd(2)
        refreshHealthWarning()
        loadBannerAd(45, topAdLiveData)
    }

    /**
     * initCardData runs first so that the placeholder card list exists before the data loads
     * start.
     */
    fun load() {
        initCardData()
        //加载首页健康数据
        getStepList()
        getHeart()
        getSport()

        /*
         * 加载心率预警的数据
         */
        loadHeartWarnData()
    }

    /**
     *  刷新健康预警
     */
    private fun refreshHealthWarning() {
        // The request carries the current time in seconds as a string, plus the system language
        // code.
        launchOnlyResult({
            RetrofitManager.getInstance().apiGuard.getHealthWarning(
                HealthWaring(
                    (System.currentTimeMillis() / 1000).toString(),
                    SystemUtils.getLanguage().language
                )
            )
        }, {
            HealthWarningDao.saveHealthWarningInfo(it) //缓存到数据库
        })

        //获取家人预警规则
        FamilyWarningNet.getWarningRule(object : BaseObserver<Any>() {
            // The success result is dropped, so any effect of this call lies inside
            // FamilyWarningNet.
            override fun onSuccess(t: Any) {
            }
        })
    }

    /**
     * 加载缓存的菜单列表
     */
    fun loadMenu(context: Context) {
        val cacheData = loadCacheMenu()
        // On a cache hit it returns here without a network request, so a cached menu is not
        // refreshed until the day or the app language changes.
        if (CollectionUtils.isNotEmpty(cacheData)) {
            menuLiveData.postValue(cacheData)
            return
        }
        // On a cache miss the default menu is posted first, so the screen has entries while the
        // request runs; the server list then replaces it.
        setDefMenu(context)
        launchOnlyResult({
            RetrofitManager.getInstance().apiOperate.getMenuBarList()
        }, {
            saveCacheMenu(it) //缓存菜单
            menuLiveData.postValue(it)
        })
    }

    private fun setDefMenu(context: Context) {
        val list = ArrayList<HomeMenuEntity>()
        var name =
            context.getString(com.tormeria.commonui.R.string.tip_21_1130_01)
        // Each default entry uses jump type 1 with the parameter shown, an empty image URL and a
        // local drawable.
        list.add(createDefMenu(name, "13", com.tormeria.commonui.R.drawable.ic_healthwarning))
        name = context.getString(com.tormeria.commonui.R.string.main_yundong)
        list.add(createDefMenu(name, "14", com.tormeria.commonui.R.drawable.ic_sportrecord))
        menuLiveData.postValue(list)
    }

    private fun createDefMenu(name: String, jumpParam: String, defImg: Int): HomeMenuEntity {
        val jumpModel = OptsJumpModel(1, jumpParam, "")
        return HomeMenuEntity(name, "", defImg, null, 0, 0, jumpModel)
    }

    /**
     * 生成卡片布局
     */
    fun initCardData() {
        // The set of cards shown depends on the last connected device's MAC.
        val mac = DeviceDao.getLastDeviceMac()
        val cardModels = HomeCardManager.getInstance().getShowCards(mac)
        val dataList = ArrayList<HealthMultiItemEntity>()

        for (model in cardModels) {
            val type = model.type
            // These layouts act as placeholders: card types 0 to 3 get layout 2, type 14 gets 11
            // and every other type gets 1, until getHealthData swaps in data layouts.
            when (type) {
                0,
                1,
                2,
                3
                -> dataList.add(HealthMultiItemEntity(type, 2))

                14 -> dataList.add(
                    HealthMultiItemEntity(
                        type,
                        11
                    )
                )

                else -> dataList.add(HealthMultiItemEntity(type, 1))
            }
        }

        //年度报告入口卡片
        if (CacheManager.getBoolean("annual_report_switch")) {
            // With at least two cards, the report card is inserted at index 1, otherwise at 0.
            // Example: [A, B, C] becomes [A, report, B, C], and [A] becomes [report, A].
            val index = if (dataList.size > 1) 1 else 0
            dataList.add(
                index, HealthMultiItemEntity(
                    13,
                    10
                )
            )
        }

        //置底的“添加其他卡片”的布局添加
        dataList.add(HealthMultiItemEntity(-1, -1))
        // The footer entry of type -1 is always last; getHealthData skips negative card types, so
        // this entry is never replaced.
        dataLiveData.postValue(dataList)
    }

    /**
     * 获取步数列表数据
     */
    fun getStepList() {
        launchIO {
            val dataList = homeProxy.loadStepData()
            // postValue is used because the list is produced off the main thread inside launchIO.
            stepLiveData.postValue(dataList)
        }
    }

    fun getHeart() {
        launchIO {
            heartLiveData.postValue(homeProxy.loadHeartData())
        }
    }

    /**
     * 获取运动记录数量
     */
    fun getSport() {
        launchIO {
            val sportList = homeProxy.loadSportCount()
            // Only the size of the loaded list is published, not the records.
            sportCountLiveData.postValue(sportList.size)
        }
    }

    /**
     * 请求云端的心率预警数据
     */
    private fun loadHeartWarnData() {
        // The flag is saved only after both downloads return without throwing. If one throws, the
        // flag stays false and the next load tries again.
        if (!CacheManager.getBoolean(UserDao.getUid() + "_" + CACHE_HEART_WARN_DATA_KEY)) {
            viewModelScope.launch(Dispatchers.IO) {
                val dataTypeArray = arrayListOf(10013, 10012)
                // The two data types are downloaded one after another, in order.
                dataTypeArray.forEach { homeProxy.downloadOssData(it) }
                CacheManager.saveBoolean(UserDao.getUid() + "_" + CACHE_HEART_WARN_DATA_KEY, true)
            }
        }
    }

    /**
     * 数据驱动的卡片更新
     * cardTypeArray : cardType
     */
    fun getHealthData(vararg cardTypeArray: Int) {
        // Runs on the IO dispatcher because it may download data and read local storage for each
        // requested card.
        viewModelScope.launch(Dispatchers.IO) {

            val notifyList = CopyOnWriteArrayList<HealthMultiItemEntity>()
            // Returns without notifying anything when no card list has been applied yet.
            val list = dataLiveData.value ?: return@launch

            for (cardType in cardTypeArray) {
                if (cardType < 0) {
                    continue
                }
                // Only the first card whose dataType matches is refreshed; card types not on
                // screen are skipped.
                val position = list.indexOfFirst { it.dataType == cardType }
                if (position < 0) {
                    continue
                }
                val entity = list[position]
                //该类型卡片直接加入通知列表
                if (cardType == 15) {
                    // Card type 15 is passed on unchanged, with no data load.
                    notifyList.add(entity)
                    continue
                }

                // Card types missing from cardTypeToDataType, such as 0, 12, 13 and 14, get -1
                // here.
                val dataType = cardTypeToDataType(cardType)

                // 静默期内只读本地数据，不触发 OSS 下载
                if (!HealthSyncUiQuiet.isQuiet()) {
                    // The download runs before the local read, so outside the quiet period the
                    // read sees freshly downloaded data.
                    homeProxy.downloadOssData(dataType)
                }
                val dataList = homeProxy.loadHealthData(cardType, dataType)

                // Empty data gives placeholder layout 2 for card types 0 to 3 and layout 1 for the
                // others; non-empty data picks a layout per type. Example: card 1 with records
                // gives layout 3, and card 1 without records gives 2. Cards 13 and 14 get fixed
                // layouts either way.
                val layoutType = when (cardType) {
                    0 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            9
                        }
                    }
                    1 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            3
                        }
                    }

                    2 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            14
                        }
                    }

                    3 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            0
                        }
                    }

                    5 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            13
                        }
                    }

                    6 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            6
                        }
                    }

                    7 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            7
                        }
                    }

                    8 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            5
                        }
                    }

                    11 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            4
                        }
                    }

                    12 -> {
                        // loadMenstrual runs first, so a server fetch can fill MenstrualManager
                        // before getData decides between the mini card and the full card.
                        loadMenstrual()
                        //没有经期数据时，显示mini卡片
                        if (MenstrualManager.getData() == null) {
                            1
                        } else {
                            8
                        }
                    }

                    13 -> {
                        10
                    }

                    14 -> {
                        11
                    }

                    16 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            15
                        }
                    }

                    else -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            0
                        }
                    }
                }
                // 布局类型为 1 或 2 且与当前卡片相同时不再通知
                if ((layoutType == 1
                        || layoutType == 2)
                    && entity.type == layoutType
                ) {
                    // Skips cards that would stay on the same placeholder. Example: a card built
                    // by initCardData as type 2 whose data is still empty computes layout 2 and
                    // sends nothing.
                    continue
                }
                LogUtils.i(TAG, "cardType = $cardType ; layoutType = $layoutType ; list size = ${dataList.size} ; position = $position")
                // A new entity carrying a copy of the loaded records is sent; the original list
                // entry is not modified here.
                notifyList.add(HealthMultiItemEntity(cardType, layoutType, dataList.toMutableList()))
                if (notifyList.isNotEmpty()) {
                    // notifyList is the same instance on every post, so each post carries every
                    // entry gathered so far in this call.
                    notifyDataLiveData.postValue(notifyList)
                }
            }
        }
    }

    private fun loadHomeAdCard() {
        // When ads are already loaded, the current value is posted again instead of making a new
        // request.
        if (adCardLiveData.value.orEmpty().isNotEmpty()) {
            adCardLiveData.postValue(adCardLiveData.value)
            return
        }
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiWake.getHomeAdCard()
            },
            {
                adCardLiveData.postValue(it)
            },
            {
                LogUtils.i(TAG, "loadHomeAdCard error")
                // On failure an empty list is posted, so observers still receive a value.
                adCardLiveData.postValue(emptyList())
            }
        )
    }

    /**
     * Wraps an ad model as card type 15 with layout 12 and an empty data list; getHealthData
     * passes type 15 through unchanged.
     */
    fun convertCardAdBean(bean: HomeOptCardModel): HealthMultiItemEntity {
        return HealthMultiItemEntity(
            15,
            12,
            arrayListOf(),
            bean
        )
    }

    fun syncMetData() {
        viewModelScope.launch(Dispatchers.IO) {
            //本周代谢数据
            val list = homeProxy.loadThisWeekMetData()
            val weekList = ArrayList<Int>(7)
            // DateUtil takes seconds, so the current time is divided by 1000 and the Monday start
            // is multiplied back to milliseconds for addDay.
            val startTime = DateUtil.getFirstDayOfWeekFromMonDay(System.currentTimeMillis() / 1000L) * 1000L
            // Fills seven slots from Monday onward; a day with no record gets 0, and when a day
            // has several records the first one in list order wins.
            for (i in 0..6) {
                var value = 0
                val dayTime = DateUtil.addDay(startTime, i) / 1000
                for (it in list) {
                    if (DateUtil.getDayStartTime(dayTime) <= it.time
                        && it.time <= DateUtil.getDayEndTime(dayTime)
                    ) {
                        value = it.value
                        break
                    }
                }
                weekList.add(value)
            }
            //发送到手表
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().sendMetData(weekList))
        }
    }

    /**
     * 同步经期卡片数据
     */
    private suspend fun loadMenstrual() {
        // The server is asked only when no menstrual data is stored locally.
        if (MenstrualManager.hasData()) {
            return
        }

        // Every failure, including a null response field or a null date string, is swallowed. The
        // card then keeps the mini layout, because getData stays null.
        try {
            // The month is sent as yyyy-MM, along with the current time in seconds narrowed to
            // Int.
            val response = RetrofitManager.getInstance().apiSystem.getMenstruation(
                DateUtil.toString(System.currentTimeMillis(), "yyyy-MM")!!,
                (System.currentTimeMillis() / 1000L).toInt()
            )
            if (response.isSuccess) {
                val dataBean = response.data
                val bookTime = MenstrualUtils.getTime(dataBean.lastDate)
                MenstrualManager.save(
                    MenstrualEntity(
                        bookTime,
                        dataBean.len,
                        dataBean.intervals,
                        System.currentTimeMillis() / 1000L
                    )
                )
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * 加载首页菜单数据
     */
    private fun loadCacheMenu(): List<HomeMenuEntity> {
        val dayStartTime = CacheManager.getLong(CACHE_MENU_TIME_KEY)
        val oldLanguage = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val currentLanguage: String = LanguageUtils.getAppContextLanguage().toString()
        // The cache is valid only for today's day start and the same app language. Example: a menu
        // saved yesterday returns emptyList, and loadMenu falls back to the default menu and a
        // request.
        if (dayStartTime != DateUtil.getDayStartTime() || currentLanguage != oldLanguage) return emptyList()
        val json = CacheManager.getString(CACHE_MENU_KEY)
        if (TextUtils.isEmpty(json)) {
            return emptyList()
        }
        // Parsed with Gson into an ArrayList through a TypeToken, so the list element type
        // survives erasure.
        return Gson().fromJson(json, object : TypeToken<ArrayList<HomeMenuEntity?>?>() {}.type)
    }

    /**
     * 保存首页菜单数据
     */
    private fun saveCacheMenu(list: List<HomeMenuEntity>) {
        // The three values are written in one IO block, so loadCacheMenu's day and language checks
        // match the JSON they guard.
        launchIO {
            val json = Gson().toJson(list)
            CacheManager.saveString(CACHE_MENU_KEY, json)
            CacheManager.saveLong(CACHE_MENU_TIME_KEY, DateUtil.getDayStartTime())
            CacheManager.saveString(
                CACHE_LANGUAGE_KEY,
                LanguageUtils.getAppContextLanguage().toString()
            )
        }
    }

    /**
     * 位置信息上报
     */
    fun locationReport(bean: LocationBean) {
        LogUtils.i(TAG, "locationReport")
        launchIO {
            val addressInfo: Address? = LocationUtils.getAddress(bean.lat, bean.lon);
            if (addressInfo == null) {
                LogUtils.w(TAG, "locationReport address invalid");
                return@launchIO
            }
            // Address preference: the geocoder's last address line, then bean.address, then an
            // empty string.
            var mAddress = if (!TextUtils.isEmpty(addressInfo.getAddressLine(addressInfo.maxAddressLineIndex))) {
                addressInfo.getAddressLine(addressInfo.maxAddressLineIndex);
            } else {
                if (!TextUtils.isEmpty(bean.address)) {
                    bean.address
                } else "";
            }
            // The country code falls back to the geocoder locale's country, then to an empty
            // string.
            var mCountryCode = if (!TextUtils.isEmpty(addressInfo.countryCode)) {
                addressInfo.countryCode
            } else {
                if (!TextUtils.isEmpty(addressInfo.locale.country)) {
                    addressInfo.locale.country
                } else "";
            }
            try {
                // The coordinates sent come from the geocoded Address, not directly from the bean.
                // Any exception from the request is ignored.
                RetrofitManager.getInstance().apiOperateHw.saveLocation(
                    mapOf(
                        "lon" to addressInfo.longitude,
                        "lat" to addressInfo.latitude,
                        "countryCode" to mCountryCode,
                        "appTime" to (System.currentTimeMillis() / 1000).toString(),
                        "address" to if (!TextUtils.isEmpty(mAddress)) mAddress!! else ""
                    )
                );
            } catch (ignored : Exception) {
                
            }
        }
    }

    /**
     * 用户相关埋点
     */
    fun optionDataReport(pageId: String, actionName: String, extraInfo: String = "", extraInfo2: String = "") {
        launchUI {
            // The fixed fifth argument is passed with every report from this screen.
            BiMgr4.optionDataReport(pageId, actionName, extraInfo, extraInfo2, "hw_5.6.23")
        }
    }

    /**
     * 加载回访用户的健康数据（步数/心率/睡眠）
     * 发布到 returnUserHealthData
     */
    fun loadReturnUserHealthData() {
        launchIO {
            try {
                val stepList = homeProxy.loadStepData()
                val steps = if (stepList.isNotEmpty()) {
                    // Only positive values are averaged. If every value is zero or less, average()
                    // yields NaN and toInt turns it into 0.
                    stepList.map { it.value }.filter { it > 0 }.average().toInt()
                } else null

                val heartList = homeProxy.loadHeartData()
                val avgHeart = if (heartList.isNotEmpty()) {
                    heartList.map { it.value }.filter { it > 0 }.average().toInt()
                } else null

                // Sleep is read as card type 1 with data type 10005, the same pair that
                // cardTypeToDataType gives for card 1.
                val sleepList = homeProxy.loadHealthData(1, 10005)
                val sleep = if (sleepList.isNotEmpty()) {
                    // Dividing the average by 60 gives hours; for example, an average of 420 gives
                    // 7.0. If no value is positive, the result is NaN instead of null.
                    sleepList.map { it.value.toDouble() }.filter { it > 0 }.average() / 60.0 // 转换为小时
                } else null

                returnUserHealthData.postValue(Triple(steps, avgHeart, sleep))
            } catch (e: Exception) {
                LogUtils.e("HomePageViewModel", "loadReturnUserHealthData error: ${e.message}")
                // Any exception publishes three nulls, so observers always get a value.
                returnUserHealthData.postValue(Triple(null, null, null))
            }
        }
    }

    /**
     * Unmapped card types return -1, and getHealthData still passes that value to downloadOssData
     * and loadHealthData.
     */
    private fun cardTypeToDataType(cardType: Int): Int {
        return when (cardType) {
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
     * Largely the reverse of cardTypeToDataType. 30002 maps to card 12, which has no forward
     * entry, and any unlisted data type falls back to card 10.
     */
    fun datatypeToCardType(dateType: Int): Int {
        return when (dateType) {
            10001 -> 2
            10002 -> 4
            10003 -> 5
            10004 -> 6
            10005 -> 1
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

}
