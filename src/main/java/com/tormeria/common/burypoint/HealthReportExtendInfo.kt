/*
 * Records the source of a health report event as a mutable Int, with launch and session IDs kept
 * by BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class HealthReportExtendInfo(
    var source: Int,// 来源
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "HealthReportExtendInfo(source=$source,launchId=$launchId, sessionId=$sessionId)"
    }
}
