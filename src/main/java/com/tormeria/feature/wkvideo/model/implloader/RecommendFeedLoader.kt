/*
 * Fetches recommended video items over the network into the inherited videoList and drops repeated
 * non-ad items by item id. pullUpLoad empties the list before requesting, while loadMore appends
 * to it. Both read refresh count, ad stock and ad agency from CacheManager and send details of the
 * watch chosen by getConnectWatch. The set of added ids is shared by both paths and survives
 * refreshes. After the attempt, each path invokes loadCallback on the main thread, even when an
 * exception was caught.
 */
package com.tormeria.feature.wkvideo.model.implloader

import android.text.TextUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.launch.LaunchStageTracker
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.toIntPart
import com.tormeria.common.network.api.toStringPart
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendFeedLoader : VideoLoader() {

    /**
     * Ids already placed in videoList by either path. mutableSetOf yields a LinkedHashSet, so
     * iteration starts at the oldest id, which the trimming steps rely on.
     */
    private val addedVideoIds = mutableSetOf<String>()
    companion object {
        // Size at which the oldest recorded id is dropped.
        private const val MAX_ADDED_IDS_SIZE = 500
    }



    /**
     * Refresh path: it clears videoList and calls back with 0, 0, where loadMore passes 0, 1.
     */
    override suspend fun pullUpLoad() {
        videoList.clear()
        val startTime = System.currentTimeMillis()
        try {
            LaunchStageTracker.pullUpLoadStart()
            // When nothing is cached, the defaults are refresh count 1, ad stock 0 and an empty
            // agency.
            val refreshCount = CacheManager.getInt(CACHE_KEY_REFRESH_CNT, 1)
            val adStock: Int = CacheManager.getInt(CACHE_KEY_AD_STOCK, 0)
            val adAgency: String = CacheManager.getString(CACHE_KEY_AD_ADAGENCY, "")

            // With no eligible watch, all four watch values are sent as empty strings.
            val activeWatch = getConnectWatch()
            val watchCode: String?
            val macAddress: String?
            val bluetoothName: String?
            val majorVersion: String?

            if (activeWatch == null) {
                watchCode = ""
                macAddress = ""
                bluetoothName = ""
                majorVersion = ""
            } else {
                watchCode = activeWatch.code
                macAddress = activeWatch.mac
                bluetoothName = activeWatch.bluetoothName
                // The version is read under the key <mac>_majorVersion and falls back to 6 when
                // unset. An empty mac skips the lookup and sends an empty string.
                majorVersion = if (!TextUtils.isEmpty(macAddress)) {
                    PreferencesUtils.getInt(
                        BaseApplication.getContext(),
                        "${macAddress}_majorVersion",
                        6 // 默认 6
                    ).toString()
                } else {
                    ""
                }
            }
            val apiVideoFeed = RetrofitManager.instance.apiVideoFieed
            val recommendFeeds = apiVideoFeed.getRecommendDoubleFeed(
                circulationTimes = refreshCount.toIntPart(),
                adLoadCapacity = adStock.toIntPart(),
                adAgency = adAgency.toStringPart(),
                watchModel = watchCode!!.toStringPart(),
                bluetoothName = bluetoothName!!.toStringPart(),
                productId = majorVersion!!.toStringPart(),
                watchMac = macAddress!!.toStringPart()
            )
            if (recommendFeeds.isSuccess()) {
                // requestCost covers the whole time from method start, including the cache reads
                // and the device lookup, not only the network call.
                CacheManager.saveLong("requestCost", System.currentTimeMillis() - startTime)

                for (video in recommendFeeds.data) {
                    // Ads (non-empty adAgency) bypass the duplicate check, so only non-ad items
                    // with an already recorded itemId are skipped.
                    val shouldCheckDuplicate = video.adAgency.isNullOrEmpty()
                    if (shouldCheckDuplicate && addedVideoIds.contains(video.itemId)) {
                        continue
                    }
                    // The preload index is the item's position in the response, found by indexOf's
                    // first match. It can differ from its position in videoList once items are
                    // skipped.
                    PreloadManager.getInstance()
                        .addPreloadTask(video.categoryUrl, recommendFeeds.data.indexOf(video))
                    videoList.add(video)

                    val itemId = video.itemId ?: ""
                    addedVideoIds.add(itemId)
                    // For example, with 499 ids, adding one makes 500, so the first id the
                    // iterator yields, the oldest, is removed and the set is back to 499.
                    if (addedVideoIds.size >= MAX_ADDED_IDS_SIZE) {
                        val iterator = addedVideoIds.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            iterator.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On any exception, requestCost is reset to 0 and videoList keeps whatever items were
            // added before the failure.
            LogUtils.e("DoubleFeed", """error message: $e""")
            CacheManager.saveLong("requestCost", 0)
        } finally {
            // Runs whether the load succeeded or threw, which pairs it with pullUpLoadStart.
            LaunchStageTracker.onPullUpLoadFinished()
        }
        
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }
    }

    /**
     * Paging path: videoList is not cleared, no preloading is queued, and neither requestCost nor
     * the launch tracker is touched. The request goes through apiVideo.
     */
    override suspend fun loadMore() {
        try {
            
            val refreshCount = CacheManager.getInt(CACHE_KEY_REFRESH_CNT, 1)
            val adStock = CacheManager.getInt(CACHE_KEY_AD_STOCK, 0)
            val adAgency: String = CacheManager.getString(CACHE_KEY_AD_ADAGENCY, "")

            val activeWatch = getConnectWatch()
            val watchCode: String?
            val macAddress: String?
            val bluetoothName: String?
            val majorVersion: String?

            if (activeWatch == null) {
                watchCode = ""
                macAddress = ""
                bluetoothName = ""
                majorVersion = ""
            } else {
                watchCode = activeWatch.code
                macAddress = activeWatch.mac
                bluetoothName = activeWatch.bluetoothName
                // Unlike pullUpLoad, the version lookup runs even when the mac is empty.
                majorVersion = PreferencesUtils.getInt(
                    BaseApplication.getContext(),
                    "${macAddress}_majorVersion",
                    6 // 默认 6
                ).toString()
            }

            val recommendFeeds = RetrofitManager.instance.apiVideo.getRecommendDoubleFeed(
                circulationTimes = refreshCount.toIntPart(),
                adLoadCapacity = adStock.toIntPart(),
                adAgency = adAgency.toStringPart(),
                watchModel = watchCode!!.toStringPart(),
                bluetoothName = bluetoothName!!.toStringPart(),
                productId = majorVersion!!.toStringPart(),
                watchMac = macAddress!!.toStringPart()
            )

            if (recommendFeeds.isSuccess()) {
                for (video in recommendFeeds.data) {
                    // Skips a non-ad item whose id is already in the set, while ad items are
                    // always appended.
                    if (addedVideoIds.contains(video.id) && video.adAgency.isNullOrEmpty()) {
                        continue
                    }
                    videoList.add(video)

                    val itemId = video.itemId ?: ""
                    addedVideoIds.add(itemId)
                    if (addedVideoIds.size >= MAX_ADDED_IDS_SIZE) {
                        val iterator = addedVideoIds.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            iterator.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and the callback below still fires with the items already
            // appended.
            LogUtils.e(logTag!!, "load more get data error: ${e.message}")
        }

        
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
    
    /**
     * 获取当前连接的手表
     * 优先返回当前连接的手表，如果没有则返回第一个手表
     * 注意：仅当 productId 为 0 或 6 时返回该手表，否则返回 null
     */
    private fun getConnectWatch(): DeviceModel? {
        // With no stored devices, both loaders send empty watch values.
        val deviceList: List<DeviceModel>? = DeviceDao.getDeviceList()
        if (deviceList.isNullOrEmpty()) {
            return null
        }
        val lastDeviceMac = DeviceDao.getLastDeviceMac()
        // Prefers the device whose mac equals the last-used mac, otherwise the first device in the
        // list.
        var watch = deviceList.firstOrNull { device -> device.mac == lastDeviceMac }
        if (watch == null) {
            watch = deviceList[0]
        }
        // Only the chosen device is checked. If its productId is neither 0 nor 6 the result is
        // null, even when another device would match.
        return if (watch != null && (watch.productId == 0 || watch.productId == 6)) {
            watch
        } else {
            null
        }
    }
}
