/*
 * Wraps an app data load time with launch and session ids, and toString quotes each value.
 */
package com.tormeria.common.burypoint

class AppDataLoadExtendInfo(val load_time : Long,launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "AppDataLoadExtendInfo(load_time='$load_time', launchId='$launchId', sessionId='$sessionId')"
    }
}
