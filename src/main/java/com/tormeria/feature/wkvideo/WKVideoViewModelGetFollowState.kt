/*
 * Fetches the Boolean follow state for a uid and pushId pair through the API's getFollowSate
 * method, keeping that argument order.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchFollowState(
    uid: String, pushId: String
): IBaseResponse<Boolean>{
    return RetrofitManager.instance.apiVideo.getFollowSate(uid, pushId)
}
