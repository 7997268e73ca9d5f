/*
 * Passes uid to the video API's getFansCount call and returns its wrapped pusher-status response
 * unchanged, without reading it.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.PusherStatusEntity

private suspend fun fetchFansPusherStatus(uid: String): IBaseResponse<PusherStatusEntity> =
    RetrofitManager.instance.apiVideo.getFansCount(uid)
