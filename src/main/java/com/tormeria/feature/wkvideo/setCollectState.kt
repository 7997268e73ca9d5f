/*
 * Sends a VideoEntity's collect state to apiVideo.setCollectList, taking the ids and tracking
 * fields from the entity. Unlike fetchSetCollect, it adds no location or device fields.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity

suspend fun fetchSetCollectState(
    entity: VideoEntity,
    isCollect: Boolean,
    biPosition: String?, biOriginPosition: String?
): IBaseResponse<Int> {
    val map = mapOf<String, Any?>(
        "categoryCollectionId" to (entity.categoryCollectionId ?: ""),
        "storeStatus" to if (isCollect) 1 else 0,
        "expIds" to (entity.expIds ?: ""),
        "traceId" to (entity.traceId ?: ""),
        "sceneId" to (entity.sceneId ?: ""),
        "itemId" to (entity.itemId ?: ""),
        "position" to biPosition,
        "originPosition" to biOriginPosition
    )

    return RetrofitManager.getInstance().apiVideo.setCollectList(map)
}
