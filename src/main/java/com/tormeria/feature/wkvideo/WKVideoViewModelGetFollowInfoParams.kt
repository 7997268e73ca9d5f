/*
 * Requests the FollowDialogParams for a pushId from the video API and returns the wrapped response
 * without inspecting it.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.FollowDialogParams

suspend fun fetchFollowInfoParams(pushId: String): IBaseResponse<FollowDialogParams>{
    return RetrofitManager.instance.apiVideo.getFollowInfoParams(pushId)
}
