/*
 * Suspending extension that forwards uid unchanged to apiVideo.getPusherInfo on the shared
 * RetrofitManager instance.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchPusherInfo(uid: String) = RetrofitManager.instance.apiVideo.getPusherInfo(uid)
