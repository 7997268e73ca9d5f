/*
 * Requests the follow list for userId in a single call with no paging arguments, returning the
 * wrapped FollowEntity list unchanged.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.FollowEntity

private suspend fun fetchWholeFollowList(userId: String): IBaseResponse<List<FollowEntity>> =
    RetrofitManager.instance.apiVideo.getFollowUserList(userId)
