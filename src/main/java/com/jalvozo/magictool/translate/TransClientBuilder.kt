/*
 * Collects client id, secret, device id and bundle id through chained setters and hands itself to
 * TransClientImpl, which can read them back through the getters. No value is checked: unset fields
 * stay null, and calling a setter again overwrites the earlier value.
 */
package com.jalvozo.magictool.translate

import com.jalvozo.magictool.IClientBuilder

class TransClientBuilder : IClientBuilder {

    private var clientId: String? = null
    private var clientSecret: String? = null
    private var deviceId: String? = null
    private var bundleId: String? = null

    override fun builder(): TransClientImpl {
        return TransClientImpl(this)
    }

    /**
     * The declared return type is IClientBuilder, so a chain that continues from here sees only
     * interface methods. Reaching the getters needs the concrete type.
     */
    override fun withClientId(clientId: String?): IClientBuilder {
        this.clientId = clientId
        return this
    }

    fun getClientId(): String? {
        return clientId
    }

    override fun withClientSecret(secret: String?): IClientBuilder {
        this.clientSecret = secret
        return this
    }

    fun getClientSecret(): String? {
        return clientSecret
    }

    override fun withDeviceId(deviceId: String?): IClientBuilder {
        this.deviceId = deviceId
        return this
    }

    override fun withBundleId(bundleId: String?): IClientBuilder {
        this.bundleId = bundleId
        return this
    }

    fun getBundleId(): String? {
        return bundleId
    }

    fun getDeviceId(): String? {
        return deviceId
    }
}
