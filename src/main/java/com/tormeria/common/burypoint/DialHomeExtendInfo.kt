/*
 * Carries a title name for a dial home event, with the launch and session ids kept by
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class DialHomeExtendInfo(
    val titlename: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "DialHomeExtendInfo(titlename=$titlename, launchId=$launchId, sessionId=$sessionId)"
    }
}
