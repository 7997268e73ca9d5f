/*
 * Holds a placement id and platform tag with typed MediatomRequestExtras, and passes the launch
 * and session ids up to BaseExtendInfo.
 */
package com.tormeria.howear.redwhale

import com.tormeria.common.burypoint.BaseExtendInfo

class MediatomRequestExtendInfo(
    var placementId: String ,
    var plat: String ,
    var extras: MediatomRequestExtras ,
    launchId: String ,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // The template inserts the result of extras.toString() unquoted.
        return "MediatomRequestExtendInfo(extras=$extras, plat=$plat, placementId=$placementId, launchId=$launchId, sessionId=$sessionId)"
    }
}
