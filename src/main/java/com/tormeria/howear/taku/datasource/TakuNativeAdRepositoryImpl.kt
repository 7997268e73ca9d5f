/*
 * Adapts a data source to NativeAdRepository by mapping each position ID to a placement ID and
 * turning the callback-based ad load into a suspend call that returns a Result. A stored ad is
 * returned first unless forceRefresh is set; otherwise a request is made and the loaded ad is read
 * back by placement ID.
 */
package com.tormeria.howear.taku.datasource

import android.util.Log
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.nativead.repository.NativeAdRepository
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.taku.convert.dtoToDomain
import com.tormeria.howear.taku.convert.nativeAdPositionIdToTakuPlacementId
import com.tormeria.howear.taku.convert.toDTO
import kotlinx.coroutines.suspendCancellableCoroutine

class TakuNativeAdRepositoryImpl(private val dataSource: TakuNativeAdDataSource) :
    NativeAdRepository {
    override suspend fun loadAndGetNativeEntity(
        forceRefresh: Boolean,
        positionId: String
    ): Result<NativeAdItemEntity> =
        suspendCancellableCoroutine { continuation ->
            val placementId =nativeAdPositionIdToTakuPlacementId(positionId)
            try {
                // 1. 尝试从缓存获取广告
                val cachedAd =  if (forceRefresh) null else dataSource.getNativeAd(placementId)
                val cachedEntity = cachedAd?.toDTO()?.let { dtoToDomain(it) }
                if (cachedEntity != null) {
                    continuation.resume(Result.success(cachedEntity), null)
                    // Returning here stops a request from also starting after the coroutine has
                    // resumed.
                    return@suspendCancellableCoroutine
                }

                // 2. 无缓存则发起广告请求
                val listener = object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        // The caller may cancel while the request is in flight, so a late callback
                        // must not resume.
                        if (!continuation.isActive) return
                        CommonNetworkLogger.getInstance().print("AD", "onNativeAdLoaded,positionId = " + positionId);
                        CommonNetworkLogger.getInstance().print("AD", "onNativeAdLoaded,placementId = " + placementId);
                        // The callback carries no ad, so it is fetched from the data source again;
                        // a null or unconvertible ad becomes a failure.
                        val loadedAd = dataSource.getNativeAd(placementId)
                        val loadedEntity = loadedAd?.toDTO()?.let { dtoToDomain(it) }
                        if (loadedEntity != null) {
                            continuation.resume(Result.success(loadedEntity), null)
                        } else {
                            continuation.resume(Result.failure(Exception("Ad loaded but no valid cache")), null)
                        }
                    }

                    override fun onNativeAdLoadFail(error: AdError?) {
                        Log.e("ADest", "onNativeAdLoadFail" + error?.desc);
                        if (!continuation.isActive) return
                        // A null error puts "null" into both fields of the message.
                        val errorMsg = "Ad load failed: ${error?.desc} (code: ${error?.code})"
                        continuation.resume(Result.failure(Exception(errorMsg)), null)
                    }

                }

                // forceRefresh is also passed on as isHotLaunch.
                dataSource.makeAdRequest(
                    isHotLaunch = forceRefresh,
                    placementId = placementId,
                    listener = listener
                )

            } catch (e: Exception) {
                // Exceptions from the lookup, conversion or request start become a failure Result
                // instead of propagating.
                continuation.resume(Result.failure(e), null)
            }
        }

    /**
     * Uses the same position-to-placement mapping as loading, so both calls target one placement.
     */
    override fun entryAdScenario(positionId: String, scenarioId: String) {
        val placementId =nativeAdPositionIdToTakuPlacementId(positionId)
        dataSource.entryAdScenario(placementId, scenarioId)
    }

    override fun destory(ad: NativeAdItemEntity) {
    }

}
