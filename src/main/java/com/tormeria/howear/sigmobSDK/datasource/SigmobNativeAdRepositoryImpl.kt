/*
 * Implements NativeAdRepository over a SigmobNativeAdDataSource passed in at construction. Loading
 * suspends through suspendCancellableCoroutine, while destory and entryAdScenario ignore their
 * arguments and take no action.
 */
package com.tormeria.howear.sigmobSDK.datasource

import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.nativead.repository.NativeAdRepository
import kotlinx.coroutines.suspendCancellableCoroutine

class SigmobNativeAdRepositoryImpl(
    private val dataSource: SigmobNativeAdDataSource
) : NativeAdRepository {
    override suspend fun loadAndGetNativeEntity(
        forceRefresh: Boolean,
        positionId: String
    ): Result<NativeAdItemEntity> {
        return suspendCancellableCoroutine { continuation ->

        }
    }

    override fun destory(ad: NativeAdItemEntity) {
    }

    override fun entryAdScenario(positionId: String, scenarioId: String) {

    }
}
