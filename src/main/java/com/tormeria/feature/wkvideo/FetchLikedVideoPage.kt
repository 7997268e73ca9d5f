/*
 * Fetches one liked-video page through the shared video API, forwarding pageNum with a fixed
 * second argument of 20.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoTotalEntity

private suspend fun fetchLikedVideoPage(pageNum: Int): IBaseResponse<VideoTotalEntity> =
    RetrofitManager.instance.apiVideo.getLikeList(pageNum, 20)
