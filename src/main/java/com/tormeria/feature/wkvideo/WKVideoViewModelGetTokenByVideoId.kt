/*
 * Suspending extension that passes itemId unchanged to apiVideo.getTokenByItemId and returns that
 * call's result.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchTokenByVideoId(itemId: String) =
    RetrofitManager.instance.apiVideo.getTokenByItemId(itemId)
