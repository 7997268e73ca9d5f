/*
 * Records an AI search entry by its search id, with the launch and session ids.
 */
package com.tormeria.common.burypoint

class AiSearchEnterExtendInfo(var searchId: String, launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "AiSearchEnterExtendInfo(searchId=$searchId, launchId=$launchId, sessionId=$sessionId)"
    }
}
