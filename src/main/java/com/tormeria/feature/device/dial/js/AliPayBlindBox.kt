/*
 * Requests an Alipay order for a blind box from the service, passing the current dial id as a
 * string.
 */
package com.tormeria.feature.device.dial.js

import com.google.gson.JsonElement
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.api.WearFitService

suspend fun aliPayBlindBox(
    service: WearFitService,
    boxType: Int,
    amount: Float,
    currentDialId: Int,
): BaseResult<JsonElement> = service.blindBoxAliPay(boxType, amount, currentDialId.toString())
