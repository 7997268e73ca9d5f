package com.tormeria.common.network.entity

import com.google.gson.JsonObject
import com.tormeria.common.burypoint.CommonInfo

/**
 * One analytics event as it is uploaded: what happened (type, name), on which page, when (ms),
 * its own details (extend) and the app's and device's common details.
 */
data class BurryPointEntity(
    var actionId: String,
    var actionType: String,
    var actionName: String,
    var pageId: String,
    var sourcePageId: String,
    var currTime: Long,
    var extend: JsonObject,
    var common: CommonInfo
)
