/*
 * Subclasses Honor's message service, but both overrides have empty bodies, so received messages
 * and new tokens are ignored here.
 */
package com.tormeria.howear.push.receiver

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg

class HonorMessageReceiver : HonorMessageService() {
    override fun onMessageReceived(msg: HonorPushDataMsg?) {
    }

    override fun onNewToken(pushToken: String?) {
    }
}
