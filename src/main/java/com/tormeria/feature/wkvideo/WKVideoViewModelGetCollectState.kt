/*
 * Queries the video API's collect state for the given cId and returns the wrapped Boolean response
 * as is.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchCollectState(
    cId: String
): IBaseResponse<Boolean>{
    return RetrofitManager.instance.apiVideo.getCollectState(cId)
}
