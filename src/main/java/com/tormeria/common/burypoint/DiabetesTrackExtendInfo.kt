/*
 * Carries a source number and a tab name for one diabetes-tracking event; launchId and sessionId
 * must be given.
 */
package com.tormeria.common.burypoint

class DiabetesTrackExtendInfo (source: Int = 0,tab :String = "",launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    var source = source
    var tab = tab

    override fun toString(): String {
        return "DiabetesTrackExtendInfo(source=$source, tab=$tab)"
    }
}
