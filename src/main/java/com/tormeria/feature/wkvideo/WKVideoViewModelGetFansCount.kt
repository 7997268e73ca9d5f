/*
 * Fetches the fans count for a uid from the video API; the result arrives as a PusherStatusEntity,
 * not a bare number.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.PusherStatusEntity

suspend fun fetchFansCount(uid: String): IBaseResponse<PusherStatusEntity> {
    return RetrofitManager.instance.apiVideo.getFansCount(uid)
}
