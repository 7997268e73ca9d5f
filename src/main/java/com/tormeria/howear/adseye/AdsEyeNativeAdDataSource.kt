/*
 * Loads native ads from the AdsEye ad SDK and keeps the most recent ready ad for each placement ID
 * in an in-memory cache. loadAd checks that cache first. On a miss it posts a request tracking
 * event and calls askAdRequest, then turns the SDK's callback into a suspending Result through
 * NativeNetworkListener. The SDK callback stores the ad in the cache, and the listener reads it
 * back and converts it through toDTO and dtoToDomain. An entry stays cached until removeNativeAd
 * runs, so isAdReady, getNativeAdItem and later loadAd calls all see the same ad.
 */
package com.tormeria.howear.adseye

import android.util.Log
import com.hjq.gson.factory.GsonFactory
import com.telrono.overseas.advlib.api.AiClkAdManager
import com.telrono.overseas.advlib.core.AdRequestParam
import com.telrono.overseas.advlib.core.IMultiAdObject
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FeedAdExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.adseye.convert.dtoToDomain
import com.tormeria.howear.adseye.convert.toDTO
import com.tormeria.howear.sharevm.adsource.INativeAdDataSource
import kotlinx.coroutines.suspendCancellableCoroutine

class AdsEyeNativeAdDataSource: INativeAdDataSource {

    private val TAG = "AdsEyeNativeAd"

    /**
     * Platform name written into the extend info of every tracking event posted below.
     */
    val AD_PLAT_ADSEYE = "AdsEye"

    /**
     * Secondary map keyed by placement ID; the code shown only replaces an existing entry in
     * onADLoaded and clears entries in removeNativeAd.
     */
    private val atNatives: MutableMap<String, IMultiAdObject> = mutableMapOf()
    /**
     * Holds at most one ad per placement ID, namely the last one the SDK delivered as ready, and
     * every reader below goes through it.
     */
    private val nativeAdCache = mutableMapOf<String, IMultiAdObject>()

    fun getNativeAd(placementId: String): IMultiAdObject? {
        Log.e(TAG, "ad.networkFirmId = ${nativeAdCache[placementId]?.desc}")
        return nativeAdCache[placementId]
    }

    /**
     * Readiness here means only that a cached entry exists; the ad's own isReady flag was checked
     * once, when the ad was stored.
     */
    override fun isAdReady(placementId: String): Boolean {
        LogUtils.e(TAG, "nativeAdCache[${placementId}] = ${nativeAdCache[placementId]}")
        return nativeAdCache[placementId] != null
    }

