/*
 * Suspending extension that passes scene straight to apiVideo.getReportCount and returns its
 * result.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchReportCount(scene: String) = RetrofitManager.instance.apiVideo.getReportCount(scene)
