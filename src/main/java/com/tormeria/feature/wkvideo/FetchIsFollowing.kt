/*
 * Passes uid and pushId, in that order, to getFollowSate and returns the Boolean response
 * unchanged.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

private suspend fun fetchIsFollowing(uid: String, pushId: String): IBaseResponse<Boolean> =
    RetrofitManager.instance.apiVideo.getFollowSate(uid, pushId)
