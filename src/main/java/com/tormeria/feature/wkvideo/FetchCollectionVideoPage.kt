/*
 * Fetches one collection page through the shared video API, passing pageNum and type through with
 * a fixed 20 between them.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoTotalEntity

private suspend fun fetchCollectionVideoPage(pageNum: Int, type: Int): IBaseResponse<VideoTotalEntity> =
    RetrofitManager.instance.apiVideo.getCollectionList(pageNum, 20, type)
