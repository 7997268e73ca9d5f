/*
 * Loads a page of the collection video list with a fixed page size, so callers pass only the page
 * number and type.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoTotalEntity

suspend fun fetchCollectionVideoList(
    pageNum: Int, type: Int
): IBaseResponse<VideoTotalEntity> {
    // Page size of 20 entries
    return RetrofitManager.instance.apiVideo.getCollectionList(
        pageNum, 20, type
    )
}
