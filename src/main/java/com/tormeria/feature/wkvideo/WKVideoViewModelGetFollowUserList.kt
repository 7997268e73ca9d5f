/*
 * Suspending WKVideoViewModel extension that forwards userId unchanged to
 * apiVideo.getFollowUserList.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchFollowUserList(userId: String) =
    RetrofitManager.instance.apiVideo.getFollowUserList(userId)
