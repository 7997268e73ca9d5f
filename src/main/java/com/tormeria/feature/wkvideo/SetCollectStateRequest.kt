/*
 * Sends a collect state change for a video's category collection through the shared video API's
 * setCollectList call, taking every id from the given entity.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity

class SetCollectStateRequest(private val entity: VideoEntity,
                             private val isCollect: Boolean,
                             private val biPosition: String,
                             private val biOriginPosition: String,){
    /**
     * Unlike SetCollectRequest, no location, country or device fields are added. Null entity
     * fields become empty strings, and storeStatus maps true to 1 and false to 0.
     */
    suspend fun execute(): IBaseResponse<Int> {
        return RetrofitManager.instance.apiVideo.setCollectList(mapOf(
            "categoryCollectionId" to (entity.categoryCollectionId ?: ""),
            "storeStatus" to if (isCollect) 1 else 0,
            "expIds" to (entity.expIds ?: ""),
            "traceId" to (entity.traceId ?: ""),
            "sceneId" to (entity.sceneId ?: ""),
            "itemId" to (entity.itemId ?: ""),
            "position" to biPosition,
            "originPosition" to biOriginPosition
        ))
    }
}
