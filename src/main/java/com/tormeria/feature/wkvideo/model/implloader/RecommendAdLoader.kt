/*
 * Fetches a recommendation feed that mixes videos and ads, sending cached refresh and ad-stock
 * counters plus the connected watch's details as request parameters, and fills the inherited
 * videoList while queuing preloads. A set of already added item ids persists across calls, so
 * repeat videos are dropped while items with an ad agency are re-added. Whether the request
 * succeeds or fails, loadCallback is then notified on the main thread. loadMore does nothing, so
 * pullUpLoad is the only path that fills the list.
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

class RecommendAdLoader : VideoLoader() {
    /**
     * Lives as long as the loader, so deduplication spans every pullUpLoad call; null item ids are
     * stored as "".
     */
    private val addedVideoIds = mutableSetOf<String>()

    // 网络加载video
    override suspend fun pullUpLoad() {
        // Cleared first, so each call replaces the previous results rather than appending to them.
        videoList.clear()
        val startTime = System.currentTimeMillis()
        try {
            LaunchStageTracker.pullUpLoadStart()
            val refreshCnt = CacheManager.getInt("CACHE_KEY_REFRESH_CNT", 1)
            val adstock = CacheManager.getInt("CACHE_KEY_AD_STOCK", 0)
            val adAgency = CacheManager.getString("CACHE_KEY_AD_ADAGENCY", "")
            val connectWatch = getConnectWatch()
            val watchCode = connectWatch?.code ?: ""
            val macAddress = connectWatch?.mac ?: ""
            val bluetoothName = connectWatch?.bluetoothName ?: ""
            // Sent only when a watch MAC is known, defaulting to 6 if nothing is stored for that
            // MAC; otherwise it is sent empty.
            val majorVersion = if (!TextUtils.isEmpty(macAddress)) {
                PreferencesUtils.getInt(
                    BaseApplication.getContext(), macAddress + "_majorVersion", 6
                ).toString()
            } else ""
            val result = RetrofitManager.getInstance().apiVideoFieed.getRecommendAdFeed(
                refreshCnt = refreshCnt.toIntPart(),
                adstock = adstock.toIntPart(),
                adAgency = adAgency.toStringPart(),
                watchCode = watchCode.toStringPart(),
                bluetoothName = bluetoothName.toStringPart(),
                majorVersion = majorVersion.toStringPart(),
                macAddress = macAddress.toStringPart()
            )
            if (result.isSuccess) {
                // Elapsed milliseconds are stored only on success; an exception stores 0, and a
                // non-success result leaves the old value.
                CacheManager.saveLong("requestCost", System.currentTimeMillis() - startTime)
                for (item in result.data) {
                    // 已添加过的视频只有广告才再次加入
                    if (!addedVideoIds.contains(item.itemId) || !item.adAgency.isNullOrEmpty()) {
                        // The preload position is the item's index in the full response, not in
                        // videoList, and indexOf gives the first equal item.
                        PreloadManager.getInstance().addPreloadTask(item.categoryUrl, result.data.indexOf(item))
                        videoList.add(item)

                        val itemId = item.itemId ?: ""
                        addedVideoIds.add(itemId)
                        // Caps the set. With mutableSetOf's insertion order, reaching 500 evicts
                        // the oldest id, leaving 499.
                        if (addedVideoIds.size >= 500) {
                            val iterator = addedVideoIds.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("DoubleFeed", "error message: ${e}")
            CacheManager.saveLong("requestCost", 0)
        } finally {
            // Runs even when the request throws, so the tracker's load stage is always closed.
            LaunchStageTracker.onPullUpLoadFinished()
        }

        // Runs after every outcome, including failure with an empty list.
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        //保留不做任何操作
    }

    private fun getConnectWatch(): DeviceModel? {
        var connectWatch: DeviceModel? = null
        // 直接从数据库获取手表 通过缓存的mac地址
        val list = DeviceDao.getDeviceList() ?: return connectWatch
        if (list.isEmpty()) return connectWatch
        val macAddress = DeviceDao.getLastDeviceMac()
        // Prefers the device whose MAC was stored last, else the first listed device, and returns
        // it only when its productId is 0 or 6.
        connectWatch = list.firstOrNull { it.mac == macAddress } ?: list[0]
        if (connectWatch != null && (connectWatch.productId == 0 || connectWatch.productId == 6)) {
            return connectWatch
        }
        return null
    }
}
