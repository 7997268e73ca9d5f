/*
 * Suspending extension that takes no arguments and returns the result of
 * apiVideo.getPopularPusherList.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchPopularPusherList() = RetrofitManager.instance.apiVideo.getPopularPusherList()
