package com.jalvozo.magictool.translate

/**
 * The translate client: each call reads the builder's current values.
 */
class TransClientImpl(private val builder: TransClientBuilder) : ITransClient {

    override fun trans(content: String, from: String, to: String, transCallback: TransCallback) {
        TransRequest.translate(content, from, to, transCallback, builder.getClientId(),
            builder.getClientSecret(), builder.getDeviceId())
    }
}
