/*
 * Records an optional mode and persona alongside the launch and session ids.
 */
package com.tormeria.common.burypoint

class DailySportSelectionExtendInfo(
    var mode: String?,
    var persona: String?,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    /**
     * A null mode or persona prints as the text null.
     */
    override fun toString(): String {
        return "DailySportSelectionExtendInfo(mode=$mode, persona=$persona, launchId=$launchId, sessionId=$sessionId)"
    }
}
