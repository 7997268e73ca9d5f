/*
 * Requests a WeChat Pay order for a blind box, sending the api's current dial ids, the user id and
 * a fixed "android" value.
 */
package com.tormeria.feature.device.dial.js

import com.google.gson.JsonElement
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.api.WearFitService

suspend fun wxPayBlindBox(
    service: WearFitService,
    boxType: Int,
    amount: Float,
    api: BlindBoxJsApi,
    uid: String,
): BaseResult<JsonElement> = service.blindBoxWxPay(
    boxType,
    amount,
    api.currentDialIds,
    uid,
    "android"
)
