/*
 * Suspends on the shared video API's clearBrowseVideo call and returns its integer-typed response
 * unchanged, with no arguments.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

private suspend fun clearBrowseHistory(): IBaseResponse<Int> =
    RetrofitManager.instance.apiVideo.clearBrowseVideo()
