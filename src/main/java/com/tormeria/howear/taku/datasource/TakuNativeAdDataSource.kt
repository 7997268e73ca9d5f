/*
 * Supplies native feed ads for each placement id by wrapping the ad SDK's ATNative loader behind
 * INativeAdDataSource. Two maps keyed by placement id hold the shared state: atNatives keeps the
 * loader and nativeAdCache keeps the loaded NativeAd, which getNativeAd, isAdReady and
 * getNativeAdItem read. loadAd is the suspend entry point. It returns a cached ad converted
 * through toDTO and dtoToDomain, or it posts a request event, runs askAdRequest and resumes after
 * posting a return or loss event. makeAdRequest is a callback variant that uses the cache unless
 * forced. removeNativeAd drops both entries so the next load goes to the network.
 */
package com.tormeria.howear.taku.datasource

import android.text.TextUtils
import android.util.Log
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FeedAdExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.sharevm.adsource.INativeAdDataSource
import com.tormeria.howear.taku.convert.dtoToDomain
import com.tormeria.howear.taku.convert.nativeAdPositionIdToTakuPlacementId
import com.tormeria.howear.taku.convert.toDTO
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TakuNativeAdDataSource : INativeAdDataSource {

    /**
     * One loader per placement. makeAdRequest replaces it on every fresh request, and
     * isNativesReady asks it for checkAdStatus.
     */
    val atNatives: MutableMap<String, ATNative> = mutableMapOf()
    /**
     * A put replaces any earlier ad for the key. A present key is what isAdReady treats as ready.
     */
    val nativeAdCache: MutableMap<String, NativeAd> = mutableMapOf()//只保存一个实例
    val TAG = "TakuNativeAd"

    /**
     * On a cache hit with forceRefresh false, the listener is told the ad loaded at once, with no
     * request and no readiness check.
     */
    fun makeAdRequest(forceRefresh: Boolean=false, placementId:String, listener: ATNativeNetworkListener) {
        if (!forceRefresh && nativeAdCache.containsKey(placementId)) {
            listener.onNativeAdLoaded()
            return
        }
        CommonNetworkLogger.getInstance().print("AD", "placementId = $placementId")
        // Both entries are cleared before the new loader exists, so isAdReady stays false until
        // this request succeeds, and a failed request leaves no old ad behind.
        nativeAdCache.remove(placementId)
        atNatives.remove(placementId)
        val atNative = ATNative(MyApp.getApplication(), placementId, null)
        // The loader is stored before the request so that isNativesReady, called from the success
        // callback, finds it.
        atNatives.put(placementId, atNative)
        atNative.setAdListener(object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                // Success from the SDK is checked again against checkAdStatus. If it is not ready,
                // the caller gets a locally built AdError with code "10086" and nothing is cached.
                if (!isNativesReady(placementId)) {
                    listener.onNativeAdLoadFail(object : AdError("","","","") {
                        override fun getCode(): String {
                            return "10086"
                        }

                        override fun getPlatformCode(): String {
                            return "10086"
                        }

                        override fun getPlatformMSG(): String {
                            return "Ad loaded but not ready"
                        }

                        override fun getDesc(): String {
                            return "广告已加载但未准备好"
                        }

                        override fun toString(): String {
                            return "${getCode()}: ${getDesc()}"
                        }
                    })
                    return
                }
                // If getNativeAd returns null, nothing is cached but the listener still hears
                // onNativeAdLoaded, so callers must check getNativeAd for null.
                val nativeAd = atNative.getNativeAd()
                Log.e(TAG, "ATNative.getNativeAd = ${nativeAd?.getAdMaterial()?.toString()}")
                nativeAd?.let {
                    nativeAdCache.put(placementId, it)
                }
                listener.onNativeAdLoaded()
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                listener.onNativeAdLoadFail(adError)
            }
        })
        atNative.makeAdRequest()
    }

    /**
     * Reading does not remove the ad, so the same instance comes back until removeNativeAd runs or
     * a new load replaces it.
     */
    fun getNativeAd(placementId:String) : NativeAd? {
        Log.e(TAG, "ad.networkFirmId = ${nativeAdCache.get(placementId)?.getAdInfo()?.toString()}")
        return nativeAdCache.get(placementId)
    }

    /**
     * Forwards to the SDK's static call and touches neither map.
     */
    fun entryAdScenario(placementId:String, scenarioId: String) {
        ATNative.entryAdScenario(placementId, scenarioId)
    }

    /**
     * True only when a loader exists for the placement and its status reports isReady. A missing
     * loader or a null status gives false.
     */
    fun isNativesReady(placementId: String): Boolean {
        Log.e(TAG, "atNatives[placementId] = ${atNatives[placementId]}")
        Log.e(TAG, "atNatives[placementId]?.checkAdStatus() = ${atNatives[placementId]?.checkAdStatus()}")
        atNatives[placementId]?.checkAdStatus()?.let {
            if (it.isReady) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the cache, not the loader, so it can differ from isNativesReady for the same
     * placement.
     */
    override fun isAdReady(placementId: String): Boolean {
        LogUtils.e(TAG, "nativeAdCache[placementId] = ${nativeAdCache[placementId]}")
        return nativeAdCache[placementId] != null
    }

    /**
     * Unlike makeAdRequest, this ignores the cache and builds a new loader on every call. Cached
     * state changes only when the load succeeds with a non-express ad.
     */
    fun askAdRequest(placementId: String,listener: ATNativeNetworkListener) {
        CommonNetworkLogger.getInstance().print("AD", "placementId = $placementId")
        val atNative = ATNative(MyApp.getApplication(), placementId, null)
        atNative.setAdListener(object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                if (!atNative.checkAdStatus()?.isReady!!) {
                    listener.onNativeAdLoadFail(object : AdError("","","","") {
                        override fun getCode(): String {
                            return "10086"
                        }

                        override fun getPlatformCode(): String {
                            return "10086"
                        }

                        override fun getPlatformMSG(): String {
                            return "Ad loaded but not ready"
                        }

                        override fun getDesc(): String {
                            return "广告已加载但未准备好"
                        }

                        override fun toString(): String {
                            return "${getCode()}: ${getDesc()}"
                        }
                    })
                    return
                }
                val nativeAd = atNative.getNativeAd()
                Log.e(TAG, "ATNative.getNativeAd = $nativeAd")
                // Null ads and express (template) ads are reported as failures with code "10087",
                // so only non-express ads reach the cache.
                if (nativeAd == null || nativeAd!!.isNativeExpress) {
                    listener.onNativeAdLoadFail(object : AdError("","","","") {
                        override fun getCode(): String {
                            return "10087"
                        }

                        override fun getPlatformCode(): String {
                            return "10087"
                        }

                        override fun getPlatformMSG(): String {
                            return "Ad loaded but is Native Express Ad"
                        }

                        override fun getDesc(): String {
                            return "广告已加载但为模版广告"
                        }

                        override fun toString(): String {
                            return "${getCode()}: ${getDesc()}"
                        }
                    })
                } else {
                    // The new ad overwrites any earlier one for this placement.
                    nativeAdCache.remove(placementId)
                    nativeAdCache.put(placementId, nativeAd)
                    // The loader is swapped in only when the placement already had one. A
                    // placement loaded only through this method gets no atNatives entry, so
                    // isNativesReady returns false for it.
                    if (atNatives[placementId] != null) {
                        atNatives.remove(placementId)
                        atNatives.put(placementId, atNative)
                    }
                    listener.onNativeAdLoaded()
                }
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                listener.onNativeAdLoadFail(adError)
            }
        })
        atNative.makeAdRequest()
    }

    /**
     * Errors come back as a failed Result instead of being thrown. The continuation is resumed
     * exactly once on each path shown.
     */
    override suspend fun loadAd(placementId: String): Result<NativeAdItemEntity> {
        return suspendCancellableCoroutine<Result<NativeAdItemEntity>> { continuation ->
            try{
                // The cache path is taken only when the cached ad converts to a non-null entity.
                // Otherwise control falls through to a network request.
                getNativeAd(placementId)?.toDTO()?.dtoToDomain()?.let {
                    continuation.resume(Result.success(it))
                    return@suspendCancellableCoroutine
                } ?: run {
                    // The title is empty because nothing has loaded yet. This same object is
                    // reused later for the loss event.
                    var feedAdExtendInfo = FeedAdExtendInfo(
                        "TopOn",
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
                    // On success askAdRequest has already put the ad into nativeAdCache, so the
                    // callback reads it back through getNativeAd and converts it.
                    askAdRequest(
                        placementId,
                        object : ATNativeNetworkListener{
                            override fun onNativeAdLoaded() {
                                var nativeAdItemEntity: NativeAdItemEntity? = null
                                getNativeAd(placementId)?.toDTO()?.dtoToDomain()?.let { dataSourceItem ->
                                    nativeAdItemEntity = dataSourceItem
                                }
                                // The title falls back to the description. For example, title ""
                                // and description "Sale" gives "Sale", and both empty gives "".
                                var title = ""
                                nativeAdItemEntity?.let {
                                    if (!it.title.isNullOrEmpty()) {
                                        title = it.title
                                    } else if (!it.description.isNullOrEmpty()) {
                                        title = it.description
                                    }
                                }
                                var feedAdExtendInfo = FeedAdExtendInfo(
                                    "TopOn",
                                    title,
                                    placementId,
                                    BuryPointManager.launchId,
                                    BuryPointManager.sessionId
                                )
                                BuryPointManager.postEvent(
                                    "back",
                                    "feedAd_reback",
                                    "homePage",
                                    BuryPointManager.sourcePageId,
                                    System.currentTimeMillis(),
                                    GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                                )
                                // The return event is posted even after cancellation. This check
                                // only stops resuming a continuation that is no longer active.
                                if (!continuation.isActive) return
                                nativeAdItemEntity?.let { item ->
                                    continuation.resume(Result.success(item))
                                } ?: continuation.resume(Result.failure(Exception("Ad loaded but no valid cache")))
                            }

                            override fun onNativeAdLoadFail(adError: AdError?) {
                                Log.e(TAG, "onNativeAdLoadFail${adError?.getDesc()}")
                                // The loss event carries the request-time info, so its title is
                                // always empty.
                                BuryPointManager.postEvent(
                                    "lose",
                                    "feedAd_lose",
                                    "homePage",
                                    BuryPointManager.sourcePageId,
                                    System.currentTimeMillis(),
                                    GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                                )
                                if (!continuation.isActive) return
                                continuation.resume(Result.failure(Exception("Ad load failed: ${adError?.getDesc()} (code: ${adError?.getCode()})")))
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously inside this block are caught. Anything
                // thrown later inside the listener callbacks does not pass through here.
                continuation.resume(Result.failure(e))
            }
        }
    }

    /**
     * Converts on every call and returns null when nothing is cached for the placement.
     */
    override fun getNativeAdItem(placementId:String) : NativeAdItemEntity? {
        Log.e(TAG, "adInfo = ${nativeAdCache.get(placementId)?.getAdInfo()?.getNetworkFirmId()}")
        return nativeAdCache.get(placementId)?.toDTO()?.dtoToDomain()
    }

    /**
     * Clearing both maps makes isAdReady false and forces makeAdRequest to load again. The
     * NativeAd itself is not destroyed here; destory does that.
     */
    override fun removeNativeAd(placementId: String) {
        nativeAdCache?.let {
            if (it.get(placementId) != null) {
                nativeAdCache.remove(placementId)
            }
        }
        atNatives?.let {
            if (it.get(placementId) != null) {
                atNatives.remove(placementId)
            }
        }
    }

    /**
     * Acts only when extraData holds a NativeAd under the key "nativeAd". Any other value is
     * ignored.
     */
    override fun destory(ad: NativeAdItemEntity) {
        if (ad?.extraData?.get("nativeAd") != null && ad.extraData!!["nativeAd"] is NativeAd) {
            (ad.extraData!!["nativeAd"] as NativeAd).destory()
        }
    }

    override fun nativeAdPositionIdToPlacementId(position: String): String {
        // An empty position returns an empty string without running the conversion.
        if (TextUtils.isEmpty(position)) {
            return ""
        }
        return position.nativeAdPositionIdToTakuPlacementId()
    }
}
