/*
 * Wraps one reconnect attempt: calling it connects the client with the stored credential.
 */
package com.bravevo.sdkcore

class ReconnectConnect(
    private val client: NewTypeSessionClient,
    private val nextCredential: NewTypeConnectionCredential,
) {
    suspend operator fun invoke() {
        client.connect(nextCredential)
    }

}
