/*
 * Sends the category id and visibility value as one params object to the video API's visibility
 * update.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.UpdateVideoVisibilityParams

/**设置视频可见范围 */
suspend fun fetchUpdateVideoVisibility(categoryId: Int, categoryVisibility: String): IBaseResponse<Boolean?> {
    // The response goes back to the caller as it is, without its value being checked.
    return RetrofitManager.getInstance().apiVideo.updateVideoVisibility(
        UpdateVideoVisibilityParams(
            categoryId,
            categoryVisibility
        )
    )
}
