/*
 * Records leaving an AI search by its search id and a duration, with launch and session ids kept
 * in BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class AiSearchExitExtendInfo(var searchId: String, var duration: Long,
                             launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "AiSearchExitExtendInfo(searchId=$searchId, duration=$duration, launchId=$launchId, sessionId=$sessionId)"
    }
}
