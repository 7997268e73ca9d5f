/*
 * Suspending call that asks the shared video API client to clear browse videos and returns its Int
 * response unchanged.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchClearBrowseVideo(): IBaseResponse<Int>{
    return RetrofitManager.instance.apiVideo.clearBrowseVideo()
}
