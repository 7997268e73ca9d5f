/*
 * Drives the device home page. initShowConfig reads A/B flags and a cached flag, then loads the
 * device list from memory, then from storage on IO, and from the network only when both are empty.
 * Whenever a non-empty list is posted, the first device's ads and function components are loaded.
 * All results reach the UI through LiveData fields, which are written with postValue from
 * coroutines started by launchUI or launchOnlyResult. initShowConfig must run before initData,
 * because initData and the network refresh read the flags that initShowConfig sets. The view model
 * also handles the channel list, hot search, health data, firmware update checks and a
 * returning-user summary.
 */
package com.tormeria.howear.view.home.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdateBean
import com.tormeria.common.network.entity.video.HomepageChannelList
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.storage.model.HomePageFunctionComponentModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.howear.view.device.home.DeviceListRefreshResult
import com.tormeria.howear.view.device.home.FunctionComponentManager
import com.tormeria.howear.view.device.home.GuideDialogManager
import com.tormeria.howear.view.home.viewmodel.fetchHotSearchEntrys as hotSearchEntrys
import com.tormeria.howear.view.home.viewmodel.fetchDeviceListForInit as initDeviceList1
import com.tormeria.howear.view.home.viewmodel.refreshDeviceListFromDataBase as refreshDeviceListFromDataBase1
import com.tormeria.howear.view.home.viewmodel.refreshDeviceListResult as refreshResult
import com.tormeria.howear.view.home.viewmodel.loadFunctionComponentListFromCache as getFunctionComponentListFromCache1
import com.tormeria.howear.view.home.viewmodel.refreshFunctionComponentList as getFunctionComponentList1
import com.tormeria.howear.view.home.viewmodel.dealFunctionComponentList as dealFunctionComponentList2
import com.tormeria.howear.view.home.viewmodel.fetchHomepageChannelList as getHomepageChannelList1
import com.tormeria.howear.view.home.viewmodel.fetchHealthData as healthData
import com.tormeria.howear.view.home.viewmodel.getAdvertisingInfoByDevice as getAdvertisingInfoByDevice1
import com.tormeria.howear.view.home.viewmodel.sicheUpdate as sicheUpdate1
import com.tormeria.howear.view.home.viewmodel.normalUpdate as normalUpdate1
import com.tormeria.howear.view.home.viewmodel.queryStepData as stepData
import com.tormeria.howear.view.home.viewmodel.queryHeartData as heartData
import com.tormeria.howear.view.home.viewmodel.querySleepData as sleepData
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceHomePageViewModel : BaseViewModel() {

    /**
     * Set from an A/B flag in initShowConfig and read by initData. It stays false, so hot search
     * is skipped, if initData runs before initShowConfig.
     */
    var hotSearchEnable = false

    /**
     * Read from CacheManager under TAG_CACHE_APP_FIRST_PAGE_CONFIG. When true, initFeedVideoData
     * switches recommendIndex to 1.
     */
    var isAppFirstPageConfig = false
    var jumpRnSearchPageEnable = false
    /**
     * Only initShowConfig assigns this flag. refreshDeviceListFromNet passes it to
     * DeviceListRefreshPolicy.onFailure to decide whether a failed refresh keeps the current list.
     */
    var weakNetworkP0Enabled = false
        private set
    /**
     * begin() is called on the caller's thread before each function-component coroutine is
     * launched. The request handles are therefore issued in call order, not in the order the
     * coroutines get scheduled.
     */
    internal val functionComponentRequestTracker = LatestFunctionComponentRequestTracker()
    /**
     * Cache key under which getHomepageChannelList stores the channel list as JSON after each
     * successful fetch.
     */
    val TAG_CACHE_CHANNEL_LIST = "channelList" // 频道列子缓存

    /**
     * Starts at 0 and is only moved to 1, by initFeedVideoData when isAppFirstPageConfig is true.
     */
    var recommendIndex =
        MutableLiveData(0)

    val TAG_CACHE_APP_FIRST_PAGE_CONFIG = "superAppFirstPageConfig"

    /**
     * Sets all four flags before initDeviceList is started. A fallback network refresh inside
     * initDeviceList may then read weakNetworkP0Enabled.
     */
    fun initShowConfig() {
        hotSearchEnable =
            NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableSearchTrendAndGuide", false)
        isAppFirstPageConfig = CacheManager.getBoolean(TAG_CACHE_APP_FIRST_PAGE_CONFIG, false)
        jumpRnSearchPageEnable = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        weakNetworkP0Enabled = NorthStarABManager.getABTestBoolean(
            NorthStartConfigs.weakNetworkP0Key(true),
            false,
        )

        initDeviceList()
    }

    /**
     * Depends on flags from initShowConfig. Hot search runs only when its flag is on, while the
     * feed video data is always requested.
     */
    fun initData() {
        if (hotSearchEnable) {
            initHotSearchEntry()
        }
        initFeedVideoData()
    }

    var mHotSearchEntryTexts = MutableLiveData<List<String>>() // 热搜关键字

    /**
     * 热搜关键字入口
     */
    fun initHotSearchEntry() {
        launchUI {
            // The fetch runs on IO, and only a non-empty result is posted. An empty or null result
            // leaves the keywords observers already have.
            val mHotSearchEntrys = withContext(Dispatchers.IO) { hotSearchEntrys() }
            if (CollectionUtils.isNotEmpty(mHotSearchEntrys)) {
                mHotSearchEntryTexts.postValue(mHotSearchEntrys)
            }
        }

    }

    /**
     * 视频模块
     */
    fun initFeedVideoData() {
        // Posted before the channel list request starts, so the tab index can change before the
        // channels arrive.
        if (isAppFirstPageConfig) {
            recommendIndex.postValue(1)
        }
        getHomepageChannelList()
    }

    /**
     * Used only to turn the channel list into JSON for CacheManager.
     */
    val mGson = Gson()
    var mChannelList = MutableLiveData<List<HomepageChannelList>>() // 频道列表
    var mAttentionPublisherCount = MutableLiveData<Int>()// 关注用户数量

    var mDeviceList = MutableLiveData<List<DeviceModel>>() // 设备列表
    var mFunctionComponentList = MutableLiveData<List<FunctionComponentModel>>() // 快捷功能
    var multtiplePiecesComponent =
        MutableLiveData<List<FunctionComponentModel>>() // 快捷功能
    /**
     * Posted together with both function-component lists on every render, so observers can tell
     * cache, network and empty fallback data apart.
     */
    val functionComponentDataSource = MutableLiveData<FunctionComponentDataSource>()
    var mHealthData = MutableLiveData<Map<Int, Map<String, String>>>()

    /**
     * Tries FunctionComponentManager's in-memory list first and falls back to initDeviceList1 on
     * IO when that list is null or empty. Either way the result is posted. A non-empty list starts
     * the ad and function-component loads for the first device. An empty one starts a network
     * refresh, so the network is hit only when both local sources are empty.
     */
    fun initDeviceList() {
        launchUI {
            var mHumalnModel = FunctionComponentManager.getDeviceList()
            if (mHumalnModel == null || CollectionUtils.isEmpty(mHumalnModel)) {
                mHumalnModel = withContext(Dispatchers.IO) { initDeviceList1() }

            }
            // toMutableList posts a new list, so later changes to mHumalnModel do not reach
            // observers.
            mDeviceList.postValue(mHumalnModel.toMutableList())
            if (CollectionUtils.isNotEmpty(mHumalnModel)) {
                getAdvertisingInfoByDevice(mHumalnModel.get(0))
                getFunctionComponentList(mHumalnModel.get(0))
            }
            if (CollectionUtils.isEmpty(mHumalnModel)) {
                refreshDeviceList()
            }
        }
    }

    fun refreshDeviceListFromDataBase(deviceModel: DeviceModel?) {
        launchUI {
            refreshDeviceListFromDataBase1(deviceModel)

        }

    }

    /**
     * Passes null, so no device is moved to the front of the refreshed list.
     */
    fun refreshDeviceList() {
        refreshDeviceListFromNet(null)
    }

    /**
     * Fetches the list on IO and copies a success into an ArrayList so it can be reordered. The
     * first device matching deviceModel by mac and code moves to index 0. For example, [A, B, C]
     * with deviceModel matching C becomes [C, A, B].
     */
    fun refreshDeviceListFromNet(deviceModel: DeviceModel?) {
        launchUI {
            val mHumalnModel = withContext(Dispatchers.IO) { refreshResult() }
            val mTemp = when (mHumalnModel) {
                is DeviceListRefreshResult.Success -> ArrayList(mHumalnModel.devices)
                is DeviceListRefreshResult.Failure -> {
                    // With RETAIN_LOCAL, the coroutine returns and mDeviceList is left as it was.
                    // Otherwise the empty list below goes on and gets posted, because it never
                    // equals a non-empty current list.
                    if (DeviceListRefreshPolicy.onFailure(weakNetworkP0Enabled) == DeviceListRefreshFailureAction.RETAIN_LOCAL) {
                        LogUtils.w(TAG, "refreshDeviceListFromNet failed, retain local devices")
                        return@launchUI
                    }
                    ArrayList<DeviceModel>()
                }
            }
            if (CollectionUtils.isNotEmpty(mTemp)) {
                if (deviceModel != null) {
                    // Only the first match is moved. Any further entries with the same mac and
                    // code keep their positions.
                    mTemp.filter {
                        it.mac == deviceModel.mac && it.code == deviceModel.code
                    }.run {
                        if (isNotEmpty()) {
                            mTemp.remove(this[0])
                            mTemp.add(0, this[0])
                        }
                    }
                }

            }
            // Skips the post, and with it the component and ad reloads, when the new list equals
            // the current non-empty one by mac, code and productId in order. A null or empty
            // current value always leads to a post.
            mDeviceList.value?.let {
                if (it.isNotEmpty() && isSameDeviceList(mTemp, it)) {
                    return@launchUI
                }
            }
            mDeviceList.postValue(mTemp.toMutableList())
            if (CollectionUtils.isNotEmpty(mTemp)) {
                // Runs only after a changed, non-empty list is posted, and always loads for the
                // device now at the front.
                getFunctionComponentList(mTemp[0])
                getAdvertisingInfoByDevice(mTemp[0])
            }
        }
    }


    /**
     * Same shape as getFunctionComponentList, but the data comes from cache. Both take a new
     * tracker request before launching, so a cache load and a network load each carry their own
     * handle.
     */
    fun getFunctionComponentListFromCache(deviceModel: DeviceModel) {
        val request = functionComponentRequestTracker.begin()
        launchUI {
            getFunctionComponentListFromCache1(deviceModel, request)
        }
    }

    fun getFunctionComponentList(deviceModel: DeviceModel) {
        val request = functionComponentRequestTracker.begin()

        launchUI {
            getFunctionComponentList1(deviceModel, request)
        }
    }


    /**
     * Posts the equipment list, the function list and the source; a null list in the model is
     * posted as null. It then may show the first-connect guide bubble. If any function item's
     * jumpInfo matches the literal checked below, dealFunctionComponentList2 runs for the device
     * on IO.
     */
    internal suspend fun dealFunctionComponentList(
        functionComponentModel: HomePageFunctionComponentModel,
        deviceMac: DeviceModel,
        source: FunctionComponentDataSource = FunctionComponentDataSource.CACHE,
    ) {
        val equipmentFunctionList =
            functionComponentModel.equipmentFunctionList?.toMutableList()
        val functionList = functionComponentModel.functionList?.toMutableList()
        multtiplePiecesComponent.postValue(equipmentFunctionList)
        mFunctionComponentList.postValue(functionList)
        functionComponentDataSource.postValue(source)
        LogUtils.i(
            TAG,
            "render function components source=${source.name}, equipment=${equipmentFunctionList?.size ?: 0}, functions=${functionList?.size ?: 0}",
        )
        // The empty fallback never triggers the guide bubble, even on a first connection.
        if (source != FunctionComponentDataSource.EMPTY_FALLBACK) {
            if (GuideUtils.isFirstConnectDevice()) {
                // Carries the device, whether any equipment components exist, and the number of
                // function components, which is 0 when the list is null.
                val functionComponentInfo = GuideDialogManager.FunctionComponentInfo(
                    deviceMac,
                    !equipmentFunctionList.isNullOrEmpty(),
                    functionList?.size ?: 0,
                )
                showGuideData.postValue(functionComponentInfo)
            }
        }
        functionList?.run {
            if (CollectionUtils.isNotEmpty(functionList)) {
                val tplFilter = functionList.filter {
                    it.jumpVo?.jumpInfo == "147"
                }
                if (tplFilter.isNotEmpty()) {
                    withContext(Dispatchers.IO) { dealFunctionComponentList2(deviceMac) }
                }
            }
        }
    }


    // getHomepageChannelList 获取频道列表
    fun getHomepageChannelList() {
        // The first lambda makes the request. The second posts the channels and caches them as
        // JSON under TAG_CACHE_CHANNEL_LIST. The third only logs, so on failure mChannelList and
        // the cache keep their earlier values.
        launchOnlyResult(
            {
                getHomepageChannelList1()
            },
            { response ->
                mChannelList.postValue(response)
                val cachechannelList = mGson.toJson(response)
                CacheManager.saveString(TAG_CACHE_CHANNEL_LIST, cachechannelList)
            },
            {
                LogUtils.e(TAG, "getHomepageChannelList fail = ${it.errMsg}")
            },
        )
    }


    // 获取健康数据
    fun getHealthData(weakActivity: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        launchUI {
            // healthData is called on IO with the weak activity reference and the device, and its
            // map is posted as is.
            val listHealthData = withContext(Dispatchers.IO) { healthData(weakActivity, deviceModel) }
            mHealthData.postValue(listHealthData)
        }

    }

    // ------------------------------------------- 广告滚动 ------------------------------------------
    var deviceAdLiveData = MutableLiveData<List<DeviceBannerAdModel>>()

    fun getAdvertisingInfoByDevice(deviceModel: DeviceModel) {
        launchUI {
            // Loading and posting to deviceAdLiveData are left to getAdvertisingInfoByDevice1.
            getAdvertisingInfoByDevice1(deviceModel)
        }

    }

    // ------------------------ 固件升级 ------------------------
    val updateLiveData = MutableLiveData<DeviceUpdateBean?>()

    /**
     * 检查固件 偶发 固件更新弹框
     */
    fun checkUpdate(model: DeviceModel) {
        LogUtils.i(TAG, "checkUpBleDevice start")
        // Returns before any request, and without posting, when no DeviceInfoModel is stored for
        // the mac.
        val deviceInfo: DeviceInfoModel? = DeviceInfoDao.getDeviceInfoModel(model.mac)

        deviceInfo ?: run {
            LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null")
            return
        }

        // Devices without capability 123 use normalUpdate with the equipment code, band version
        // code and OTA version code. Devices with it use sicheUpdate, which also sends the BLE
        // name.
        if (!DeviceDao.isSupport(model, 123)) {
            val equipmentCode = deviceInfo.equipmentCode
            val code = deviceInfo.bandVersionCode
            val version = deviceInfo.otaVersionCode
            normalUpdate(model, equipmentCode, code, version)
        } else {

            // While an OTA install is in progress, the check ends here and nothing is posted to
            // updateLiveData.
            if (ServiceManager.getOtaService().isInstalling()) return

            val isOta = ServiceManager.getOtaService().isInstalling()
            val code = deviceInfo.bandVersionCode
            val version = deviceInfo.otaVersionCode
            val bleName = deviceInfo.bleName
            sicheUpdate(model, code, version, bleName, isOta, 0)
        }
    }

    /**
     * 支持能力码 123 的设备的检测方案
     */
    private fun sicheUpdate(
        bleModel: DeviceModel,
        code: Int,
        version: String,
        bleName: String,
        isOta: Boolean,
        otaFlag: Int,
    ) {
        // The band version code is sent as a string. The system locale's language is sent with the
        // request.
        val codeStr = code.toString()
        val sicheUpdate = BasicRequest.UpdateSiche(codeStr, version, bleName, bleModel.mac)
        val language = SystemUtils.getLanguage().language

        launchOnlyResult(
            {
                sicheUpdate1(sicheUpdate, language, otaFlag)

            },
            {
                val updateBean = DeviceUpdateBean(it, bleModel)
                updateLiveData.postValue(updateBean)

            },
            {
                // When isOta is true, the request is repeated once with isOta false and otaFlag 1.
                // That retry's failure then posts null, so there is at most one retry.
                LogUtils.w(TAG, "sicheUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                if (isOta) {
                    sicheUpdate(bleModel, code, version, bleName, false, 1)
                } else {
                    updateLiveData.postValue(null)
                }

            },
        )
    }

    /**
     * 原来的检测更新方案
     */
    private fun normalUpdate(
        bleModel: DeviceModel,
        equipmentCode: String?,
        code: Int,
        version: String,
    ) {
        // projectType and code are both filled from the same band version code.
        val updateModel = BasicRequest.NewUpdateFirmware().apply {
            this.equipmentCode = equipmentCode
            this.projectType = code.toString()
            this.code = code.toString()
            this.equipmentVersion = version
            this.mac = bleModel.mac
        }

        val language = SystemUtils.getLanguage().language
        launchOnlyResult(
            {
                normalUpdate1(updateModel, language)

            },
            {
                val updateBean = DeviceUpdateBean(it, bleModel)
                updateLiveData.postValue(updateBean)

            },
            {
                LogUtils.w(TAG, "normalUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                updateLiveData.postValue(null)

            },
        )
    }

    /**
     * 比较两个设备列表是否相同
     */
    fun isSameDeviceList(
        list1: List<DeviceModel>?,
        list2: List<DeviceModel>?,
    ): Boolean {
        // 处理空值情况
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false

        // 比较列表长度
        if (list1.size != list2.size) return false

        // 逐个比较设备对象
        for (i in list1.indices) {
            val device1 = list1[i]
            val device2 = list2[i]

            // 比较关键属性
            if (device1.mac != device2.mac) return false
            if (device1.code != device2.code) return false
            if (device1.productId != device2.productId) return false;
        }
        return true
    }

    /**
     * 比较两个 FunctionComponentModel 集合是否相同
     */
    fun isSameFunctionList(
        list1: List<FunctionComponentModel>?,
        list2: List<FunctionComponentModel>?,
    ): Boolean {
        // 处理空值情况
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false

        // 比较列表大小
        if (list1.size != list2.size) return false

        // 逐个比较对象（假设顺序一致）
        for (i in list1.indices) {
            val func1 = list1[i]
            val func2 = list2[i]

            // 比较对象属性（可根据需要扩展比较字段）
            if (func1.id != func2.id) return false
            if (func1.name != func2.name) return false
            if (func1.subtitleName != func2.subtitleName) return false
            if (func1.interactiveType != func2.interactiveType) return false
            if (func1.jumpVo?.jumpType != func2.jumpVo?.jumpType) return false
            if (func1.jumpVo?.jumpInfo != func2.jumpVo?.jumpInfo) return false
            // 可根据需要添加更多字段的比较
        }

        return true
    }

    /**
     * 比较两个广告列表是否相同
     */
    fun isSameAdvertisingList(
        list1: List<DeviceBannerAdModel>?,
        list2: List<DeviceBannerAdModel>?,
    ): Boolean {
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false

        // 比较大小
        if (list1.size != list2.size) return false

        // 逐项比较
        for (i in list1.indices) {
            val ad1 = list1[i]
            val ad2 = list2[i]

            // 比较 id（必须）
            if (ad1.id != ad2.id) return false

            // 比较 img（可选）
            if (!ad1.img.equals(ad2.img)) return false

            // 比较 productId（可选）
            if (!ad1.productId.equals(ad2.productId)) return false

            if (ad1.jumpVo.jumpInfo != ad2.jumpVo.jumpInfo) return false
            if (ad1.jumpVo.jumpType != ad2.jumpVo.jumpType) return false
            if (ad1.jumpVo.extendInfo != ad2.jumpVo.extendInfo) return false
        }
        return true
    }

    /**
     * 设备页导图引完成后的气泡弹框
     */
    val showGuideData = MutableLiveData<GuideDialogManager.FunctionComponentInfo>()

    /**
     * 返回用户欢迎弹窗
     */
    val returnUserHealthData = MutableLiveData<Triple<Int?, Int?, Double?>>()

    /**
     * 加载返回用户的健康数据
     */
    fun loadReturnUserHealthData() {
        launchUI {
            try {
                val startTime = DateUtil.getDayStartTime()
                val endTime = DateUtil.getDayEndTime()

                val stepsList = withContext(Dispatchers.IO) { stepData(startTime,endTime) }
                val steps = if (stepsList.isNotEmpty()) {
                    StepHelp.getStepAllData(stepsList).first
                } else null

                val heartList = withContext(Dispatchers.IO) { heartData(startTime,endTime) }
                val heartRate = if (heartList.isNotEmpty() && heartList[0].value > 0) {
                    heartList[0].value
                } else null

                val sleepList = withContext(Dispatchers.IO) { sleepData(startTime,endTime) }
                val sleepMinutes = if (sleepList.isNotEmpty()) {
                    sleepList[0].getValue("value_duration")
                } else 0
                val sleepHours = if (sleepMinutes > 0) sleepMinutes / 60.0 else null

                returnUserHealthData.postValue(Triple(steps, heartRate, sleepHours))

            } catch (e: Exception) {
                LogUtils.e(TAG, "loadReturnUserHealthData error: ${e.message}")
                returnUserHealthData.postValue(Triple(null, null, null))
            }
        }
    }
}
