/*
 * Backs the watch device home screen. It exposes LiveData for step, heart and sport summaries, a
 * dial promotion card and an activity zone list, and it pushes this week's daily MET values to the
 * connected watch. Local loads go through one HomeProxy instance on background coroutines and
 * deliver their results with postValue, while network calls use the launch helpers inherited from
 * BaseDeviceViewModel. initData refreshes the health warning info and rules, and load fills the
 * three summaries and, once per user, downloads two OSS file types.
 */
package com.tormeria.howear.view.home.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.H5PopExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.common.network.entity.healthwarning.HealthWaring
import com.tormeria.howear.model.entity.helthwarning.WarningRuleBean
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.howear.net.FamilyWarningNet
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.howear.service.HealthWarningListener
import com.tormeria.howear.view.home.viewmodel.HomeProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class WatchDeviceViewModel : BaseDeviceViewModel() {

    companion object {
        /**
         * Combined with the user id in loadHeartWarnData, so the download-once flag is kept per
         * account rather than per install.
         */
        private const val CACHE_HEART_WARN_DATA_KEY = "CACHE_HEART_WARN_DATA_KEY"
    }

    // 步数，心率，次数列表数据
    var stepLiveData = MutableLiveData<List<HealthData>>()
    var heartLiveData = MutableLiveData<List<HealthData>>()
    /**
     * Holds only the number of sport records, not the records themselves.
     */
    var sportCountLiveData = MutableLiveData<Int>()

    /**
     * One instance serves every local load and download in this view model.
     */
    private val homeProxy = HomeProxy()

    /** 表盘促销卡片，来自 getPromotionBanner 接口 */
    val promotionBannerLiveData = MutableLiveData<DialPromotionBannerModel?>()

    /**
     * @see BannerAdModel
     * 活动专区返回数据
     */
    val activityZoneLiveData = MutableLiveData<List<BannerAdModel>>()

    fun initData() {
        refreshHealthWarning()
    }

    /**
     * 拉取表盘促销 banner；未登录或任意失败时 [promotionBannerLiveData] 置 null。
     */
    fun getPromotionBanner() {
        // A logged-out user gets null at once, so the card is cleared without sending a request.
        if (!UserDao.hasLogin()) {
            promotionBannerLiveData.postValue(null)
            return
        }
        launchGo(
            {
                val resp = withContext(Dispatchers.IO) {
                    RetrofitManager.getInstance().apiWake.getPromotionBanner()
                }
                // A non-success response and a thrown error both end in null, so observers only
                // ever see a banner or nothing.
                if (resp.isSuccess) {
                    promotionBannerLiveData.value = resp.data
                } else {
                    LogUtils.w(TAG, "getPromotionBanner fail code=${resp.code} msg=${resp.msg}")
                    promotionBannerLiveData.value = null
                }
            },
            { throwable ->
                LogUtils.e(TAG, "getPromotionBanner error: ${throwable.errMsg}")
                promotionBannerLiveData.value = null
            }
        )
    }

    /**
     * 加载步数，心率，次数
     */
    fun load() {
        getStepList()
        getHeart()
        getSport()

        // 如果是第一次请求，则直接下载数据
        loadHeartWarnData()
    }

    // 更新健康预警
    fun refreshHealthWarning() {
        // The request carries the current time in whole seconds as a string, plus the system
        // language code, and the second callback saves the result to HealthWarningDao.
        launchOnlyResult({
            RetrofitManager.getInstance().apiGuard
                    .getHealthWarning(HealthWaring(java.lang.String.valueOf(System.currentTimeMillis() / 1000), SystemUtils.getLanguage().language))
        }, {
            HealthWarningDao.saveHealthWarningInfo(it)
        })
        // Runs independently of the warning request above, with no ordering between them. The
        // rules go to HealthWarningListener only on success.
        FamilyWarningNet.getWarningRule(object : BaseObserver<List<WarningRuleBean>>() {
            override fun onSuccess(data: List<WarningRuleBean>) {
                HealthWarningListener.initWarningListener(data)
            }
        })
    }

    fun getStepList() {
        launchIO {
            stepLiveData.postValue(homeProxy.loadStepData())
        }
    }

    fun getHeart() {
        launchIO {
            heartLiveData.postValue(homeProxy.loadHeartData())
        }
    }

    fun getSport() {
        launchIO {
            // Only the size is posted, so an empty result shows as 0.
            sportCountLiveData.postValue(homeProxy.loadSportCount().size)
        }
    }

    /**
     * 第一次获取心率预警数据,然后只会拉一次
     */
    private fun loadHeartWarnData() {
        // For example, uid 42 gives the key "42_CACHE_HEART_WARN_DATA_KEY".
        val cacheKey = "${UserDao.getUid()}_$CACHE_HEART_WARN_DATA_KEY"
        // 如果没有下载过，则下载
        if (CacheManager.getBoolean(cacheKey).not()) {
            viewModelScope.launch(Dispatchers.IO) {
                var arrayList = arrayListOf(
                    10013,
                    10012
                )
                arrayList.forEach { fileType ->
                    homeProxy.downloadOssData(fileType)
                }
                // The flag is written only after every download call returns. If one throws, the
                // coroutine ends before this line, and the downloads run again on the next load.
                CacheManager.saveBoolean(cacheKey, true)
            }
        }
    }

    fun syncMetData() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = homeProxy.loadThisWeekMetData()

            // 把data转成本周7天的数据，没有数据的天为0
            val dayMetList = ArrayList<Int>(7)
            // 本周第一天的开始时间，毫秒
            val weekTime = DateUtil.getFirstDayOfWeekFromMonDay(System.currentTimeMillis() / 1000) * 1000L

            // 每天取落在当天内的第一条数据的值
            (0 until 7).forEach {
                // Offsets 0 to 6 step through the seven days from the week start. Each result is
                // divided back to seconds for the day-bound helpers.
                val time = DateUtil.addDay(weekTime, it) / 1000
                val startTime = DateUtil.getDayStartTime(time)
                val endTime = DateUtil.getDayEndTime(time)
                // The match uses an inclusive start..end range, and the first record in list order
                // wins. A day with no record adds 0, so the list always has exactly seven entries.
                val data = list.firstOrNull { it.time in startTime..endTime }
                dayMetList.add(data?.value ?: 0)
            }
            // The seven values are encoded into bytes by the watch service and then sent through
            // the device service.
            val metBytes = BleOrderManager.watchService.sendMetData(dayMetList)
            ServiceManager.getDeviceService().sendData(metBytes)
        }
    }

    /**
     * 请求活动专区
     * @see BannerAdModel
     */
    fun requestActivityZone(posId: Int) {
        loadBannerAd(posId, activityZoneLiveData)
    }

    /**
     * 数据埋点
     * @param actionType String
     * @param actionName String
     * @param model DialogAdModel
     */
    fun reportBury(
        actionType: String,
        actionName: String,
        model: DialogAdModel,
    ) {
        launchIO {
            try {
                // A non-numeric id throws here and is caught below. A missing ad info ends the
                // call without an event.
                val info = getPopAdvertisingInfoById(model.id.toInt()) ?: return@launchIO
                // Nullable text fields become empty strings and numbers go through toString, so
                // the JSON always carries every field.
                val extend = H5PopExtendInfo(
                    info.id,
                    info.advName ?: "",
                    info.advPopupPositionName ?: "",
                    info.countryCodeStr ?: "",
                    info.platform.toString(),
                    info.productId.toString(),
                    info.language ?: "",
                    info.jumpType ?: "",
                    info.jumpInfo ?: "",
                    info.extendInfo ?: "",
                    info.sort.toString()
                )

                BuryPointManager.postEvent(
                    actionType,
                    actionName,
                    "homePage_watch",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(extend)
                )
            } catch (e: Exception) {
                // Any failure in the lookup or the post is only logged, and no event is sent.
                LogUtils.e(TAG, "reportBury $e")
            }
        }
    }
}
