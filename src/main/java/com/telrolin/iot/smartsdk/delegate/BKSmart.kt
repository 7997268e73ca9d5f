/*
 * Shuts down the P2P library, catching any thrown exception so a failing shutdown is logged
 * instead of crashing the caller.
 */
package com.telrolin.iot.smartsdk.delegate

import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.p2p.P2PSDK

object BKSmart {

    fun deInit() {
        runCatching { P2PSDK.getInstance().deInitializeP2P() }
            .onFailure { BKSmartLog.d("BKSmart", "deInit fail ${it.message}") }
            .onSuccess {
                val result = it as Int
                BKSmartLog.d("BKSmart", "deInit success")
            }
    }
}
