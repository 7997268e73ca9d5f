/*
 * Wraps the AnyThink ATNative native ad SDK behind INativeAdDataSource. It keeps two maps keyed by
 * placement ID: one holds the ATNative loader and one holds the loaded NativeAd. makeAdRequest and
 * askAdRequest each create a loader and attach a listener that checks the SDK's ready status,
 * stores the ad and then forwards success or failure to the caller's listener. loadAd returns a
 * cached ad right away; otherwise it posts tracking events and suspends until askAdRequest
 * answers. The lookup, removal and destory methods read or clear the same maps, or release an ad
 * carried inside an entity.
 */
package com.tormeria.howear.model.data.nativead.takuSDK.datasource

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
import com.tormeria.howear.model.data.nativead.takuSDK.convert.dtoToDomain
import com.tormeria.howear.model.data.nativead.takuSDK.convert.nativeAdPositionIdToTakuPlacementId
import com.tormeria.howear.model.data.nativead.takuSDK.convert.toDTO
import com.tormeria.howear.sharevm.adsource.INativeAdDataSource

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *
 * TopOnSDK 广告SDK
 * 优先使用直接获得广告缓存 getNativeAd, placementId.
 * 当还未有缓存时, 请用askAdRequest 请求
 * 做好监听处理
 * 可以使用协程 loadAd(placementId) 已封装 ，获取回调后解析缓存
 *
 *
 */

class TakuNativeAdDataSource constructor():INativeAdDataSource {

    private val TAG = "TakuNativeAd"

    /**
     * Loader per placement ID. isNativesReady asks this loader for its status, so readiness stays
     * false for any placement that has no entry here.
     */
    private val atNatives = mutableMapOf<String, ATNative>()  // cache
    /**
     * Loaded ad per placement ID. isAdReady, getNativeAd, getNativeAdItem and the fast path of
     * loadAd read only from this map.
     */
    private val nativeAdCache = mutableMapOf<String, NativeAd>()  // cache

    /**
     * When isRefresh is false and an ad is already cached, the caller is told at once that the ad
     * loaded, and no request is sent. Otherwise both entries are cleared and a new request starts.
     * Example: two calls with isRefresh=false; the second is answered from the cache.
     */
    fun makeAdRequest(
        isRefresh: Boolean = false,
        placementId: String,
        atNativeNetworkListener: ATNativeNetworkListener
    ) {
        // 请求 广告

        if (!isRefresh&&nativeAdCache.containsKey(placementId)) {
            atNativeNetworkListener.onNativeAdLoaded()
        } else {

            CommonNetworkLogger.getInstance().print("AD", "placementId = $placementId")
            // Clearing both entries first means that, while the request is in flight, isAdReady
            // returns false and getNativeAd returns null.
            nativeAdCache.remove(placementId)
            atNatives.remove(placementId)

            val atNative = ATNative(MyApp.getApplication(), placementId, null)
            // The loader is stored before the request, so the isNativesReady check inside the
            // listener finds it.
            atNatives[placementId] = atNative
            atNative.setAdListener(object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    // A load callback whose loader status is not ready is turned into a failure
                    // with code 10086, and nothing is cached.
                    if (!isNativesReady(placementId)) {
                        atNativeNetworkListener.onNativeAdLoadFail(object : AdError("", "", "", "") {
                            override fun getCode(): String = "10086"
                            override fun getPlatformCode(): String = "10086"
                            override fun getPlatformMSG(): String = "Ad loaded but not ready"
                            override fun getDesc(): String = "广告已加载但未准备好"
                            override fun toString(): String = "${getCode()}: ${getDesc()}"
                        })
                        return
                    }
                    val nativeAd = atNative.getNativeAd()
                    Log.e(TAG, "ATNative.getNativeAd = " + nativeAd?.adMaterial?.toString())
                    // If the SDK gives back a null ad, nothing is cached, but the caller is still
                    // told it loaded. Callers should read getNativeAd and handle null.
                    nativeAd?.let {
                        nativeAdCache.put(placementId, it)
                    }
                    atNativeNetworkListener.onNativeAdLoaded()
                }

                override fun onNativeAdLoadFail(error: AdError?) {
                    atNativeNetworkListener.onNativeAdLoadFail(error)
                }

            })

