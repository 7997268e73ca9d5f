/*
 * Sends the body unchanged to the video API's dial info call, and callers must check the response
 * and catch exceptions.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoDialInfoData

suspend fun fetchVideoWatchDialInfo(body: Map<String, Any?>): IBaseResponse<VideoDialInfoData> {
    return RetrofitManager.getInstance().apiVideo.getVideoWatchDialInfo(body)
}
