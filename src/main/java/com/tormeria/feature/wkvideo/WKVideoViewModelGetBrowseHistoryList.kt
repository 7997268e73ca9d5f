/*
 * Loads one page of browse history from the video API, so callers supply only the page number.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoTotalEntity

/**
 * pageNum is forwarded untouched, so callers must use whatever page numbering the API method
 * takes.
 */
suspend fun fetchBrowseHistoryList(
    pageNum: Int
): IBaseResponse<VideoTotalEntity>{
    // Page size of 50 entries
    return RetrofitManager.instance.apiVideo.getBrowseHistoryList(
        pageNum, 50
    )
}
