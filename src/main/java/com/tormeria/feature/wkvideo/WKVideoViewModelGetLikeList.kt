/*
 * Forwards pageNum to apiVideo.getLikeList, with the second argument always fixed at 20.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchLikeList(pageNum: Int) =
    RetrofitManager.instance.apiVideo.getLikeList(pageNum, 20)
