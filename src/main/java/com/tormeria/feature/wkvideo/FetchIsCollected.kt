/*
 * Passes cId to the video API's getCollectState call and returns its Boolean response as is.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager

private suspend fun fetchIsCollected(cId: String): IBaseResponse<Boolean> =
    RetrofitManager.instance.apiVideo.getCollectState(cId)