            // The listener is attached before this call, so the result of this request always goes
            // to it.
            atNative.makeAdRequest()
        }

    }


    /**
     * Reads only what a previous load stored and never starts a request.
     */
    fun getNativeAd(placementId: String): NativeAd? {
        Log.e(TAG, "ad.networkFirmId = " + nativeAdCache[placementId]?.getAdInfo()?.toString())
        return nativeAdCache[placementId]
    }

    /**
     * Passes straight through to the SDK's static scenario call and does not touch either map.
     */
    fun entryAdScenario(placementId: String, scenarioId: String) {
        ATNative.entryAdScenario(placementId, scenarioId)
    }

    /**
     * Returns false when no loader is stored for the placement, or when its status or isReady is
     * null.
     */
    fun isNativesReady(placementId: String): Boolean {
        Log.e(TAG, "atNatives[placementId] = " + atNatives[placementId])
        Log.e(TAG, "atNatives[placementId]?.checkAdStatus() = " + atNatives[placementId]?.checkAdStatus())
        return atNatives[placementId]?.checkAdStatus()?.isReady ?: false
    }

    /**
     * Checks only whether a NativeAd is stored, not the SDK's ready status. It can differ from
     * isNativesReady, for example when askAdRequest cached an ad without storing a loader.
     */
    override fun isAdReady(placementId: String): Boolean{

        LogUtils.e(TAG, "nativeAdCache[placementId] = " + nativeAdCache[placementId])
        return nativeAdCache[placementId] != null
    }

    /**
     * Unlike makeAdRequest, this always sends a request and ignores any cached ad. It does not put
     * the new loader into atNatives first, and it rejects native express ads.
     */
    fun askAdRequest(placementId: String, atNativeNetworkListener: ATNativeNetworkListener) {

        // 请求 广告

        CommonNetworkLogger.getInstance().print("AD", "placementId = $placementId")
        val atNative = ATNative(MyApp.getApplication(), placementId, null)
        atNative.setAdListener(object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                if (!atNative.checkAdStatus()?.isReady!!) {
                    atNativeNetworkListener.onNativeAdLoadFail(object : AdError("", "", "", "") {
                        override fun getCode(): String = "10086"
                        override fun getPlatformCode(): String = "10086"
                        override fun getPlatformMSG(): String = "Ad loaded but not ready"
                        override fun getDesc(): String = "广告已加载但未准备好"
                        override fun toString(): String = "${getCode()}: ${getDesc()}"
                    })
                    return
                }
                val nativeAd = atNative.getNativeAd()


                Log.e(TAG,  "ATNative.getNativeAd = " + nativeAd)
                // Only a non-null ad that is not native express gets cached. A null ad or an
                // express ad is reported as failure code 10087, and any ad already cached for the
                // placement stays in place.
                if (nativeAd != null && !nativeAd.isNativeExpress){

                    nativeAdCache.remove(placementId)
                    nativeAdCache[placementId] = nativeAd
                    // The new loader replaces an existing entry only. If the placement had no
                    // loader, atNatives stays without it, so isNativesReady returns false even
                    // though the ad is cached.
                    if (atNatives[placementId] != null) {
                        atNatives.remove(placementId)
                        atNatives[placementId] = atNative
                    }
                    atNativeNetworkListener.onNativeAdLoaded()
                }else{
                    atNativeNetworkListener.onNativeAdLoadFail(object : AdError("", "", "", "") {
                        override fun getCode(): String = "10087"
                        override fun getPlatformCode(): String = "10087"
                        override fun getPlatformMSG(): String = "Ad loaded but is Native Express Ad"
                        override fun getDesc(): String = "广告已加载但为模版广告"
                        override fun toString(): String = "${getCode()}: ${getDesc()}"
                    })
                }

            }

            override fun onNativeAdLoadFail(error: AdError?) {
                atNativeNetworkListener.onNativeAdLoadFail(error)
            }

        })
        atNative.makeAdRequest()
    }

    /**
     * A cached ad that converts into an entity is returned at once. If not, a "feedAd_apply" event
     * is posted, askAdRequest starts, and the coroutine suspends until one of its callbacks
     * resumes it. Load errors arrive as Result.failure and are never thrown.
     */
    override suspend fun loadAd(placementId: String): Result<NativeAdItemEntity> {

        return suspendCancellableCoroutine { continuation ->
            try {
                val nativeAd = getNativeAd(placementId)
                val resultEntity =
                    nativeAd?.toDTO()?.dtoToDomain()
                // The conversion can yield null even when an ad is cached; in that case the code
                // also falls through to a network request.
                if (resultEntity != null) {
                        continuation.resume(Result.success(resultEntity), null)
                } else {
                    // Built once with an empty title. The failure callback below reuses this
                    // object for its "feedAd_lose" event.
                    val feedAdExtendInfo = FeedAdExtendInfo(
                        adSource = "TopOn",
                        adTitle = "",
                        adThirdId = placementId,
                        launchId = BuryPointManager.launchId,
                        sessionId = BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "request",
                        "feedAd_apply",
                        "homePage",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                    )
                    askAdRequest(placementId, object : ATNativeNetworkListener {
                        override fun onNativeAdLoaded() {
                            val nativeAd = getNativeAd(placementId)
                            val resultEntity =
                                nativeAd?.toDTO()?.dtoToDomain()
                            // Uses the title if it is not empty, else the description if that is
                            // not empty, else "". Example: title "" and description "Sale" give
                            // "Sale".
                            val adTitle: String? =
                                if (!resultEntity?.title.isNullOrEmpty()) resultEntity?.title else (if (!resultEntity?.description.isNullOrEmpty()) resultEntity?.description else "")
                            val feedAdExtendInfo = FeedAdExtendInfo(
                                adSource = "TopOn",
                                adTitle = adTitle,
                                adThirdId = placementId,
                                launchId = BuryPointManager.launchId,
                                sessionId = BuryPointManager.sessionId
                            )
                            BuryPointManager.postEvent(
                                "back",
                                "feedAd_reback",
                                "homePage",
                                BuryPointManager.sourcePageId,
                                System.currentTimeMillis(),
                                GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                            )

                            // If the coroutine was cancelled while the request was in flight, it
                            // is not resumed. The "feedAd_reback" event above is still posted.
                            if (continuation.isActive) {
                                if (resultEntity != null) {
                                    continuation.resume(Result.success(resultEntity), null)
                                } else {
                                    // The SDK reported a load, but the cache holds no ad that
                                    // converts, for example because the conversion returned null.
                                    continuation.resume(Result.failure(Exception("Ad loaded but no valid cache")), null)
                                }
                            }
                        }

                        override fun onNativeAdLoadFail(error: AdError?) {
                            Log.e(TAG, "onNativeAdLoadFail" + error?.desc)
                            // This event reuses the extend info built before the request, so its
                            // adTitle is always empty.
                            BuryPointManager.postEvent(
                                "lose",
                                "feedAd_lose",
                                "homePage",
                                BuryPointManager.sourcePageId,
                                System.currentTimeMillis(),
                                GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                            )

                            if (continuation.isActive) {
                                continuation.resume(
                                    Result.failure(Exception("Ad load failed: ${error?.desc} (code: ${error?.code})")),
                                    null
                                )
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                // An exception thrown directly in this block, for example during the cached
                // conversion or while starting the request, becomes Result.failure instead of
                // escaping loadAd.
                continuation.resume(Result.failure(e), null)
            }
        }

    }

    /**
     * Converts the cached ad again on every call. Returns null when no ad is cached or the
     * conversion returns null.
     */
    override fun getNativeAdItem(placementId: String): NativeAdItemEntity?{
        Log.e(TAG, "adInfo = " + nativeAdCache[placementId]?.getAdInfo()?.networkFirmId)

        return nativeAdCache[placementId]?.toDTO()?.dtoToDomain()
    }

    override fun nativeAdPositionIdToPlacementId(position: String):String{
        // An empty or null position returns "" without calling the mapping function.
        if (TextUtils.isEmpty(position)) {
            return ""
        }
        return nativeAdPositionIdToTakuPlacementId(position)
    }

    /**
     * Removes the placement from both maps, so a later makeAdRequest with isRefresh false fetches
     * a new ad. It does not call destory on the removed ad.
     */
    override fun removeNativeAd(placementId:String){
        nativeAdCache[placementId]?.apply {
            nativeAdCache.remove(placementId)
        }
        atNatives[placementId]?.apply {
            atNatives.remove(placementId)
        }
    }
    
    /**
     * Acts only when extraData holds a NativeAd under the key "nativeAd"; a missing map or any
     * other value is ignored. The ad is released but not removed from nativeAdCache.
     */
    override fun destory(ad: NativeAdItemEntity){
        ad.extraData?.apply {
            if (this["nativeAd"] != null) {
                if (this["nativeAd"] is NativeAd) {
                    val nativeAd = this["nativeAd"] as NativeAd
                    nativeAd.destory()
                }
            }
        }
    }

}
