/*
 * Sends one browse record for a video: the stored user id, the stop time and the entity's tracking
 * fields are packed into a BrowseVideo body and posted through the shared video API.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.BrowseVideo
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.UserDao

class SaveBrowseVideoRequest(private val entity: VideoEntity?,
                             private val browseStopTime: Long){
    /**
     * A null entity still sends a request, with all its fields null; the Long stop time is
     * narrowed with toInt, so 3_000_000_000 becomes -1294967296.
     */
    suspend fun execute(): IBaseResponse<Int> {
        return RetrofitManager.instance.apiVideo.saveBrowseVideo(
            BrowseVideo(
            UserDao.getUid(),
            entity?.id,
            browseStopTime.toInt(),
            entity?.expIds,
            entity?.traceId,
            entity?.sceneId,
            entity?.itemId))
    }
}
