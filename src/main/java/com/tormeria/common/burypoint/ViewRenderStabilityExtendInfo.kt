/*
 * Holds three Long costs, total, cache and request, as mutable values, with launch and session ids
 * passed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class ViewRenderStabilityExtendInfo(
    var cost: Long,
    var cacheCost: Long,
    var requestCost: Long,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(
    launchId = launchId,
    sessionId = sessionId
) {

    /**
     * Prints the three costs followed by both ids.
     */
    override fun toString(): String {
        return "ViewRenderStabilityExtendInfo(cost=$cost, cacheCost=$cacheCost, requestCost=$requestCost, launchId=$launchId, sessionId=$sessionId)"
    }

}