    /**
     * Fires one SDK request and reports the outcome through listener, possibly later; the loaded
     * ad is put in nativeAdCache rather than handed to the listener.
     */
    fun askAdRequest(placementId: String, listener: NativeNetworkListener) {
        CommonNetworkLogger.getInstance().print("AD", "placementId = $placementId")

        val requestParam = AdRequestParam.Builder()
            .adslotID(placementId)
            .adType(3)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(adModel: IMultiAdObject) {
                    Log.i(TAG, "onADLoaded")
                    // A loaded but not ready ad is reported as a failure and is not cached, so any
                    // ad already cached for this placement stays in place.
                    if (!adModel.isReady) {
                        listener.onNativeAdLoadFail("广告已加载但未准备好", 10086, "Ad loaded but not ready")
                        return
                    }

                    // Replaces any older ad for this placement before notifying, so the listener
                    // reads the new one from the cache.
                    nativeAdCache.remove(placementId)
                    nativeAdCache[placementId] = adModel

                    // 同步更新临时 map
                    if (atNatives[placementId] != null) {
                        // Only an existing atNatives entry is refreshed; this step never adds a
                        // new one.
                        atNatives.remove(placementId)
                        atNatives[placementId] = adModel
                    }

                    // 通知加载成功
                    listener.onNativeAdLoaded()
                }

                override fun onAdFailed(errorMsg: String) {
                    Log.i(TAG, "onAdFailed:$errorMsg")
                    // The SDK message is passed as both desc and msg.
                    listener.onNativeAdLoadFail(errorMsg, 10086, errorMsg)
                }
            })
            .build()

        // 创建并发起广告请求
        AiClkAdManager.getInstance().createAdRequest()?.invokeADV(requestParam)
    }

    /**
     * A cached ad is returned without a network call and is not removed, so repeated calls return
     * the same ad until removeNativeAd runs.
     */
    override suspend fun loadAd(placementId: String): Result<NativeAdItemEntity> = suspendCancellableCoroutine { continuation ->
        try {

            // 1. 先尝试从缓存获取
            val cachedAd = getNativeAd(placementId)?.toDTO()?.dtoToDomain()
            if (cachedAd != null) {
                continuation.resume(Result.success(cachedAd), null)
                return@suspendCancellableCoroutine
            }

            // Built with an empty title because no ad is known yet; the failure event below reuses
            // this same object.
            val feedAdExtendInfo = FeedAdExtendInfo(
                AD_PLAT_ADSEYE,
                "",
                placementId,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )

            BuryPointManager.postEvent(
                "request",
                "feedAd_apply",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
            )

            // 2. 缓存未命中，串联发起网络请求
            askAdRequest(
                placementId,
                object : NativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        // Reads back the cache entry that onADLoaded stored just before calling
                        // this.
                        val dtoToDomain = getNativeAd(placementId)?.toDTO()?.dtoToDomain()

                        // Title is preferred, then description, then empty; for example, an empty
                        // title with description "Sale" gives "Sale".
                        val feedAdExtendInfo = FeedAdExtendInfo(
                            AD_PLAT_ADSEYE,
                            dtoToDomain?.title?.takeIf { it.isNotEmpty() } ?: dtoToDomain?.description?.takeIf { it.isNotEmpty() } ?: "",
                            placementId,
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )

                        // 上报埋点-成功
                        BuryPointManager.postEvent(
                            "back",
                            "feedAd_reback",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                        )

                        // Tracking is posted even if the caller has cancelled; this check only
                        // keeps a cancelled continuation from being resumed.
                        if (!continuation.isActive) return

                        if (dtoToDomain != null) {
                            continuation.resume(Result.success(dtoToDomain), null)
                        } else {
                            // 极端情况：网络回调成功，但本地缓存却无法转换成对象
                            continuation.resume(Result.failure(Exception("Ad loaded but no valid cache")), null)
                        }
                    }

                    override fun onNativeAdLoadFail(desc: String, code: Int, msg: String) {
                        Log.e(TAG, "onNativeAdLoadFail" + desc)

                        // 上报埋点-失败
                        BuryPointManager.postEvent(
                            "lose",
                            "feedAd_lose",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                        )

                        if (!continuation.isActive) return
                        // 网络失败，以失败结果恢复协程
                        val exception = Exception("Ad load failed: $desc (code: $code)")
                        // Failure is delivered as a Result value, not a thrown exception, so
                        // callers handle errors as values.
                        continuation.resume(Result.failure(exception), null)
                    }
                }
            )
        } catch (e: Exception) {
            // 捕获请求发起时可能的同步崩溃
            continuation.resume(Result.failure(e), null)
        }
    }

    /**
     * Converts the cached ad on every call and returns null when nothing is cached for the
     * placement.
     */
    override fun getNativeAdItem(placementId: String): NativeAdItemEntity? {
        Log.e(TAG, "adInfo = ${nativeAdCache[placementId]?.desc}")
        return nativeAdCache[placementId]?.toDTO()?.dtoToDomain()
    }

    /**
     * Drops the entry from both maps without destroying the ad object; destory does that
     * separately.
     */
    override fun removeNativeAd(placementId: String) {
        if (nativeAdCache != null && nativeAdCache.get(placementId) != null) {
            nativeAdCache.remove(placementId)
        }
        if (atNatives != null && atNatives.get(placementId) != null) {
            atNatives.remove(placementId)
        }
    }

    /**
     * Destroys the SDK object only if the entity's extraData holds one under "nativeAd"; the cache
     * entry is left as it is.
     */
    override fun destory(ad: NativeAdItemEntity) {
        ad.extraData?.get("nativeAd")?.let {
            if (it is IMultiAdObject) {
                it.destroy()
            }
        }
    }

    /**
     * Returns an empty string for every position.
     */
    override fun nativeAdPositionIdToPlacementId(position: String): String {
        return ""
    }
}
