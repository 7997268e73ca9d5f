/*
 * Passes uid to the video API's getFollowCount call and returns its integer response unchanged.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

private suspend fun fetchUserFollowCount(uid: String): IBaseResponse<Int> =
    RetrofitManager.instance.apiVideo.getFollowCount(uid)
