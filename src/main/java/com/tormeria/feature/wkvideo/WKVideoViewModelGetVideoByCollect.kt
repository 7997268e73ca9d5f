/*
 * Returns one page of collection cId's videos. When no page is given, it first asks the server
 * which page holds item id.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoPage

suspend fun fetchVideoByCollect(page: Int?, cId: String, id: String): IBaseResponse<VideoPage> {
    var pageNum = page
    if (pageNum == null) {
        val response = RetrofitManager.getInstance().apiVideo.getCollectPage(cId, id)
        if (response.isSuccess) {
            // If that lookup fails, pageNum stays null and null is passed on.
            pageNum = response.data
        }
    }
    return RetrofitManager.getInstance().apiVideo.getVideoByCid(cId, pageNum)
}
