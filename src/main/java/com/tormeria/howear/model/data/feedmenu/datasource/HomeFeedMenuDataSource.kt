/*
 * Fetches the home feed menu over the network for a list of home-page parameters, and logs both
 * the request and the response under the MENU tag.
 */
package com.tormeria.howear.model.data.feedmenu.datasource

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.feedmenu.FeedMenuEntity
import com.tormeria.common.network.logger.CommonNetworkLogger

class HomeFeedMenuDataSource {

    suspend fun fetchMenuFromNetwork(param: List<BasicRequest.HomePageParam>): List<FeedMenuEntity>{
        CommonNetworkLogger.getInstance().print("MENU", "startRequest,param = $param")

        val result = RetrofitManager
            .getInstance()
            .newOperate
            .getFeedMenu(BasicRequest.HomePageRequestParam(param))
        CommonNetworkLogger.getInstance().print("MENU", "fetchMenuFromNetwork,result = $result")
        // Returns the response's data list as it is, and any failure of the call propagates to the
        // caller.
        return result.data
    }
}
