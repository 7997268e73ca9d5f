/*
 * Requests the subscription price shown on the dial detail page and returns a VipPriceModel
 * response.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.user.VipPriceModel

/*获取表盘详情页订阅业务功能价格*/
@Suppress("UNCHECKED_CAST")
suspend fun getDailDetailSubscriptionPrice():IBaseResponse<VipPriceModel>{
    // The body is a new BasicRequest.MembersUserInfo, so callers pass nothing.
    return RetrofitManager.getInstance().apiDevice.getDialDetailSubscriptionPrice(
        BasicRequest.MembersUserInfo()
    ) as IBaseResponse<VipPriceModel>
}
