/*
 * Implements INativeAdDataSource with fixed results for any placement: loadAd returns a failed
 * Result, getNativeAdItem returns null and isAdReady returns false. The position mapping ignores
 * its input, and removal and destruction do nothing.
 */
package com.tormeria.howear.sigmobSDK.datasource

import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.sharevm.adsource.INativeAdDataSource

class SigmobNativeAdDataSource : INativeAdDataSource {
    override suspend fun loadAd(placementId: String): Result<NativeAdItemEntity> {
        return Result.failure(Exception("Not implemented"))
    }

    override fun removeNativeAd(placementId: String) {
    }

    override fun getNativeAdItem(placementId: String): NativeAdItemEntity? {
        return null
    }

    override fun isAdReady(placementId: String): Boolean {
        return false
    }

    override fun destory(ad: NativeAdItemEntity) {
    }

    override fun nativeAdPositionIdToPlacementId(position: String): String {
        return ""
    }

}
