/*
 * Requests one browse-history page from the shared video API, forwarding pageNum with a fixed
 * second argument of 50, and returns the wrapped response.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoTotalEntity

private suspend fun fetchBrowseHistoryPage(pageNum: Int): IBaseResponse<VideoTotalEntity> =
    RetrofitManager.instance.apiVideo.getBrowseHistoryList(pageNum, 50)
