/*
 * Suspending call that returns the follow count for a uid as an Int response.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

suspend fun fetchFollowCount(
    uid: String
): IBaseResponse<Int>{
    return RetrofitManager.instance.apiVideo.getFollowCount(uid)
}
