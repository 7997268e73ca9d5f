/*
 * Keeps the bound-device list and, for each device, its home-page function components and banner
 * ads, both in memory and as JSON strings in CacheManager. Device lists from the database or the
 * server are reordered so that the connecting or last-used device comes first, and the result is
 * copied into mDeviceList. Function-component fetches go through
 * saveHomepageFunctionComponentCache, which writes to the memory map and to the persisted cache
 * under a key scoped by user id. Reads check memory first, then the persisted cache, and move old
 * device-only entries into the user-scoped key. The FromRAM getters only return data after
 * refreshDataFromDataBase, a fetch or a cache read has filled memory for that device.
 */
package com.tormeria.howear.view.device.home

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.storage.model.FunctionComponentTypeModel
import com.tormeria.common.storage.model.HomePageFunctionComponentCacheModel
import com.tormeria.common.storage.model.HomePageFunctionComponentModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FunctionComponentManager {
    private const val TAG = "FunctionComponentManager"
    const val BUNDLE_KEY_DEVICE = "deviceModel"
    /**
     * Prefix for persisted function-component JSON. The full key is this prefix plus
     * scopedFunctionKey, or plus legacyDeviceKey for entries not yet migrated.
     */
    private const val CACHE_KEY = "_functionComponentData_"
    /**
     * Prefix for persisted banner-ad JSON. The full key is this prefix plus mac + code, with no
     * user id.
     */
    private const val CACHE_KEY_ADVERTING = "_advertingData_"

    /**
     * In-memory function-component cache keyed by scopedFunctionKey. Each entry pairs the device
     * with its model.
     */
    private var mHomePageFunctionComponentCacheMap: MutableMap<String, HomePageFunctionComponentCacheModel> =
        ConcurrentHashMap<String, HomePageFunctionComponentCacheModel>()

    /**
     * In-memory banner-ad cache keyed by mac + code.
     */
    private var mAdverstingCacheMap: MutableMap<String, List<DeviceBannerAdModel>> = ConcurrentHashMap()

    /**
     * Holds devices in display order, with the connecting or last-used device at index 0. It is
     * replaced as a whole by the refresh and sort methods.
     */
    private var mDeviceList = CopyOnWriteArrayList<DeviceModel>()

    /**
     * Returns the live list rather than a copy, so callers see later refreshes. Iterating it walks
     * a snapshot.
     */
    fun getDeviceList(): List<DeviceModel> {
        return mDeviceList
    }

    /**
     * Highest allowed number of home-page components. The value 5 acts as the not-yet-fetched
     * default in getHomepageComponentCofigNums.
     */
    private var mHighestNumber = 5

    private val mGson = Gson()

    /**
     * Reads the bound devices from the database, moves the active device to the front, stores the
     * result in mDeviceList and returns it. An empty database result clears mDeviceList.
     */
    suspend fun refreshDeviceListFromDataBase(): List<DeviceModel> {
        var deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isNotEmpty(deviceList)) {
            // connected (or last used) device first
            val deviceView = ServiceManager.getDeviceService().getConnectingMac()
            // Prefers the mac the device service reports as connecting and falls back to the last
            // saved mac when it is null or empty.
            val connectingMac = if (deviceView.isNullOrEmpty()) {
                DeviceDao.getLastDeviceMac()
            } else deviceView

            // partition keeps the original order inside each half. For example, [A, B, C] with
            // connectingMac equal to B's mac becomes [B] + [A, C] = [B, A, C]. A mac that matches
            // no device leaves the order unchanged.
            val (connectedDevices, otherDevices) = deviceList.partition { device ->
                device.mac == connectingMac
            }
            deviceList = connectedDevices + otherDevices
        }

        mDeviceList.apply {
            clear()
            addAll(deviceList)
        }

        return deviceList
    }

    /**
     * Rebuilds mDeviceList in the same way as refreshDeviceListFromDataBase, then loads the first
     * device's persisted banner ads and function components into memory. This lets the FromRAM
     * getters return data without a network call.
     */
    suspend fun refreshDataFromDataBase() {
        var deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isNotEmpty(deviceList)) {
            // connected (or last used) device first
            val deviceView = ServiceManager.getDeviceService().getConnectingMac()
            val connectingMac = if (deviceView.isNullOrEmpty()) {
                DeviceDao.getLastDeviceMac()
            } else deviceView

            val (connectedDevices, otherDevices) = deviceList.partition { device ->
                device.mac == connectingMac
            }
            deviceList = connectedDevices + otherDevices
        }
        mDeviceList.apply {
            clear()
            addAll(deviceList)
        }

        // With no bound devices, there is no device whose caches could be loaded.
        if (mDeviceList.isEmpty()) return

        // After sorting, index 0 is the connecting or last-used device when it is bound, otherwise
        // the database's first device.
        val deviceModel = mDeviceList[0]
        // legacy advertising cache stays device-only to preserve existing data contracts
        val advertingKey = legacyDeviceKey(deviceModel)

        var advertingCache: String? = null
        // On a memory hit, advertingCache stays null, so the parse below is skipped and the
        // existing memory entry is kept.
        if (mAdverstingCacheMap.containsKey(advertingKey)){
            // read from memory
        }else{
            // read from database
            advertingCache =
                CacheManager.getString(CACHE_KEY_ADVERTING + advertingKey)
        }

        if (!advertingCache.isNullOrEmpty()){
            // parse the stored list
            val cacheList =
                mGson.fromJson<List<DeviceBannerAdModel>>(
                    advertingCache,
                    object : TypeToken<List<DeviceBannerAdModel>>() {}.type
                )
            // An empty stored list is not copied into memory.
            if (cacheList.isNotEmpty()){
                // save to memory
                mAdverstingCacheMap.apply {
                    if (containsKey(advertingKey)) {
                        remove(advertingKey)
                    }
                    put(advertingKey, cacheList.toMutableList())
                }
            }
        }

        val functionKey = scopedFunctionKey(deviceModel)

        // Only loads from storage when memory has no entry for this user and device. An existing
        // memory entry is never overwritten here.
        if (mHomePageFunctionComponentCacheMap.isEmpty() || !mHomePageFunctionComponentCacheMap.containsKey(functionKey)) {
            // load cached function component data into memory
            val componentCache = getScopedFunctionCacheValue(deviceModel)
            if (!componentCache.isNullOrEmpty()) {
                val homePageFunctionComponentCacheModel = HomePageFunctionComponentCacheModel()
                homePageFunctionComponentCacheModel.deviceModel = deviceModel
                homePageFunctionComponentCacheModel.homePageFunctionComponentModel =
                    mGson.fromJson(
                        componentCache,
                        HomePageFunctionComponentModel::class.java
                    )

                mHomePageFunctionComponentCacheMap.apply {
                    if (containsKey(functionKey)) {
                        remove(functionKey)
                    }
                    put(functionKey, homePageFunctionComponentCacheModel)
                }
            }
        }
    }

    /**
     * Fetches the user's devices from the server for the current language and passes them through
     * processAndSortDeviceList. A non-success response gives Failure(null), and any thrown
     * exception gives Failure with that exception.
     */
    suspend fun refreshDeviceList(): DeviceListRefreshResult {
        return try {
            val result = RetrofitManager.getInstance().apiDevice.getUserDeviceList(SystemUtils.getLanguage().language)
            if (result.isSuccess) {
                // Null data becomes an empty list and null elements are dropped before sorting.
                DeviceListRefreshResult.Success(processAndSortDeviceList(result.data.orEmpty().filterNotNull()))
            } else {
                DeviceListRefreshResult.Failure(null)
            }
        } catch (exception: Exception) {
            // Logs only the exception's class name, not its message.
            LogUtils.e(TAG, "refresh device list failed: ${exception.javaClass.simpleName}")
            DeviceListRefreshResult.Failure(exception)
        }
    }

    /**
     * Syncs the server list into DeviceDao, records a last-used mac if none exists, then sorts
     * with the active device first and publishes the result to mDeviceList.
     */
    fun processAndSortDeviceList(deviceData: List<DeviceModel>): List<DeviceModel> {
        // Runs before the empty check, so an empty server list is still passed to the sync.
        DeviceDao.syncBindDevices(deviceData)
        LogUtils.d(TAG, "processAndSortDeviceList count=${deviceData.size}")
        // Returns before touching mDeviceList, so the previous in-memory list stays as it was.
        if (deviceData.isEmpty()) return emptyList()

        var processedList = deviceData

        // The first device in server order becomes the last-used device only when no last mac has
        // been saved yet. The sort below then puts it first unless another device is connecting.
        if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
            DeviceDao.saveLastDeviceMac(deviceData[0].mac)
        }

        // sort: connected (or last used) device first
        if (processedList.isNotEmpty()) {
            val deviceView = ServiceManager.getDeviceService().getConnectingMac()
            val connectingMac = if (deviceView.isNullOrEmpty()) {
                DeviceDao.getLastDeviceMac()
            } else deviceView

            val (connectedDevices, otherDevices) = processedList.partition { device ->
                device.mac == connectingMac
            }
            processedList = connectedDevices + otherDevices

            mDeviceList.apply {
                clear()
                addAll(processedList)
            }
        }
        return processedList
    }

    /**
     * Requests the home-page component config for this device. Non-null data is written to both
     * caches before Success is returned. Null data gives Failure(null), and an exception gives
     * Failure with that exception, in both cases leaving the caches untouched.
     */
    suspend fun getHomepageFunctionComponentData(deviceModel: DeviceModel): FunctionComponentRefreshResult {
        return try {
            val functionResult = RetrofitManager.getInstance().functionComponent.getFunctionalComponentHomepageConfig(
                deviceCode = deviceModel.code,
                deviceMac = deviceModel.mac,
                deviceVersion = deviceModel.version,
                pageSize = 100,
                scoreVersion = bodyIndexScoreVersion(deviceModel)
            )
            val functionData = functionResult.data
            if (functionData != null) {
                saveHomepageFunctionComponentCache(deviceModel, functionData)
                FunctionComponentRefreshResult.Success(functionData)
            } else {
                FunctionComponentRefreshResult.Failure(null)
            }
        } catch (exception: Exception) {
            LogUtils.e(TAG, "refresh function components failed: ${exception.javaClass.simpleName}")
            FunctionComponentRefreshResult.Failure(exception)
        }
    }

    /**
     * Fetches the user's chosen home-page components together with the highest allowed count.
     * Missing data gives (null, 5) and an exception gives (null, 5). A returned component list is
     * also cached. mHighestNumber is not updated here.
     */
    suspend fun getHomepageFunctionComponentAndHighestNumber(deviceModel: DeviceModel): Pair<HomePageFunctionComponentModel?, Int> {
        try {
            val userHomePageFunctionInfoModel =
                RetrofitManager.getInstance().functionComponent.getUserHomePageFunctionInfo(
                    deviceCode = deviceModel.code,
                    deviceMac = deviceModel.mac,
                    deviceVersion = deviceModel.version,
                    productId = deviceModel.productId.toString(),
                    pageSize = 100,
                )
            var homePageFunctionComponentModel: HomePageFunctionComponentModel? = null
            var highestNumber = 5
            if (userHomePageFunctionInfoModel.data != null) {
                val userHomePageFunctionInfo = userHomePageFunctionInfoModel.data
                homePageFunctionComponentModel =
                    userHomePageFunctionInfo?.functionList
                highestNumber = userHomePageFunctionInfo!!.functionHighestNumber

                if(homePageFunctionComponentModel != null){
                    saveHomepageFunctionComponentCache(deviceModel = deviceModel, homePageFunctionComponentModel = homePageFunctionComponentModel)
                }
            }
            return Pair(homePageFunctionComponentModel, highestNumber)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }
        return Pair(null, 5)
    }

    /**
     * Returns the server's full list of component types. A null or empty response and any
     * exception all produce an empty list.
     */
    suspend fun getAllFunctionalComponents(deviceModel: DeviceModel): List<FunctionComponentTypeModel> {
        var iFunctionComponentTypeModels: List<FunctionComponentTypeModel> = emptyList()
        try {
            val functionComponentTypeModelList =
                RetrofitManager.getInstance().functionComponent.getAllFunctionalComponents(
                    deviceCode = deviceModel.code,
                    deviceMac = deviceModel.mac,
                    deviceVersion = deviceModel.version,
                    pageSize = 100,
                    scoreVersion = bodyIndexScoreVersion(deviceModel)
                )

            if (!functionComponentTypeModelList.data.isNullOrEmpty()) {
                iFunctionComponentTypeModels = functionComponentTypeModelList.data!!
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }

        return iFunctionComponentTypeModels
    }

    /**
     * Sends the home-page component selection for this device. The result is true only when the
     * response code is 200. A device code that is not numeric makes toInt throw, and that is
     * caught and reported as false.
     */
    suspend fun updateFunctionalComponent(deviceModel: DeviceModel, functionStr: String): Boolean {
        try {
            val deviceFunctionComponent = BasicRequest.DeviceFunctionComponent(
                deviceModel.code.toInt(),
                deviceModel.mac,
                functionStr
            )
            val baseResult =
                RetrofitManager.getInstance().functionComponent.updateFunctionalComponentHomepageConfig(
                    deviceFunctionComponent
                )
            if(baseResult.code  == 200){
                return true
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }

        return false
    }

    /**
     * Returns mHighestNumber when it differs from 5 without a network call. Otherwise it fetches
     * the count for the product, caches it and returns it. If the fetch fails or its data is null,
     * the result is 5 and mHighestNumber is left unchanged. A fetched value of 5 is
     * indistinguishable from the default, so it is requested again on every call.
     */
    suspend fun getHomepageComponentCofigNums(deviceModel: DeviceModel): Int {
        var highestNumber = 5
        if (mHighestNumber != 5) {
            highestNumber = mHighestNumber
        } else {
            try {
                val functionHighestNumerResult =
                    RetrofitManager.getInstance().functionComponent.getFunctionHighestNumber(deviceModel.productId.toString())
                highestNumber = functionHighestNumerResult.data!!.toInt()
                mHighestNumber = highestNumber
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message.toString())
            }
        }
        return highestNumber
    }

    /**
     * Lets callers set the cached count directly. Any value other than 5 stops
     * getHomepageComponentCofigNums from going to the network.
     */
    fun updateHighestNumber(number: Int) {
        mHighestNumber = number
    }

    /**
     * Writes through to both layers under the same user-scoped key: the memory map holds the model
     * object and CacheManager holds its Gson JSON.
     */
    suspend fun saveHomepageFunctionComponentCache(deviceModel: DeviceModel, homePageFunctionComponentModel: HomePageFunctionComponentModel) {
        val homePageFunctionComponentCacheModel = HomePageFunctionComponentCacheModel()
        homePageFunctionComponentCacheModel.deviceModel = deviceModel
        homePageFunctionComponentCacheModel.homePageFunctionComponentModel =
            homePageFunctionComponentModel

        val functionKey = scopedFunctionKey(deviceModel)

        mHomePageFunctionComponentCacheMap.apply {
            if (containsKey(functionKey)) {
                remove(functionKey)
            }
            put(functionKey, homePageFunctionComponentCacheModel)
        }

        // Always writes under the scoped key. A legacy device-only entry for the same device is
        // not touched here.
        CacheManager.saveString(CACHE_KEY + functionKey, mGson.toJson(homePageFunctionComponentModel))
    }

    /**
     * Returns the memory entry when present. Otherwise it reads the persisted JSON, which may
     * involve the legacy migration, parses it, stores it in memory and returns it. It returns null
     * when neither layer has data for this user and device.
     */
    suspend fun getHomepageFunctionComponentCache(deviceModel: DeviceModel): HomePageFunctionComponentModel? {
        val functionKey = scopedFunctionKey(deviceModel)

        if (mHomePageFunctionComponentCacheMap.isEmpty() || !mHomePageFunctionComponentCacheMap.containsKey(functionKey)) {
            // first read the function component module from the persistent cache
            val componentCache = getScopedFunctionCacheValue(deviceModel)
            if (!componentCache.isNullOrEmpty()) {
                val homePageFunctionComponentCacheModel = HomePageFunctionComponentCacheModel()
                homePageFunctionComponentCacheModel.deviceModel = deviceModel
                homePageFunctionComponentCacheModel.homePageFunctionComponentModel =
                    mGson.fromJson(
                        componentCache,
                        HomePageFunctionComponentModel::class.java
                    )

                mHomePageFunctionComponentCacheMap.apply {
                    if (containsKey(functionKey)) {
                        remove(functionKey)
                    }
                    put(functionKey, homePageFunctionComponentCacheModel)
                }

                return mHomePageFunctionComponentCacheMap[functionKey]?.homePageFunctionComponentModel
            }
            return null
        }

        return mHomePageFunctionComponentCacheMap[functionKey]?.homePageFunctionComponentModel
    }

    /**
     * Memory-only lookup that never reads storage. It returns null until one of the loading or
     * saving methods has filled the entry.
     */
    fun getHomepageFunctionComponentFromRAM(deviceModel: DeviceModel): HomePageFunctionComponentModel? {
        val functionKey = scopedFunctionKey(deviceModel)

        if (mHomePageFunctionComponentCacheMap.isEmpty() || !mHomePageFunctionComponentCacheMap.containsKey(functionKey)) {
            return null
        }

        return mHomePageFunctionComponentCacheMap[functionKey]?.homePageFunctionComponentModel
    }

    /**
     * Plain concatenation with no separator. For example, mac "AA:BB" and code "7" give "AA:BB7".
     */
    private fun legacyDeviceKey(deviceModel: DeviceModel): String {
        return deviceModel.mac + deviceModel.code
    }

    // function-component caches are account-scoped
    private fun scopedFunctionKey(deviceModel: DeviceModel): String {
        // For example, uid "42", mac "AA:BB" and code "7" give "42_AA:BB7". The same device under
        // another uid gets a different key.
        return UserDao.getUid() + "_" + legacyDeviceKey(deviceModel)
    }

    /**
     * Returns the non-empty scoped entry when there is one. Otherwise it falls back to the
     * device-only legacy entry, but only when a device with the same mac and code is still in
     * DeviceDao's bound list. In that case the legacy value is copied to the scoped key, removed
     * from the legacy key and returned.
     */
    private suspend fun getScopedFunctionCacheValue(deviceModel: DeviceModel): String? {
        val scopedKey = CACHE_KEY + scopedFunctionKey(deviceModel)
        val scopedCache = CacheManager.getString(scopedKey)
            ?.takeIf { it.isNotEmpty() }
        if (scopedCache != null) {
            return scopedCache
        }

        val legacyKey = CACHE_KEY + legacyDeviceKey(deviceModel)
        val bindDevices = DeviceDao.getDeviceList()
        if (bindDevices.isEmpty() ||
            bindDevices.none { it.mac == deviceModel.mac && it.code == deviceModel.code }
        ) {
            // An unbound device gets null even if a legacy entry exists, and that entry stays in
            // storage.
            return null
        }

        val legacyCache = CacheManager.getString(legacyKey)
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // migrate device-only legacy cache into the current account scope when this device is still bound
        CacheManager.saveString(scopedKey, legacyCache)
        CacheManager.remove(legacyKey)
        LogUtils.i(TAG, "migrated legacy function cache to account scope")
        return legacyCache
    }

    /**
     * Replaces only functionList on the cached model, so other fields of an existing model are
     * kept. It starts from an empty model when nothing is cached, then writes through to both
     * layers. It returns false only if an exception is thrown.
     */
    suspend fun updateHomeFunctionComponentCache(deviceModel: DeviceModel, functionComponentModel: List<FunctionComponentModel>): Boolean {
        try {
            var homePageFunctionComponentModel = getHomepageFunctionComponentCache(deviceModel)
            if (homePageFunctionComponentModel == null) {
                homePageFunctionComponentModel = HomePageFunctionComponentModel()
            }
            homePageFunctionComponentModel.functionList = functionComponentModel
            saveHomepageFunctionComponentCache(deviceModel, homePageFunctionComponentModel)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Requests banner ads for this device and mirrors the outcome into the caches. A non-empty
     * list is saved and returned. A null or empty list clears both cache layers for the device. An
     * exception leaves the caches as they were and returns an empty list.
     */
    suspend fun getBannerAd(deviceModel: DeviceModel): List<DeviceBannerAdModel> {
        // Uses the mother Bluetooth name when set, otherwise the device's own Bluetooth name.
        val motherBluetoothName = if (TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            deviceModel.bluetoothName
        } else {
            deviceModel.motherBluetoothName
        }

        val userDeviceJsVersion = CacheManager.getInt("js_framework_version_" + deviceModel.mac)
        // The major version is read from shared preferences under mac + "_majorVersion",
        // defaulting to 6 when absent.
        val userMajorpVersion = PreferencesUtils.getInt(BaseApplication.getContext(), deviceModel.mac + "_majorVersion", 6)

        try {
            val deviceBannerAdVOs = RetrofitManager.getInstance().apiOperate.getDeviceBannerAdList(
                adId = 52,
                bluetoothName = motherBluetoothName,
                code = deviceModel.code,
                frameworkVersion = userDeviceJsVersion,
                majorVersion = userMajorpVersion
            )
            val deviceBannerAdModels = deviceBannerAdVOs.data

            if (!deviceBannerAdModels.isNullOrEmpty()) {
                saveAdvertingList(deviceModel, deviceBannerAdModels)
                return deviceBannerAdModels
            }
            clearAdvertingCache(deviceModel)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }
        return emptyList()
    }

    /**
     * Replaces the memory entry and the persisted JSON for key mac + code, which is the same key
     * as legacyDeviceKey and is not scoped by user. Memory receives a mutable copy of the list.
     */
    fun saveAdvertingList(deviceModel: DeviceModel, adversitingList: List<DeviceBannerAdModel>) {
        val advertisingKey = deviceModel.mac + deviceModel.code

        mAdverstingCacheMap.apply {
            if (containsKey(advertisingKey)) {
                remove(advertisingKey)
            }
            put(advertisingKey, adversitingList.toMutableList())
        }

        CacheManager.saveString(CACHE_KEY_ADVERTING + advertisingKey, mGson.toJson(adversitingList))
    }

    /**
     * Removes the device's ads from memory and from persistent storage.
     */
    fun clearAdvertingCache(deviceModel: DeviceModel) {
        val advertisingKey = deviceModel.mac + deviceModel.code
        if (mAdverstingCacheMap.containsKey(advertisingKey)) {
            mAdverstingCacheMap.remove(advertisingKey)
        }
        CacheManager.remove(CACHE_KEY_ADVERTING + advertisingKey)
    }

    /**
     * Memory-only lookup. It returns an empty list when nothing has been loaded for this device.
     */
    fun getBannerAdFromRAM(deviceModel: DeviceModel): List<DeviceBannerAdModel> {
        val advertisingKey = deviceModel.mac + deviceModel.code
        if (mAdverstingCacheMap.isEmpty() || !mAdverstingCacheMap.containsKey(advertisingKey)) {
            return emptyList()
        }
        return mAdverstingCacheMap[advertisingKey]!!
    }

    /**
     * Memory first, then persisted JSON. A non-empty stored list is parsed and copied into memory
     * before it is returned. A missing, empty or empty-list value returns an empty list without
     * touching memory.
     */
    fun getBannerAdFromCache(deviceModel: DeviceModel): List<DeviceBannerAdModel> {
        val advertisingKey = deviceModel.mac + deviceModel.code
        if (mAdverstingCacheMap.isEmpty() || !mAdverstingCacheMap.containsKey(advertisingKey)) {
            val advertingCache = CacheManager.getString(CACHE_KEY_ADVERTING + advertisingKey)

            if (advertingCache.isNullOrEmpty()) {
                return emptyList()
            }

            val cacheList: List<DeviceBannerAdModel> = mGson.fromJson<List<DeviceBannerAdModel>>(
                advertingCache,
                object : TypeToken<List<DeviceBannerAdModel>>() {}.type
            )

            if (cacheList.isEmpty()) {
                return emptyList()
            }

            mAdverstingCacheMap.apply {
                if (containsKey(advertisingKey)) {
                    remove(advertisingKey)
                }
                put(advertisingKey, cacheList.toMutableList())
            }
            return cacheList
        }
        return mAdverstingCacheMap[advertisingKey]!!
    }

    /**
     * Body index score version sent with function component requests; none is provided at present.
     * */
    private fun bodyIndexScoreVersion(device: DeviceModel): Int? {
        // Both getHomepageFunctionComponentData and getAllFunctionalComponents pass this value as
        // scoreVersion, so they currently send null.
        return null
    }

}
