/*
 * Forwards pusherId and pageNum to apiVideo.getPusherCollectionList; the third argument is always
 * the constant 20, so callers cannot change it.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchPusherCollectionList(
    pusherId: String, pageNum: Int
) = RetrofitManager.instance.apiVideo.getPusherCollectionList(pusherId, pageNum, 20)
