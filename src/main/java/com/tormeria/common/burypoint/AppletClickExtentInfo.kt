/*
 * Records an applet click by its URL, with launch and session ids kept in BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class AppletClickExtentInfo(var appletUrl: String, launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
      return "AppletClickExtentInfo(appletUrl=$appletUrl, launchId=$launchId, sessionId=$sessionId)"
    }
}
