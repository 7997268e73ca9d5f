/*
 * Fetches homepage channel lists with one suspending call to the shared Retrofit video API.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.HomepageChannelList

/**
 * Returns the response wrapper as it comes back.
 */
suspend fun fetchHomepageChannelList(): IBaseResponse<List<HomepageChannelList>> {
    return RetrofitManager.getInstance().apiVideo.getHomepageChannelList()
}
