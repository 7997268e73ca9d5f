/*
 * Asks the video API to record a share for the given category id and returns its Boolean response.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

/**
 * 根据categoryId分享视频
 */
suspend fun fetchShareCategoryCount(categoryId: String): IBaseResponse<Boolean> {
    return RetrofitManager.getInstance().apiVideo.shareCategoryCount(categoryId)
}
