package com.bravevo.sdkcore

/**
 * SDK configuration.
 */
data class NewTypeConfig(
    val connectionTimeoutMillis: Long = 15_000L,
    val reconnectTimeoutMillis: Long = 20_000L,
    val reconnectStallTimeoutMillis: Long = 12_000L,
    val turnProcessingTimeoutMillis: Long = 45_000L,
    val autoReconnectOnUnexpectedDisconnect: Boolean = true,
    val credentialProvider: NewTypeCredentialProvider? = null,
)
