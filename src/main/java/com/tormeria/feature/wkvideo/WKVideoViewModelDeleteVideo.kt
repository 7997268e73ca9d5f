/*
 * Wraps the given video id in DeleteVideoParams and sends that object through the shared video API
 * client as a delete request.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.DeleteVideoParams

suspend fun fetchDeleteVideo(id: Int): IBaseResponse<Boolean>{
    val params = DeleteVideoParams(id)
    return RetrofitManager.instance.apiVideo.deleteVideo(params)
}
