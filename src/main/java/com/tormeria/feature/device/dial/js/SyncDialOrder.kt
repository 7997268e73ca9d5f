/*
 * Syncs a dial order with the service by order number, wrapped in a SyncOrder request whose second
 * field is always "1".
 */
package com.tormeria.feature.device.dial.js

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.api.WearFitService
import com.tormeria.common.network.entity.BasicRequest

suspend fun syncDialOrder(service: WearFitService, orderNo: String): BaseResult<String> =
    service.syncDialOrder(BasicRequest.SyncOrder(orderNo, "1"))
