/*
 * Forwards pushId and pageNum to apiVideo.getPusherVideoList; the third argument is always the
 * constant 20, so callers cannot change it.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchPusherVideoList(
    pushId: String, pageNum: Int
) = RetrofitManager.instance.apiVideo.getPusherVideoList(pushId, pageNum, 20)
