/*
 * Builds a BrowseVideo from the stored user id, the stop time and the entity's ids, then sends it
 * and returns the raw response. A null entity still sends a record.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.BrowseVideo
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.UserDao

suspend fun fetchSaveBrowseVideo(entity: VideoEntity?, browseStopTime: Long): IBaseResponse<Int> {
    val browseVideo = BrowseVideo(
        UserDao.getUid(),
        entity?.id,
        browseStopTime.toInt(),
        entity?.expIds,
        entity?.traceId,
        entity?.sceneId,
        entity?.itemId
    )
    return RetrofitManager.getInstance().apiVideo.saveBrowseVideo(browseVideo)
}
