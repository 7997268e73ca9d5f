package com.bravevo.sdkcore

/**
 * Hands the client a fresh credential before it reconnects; null keeps the current one.
 */
fun interface NewTypeCredentialProvider {
    suspend fun refreshCredential(current: NewTypeConnectionCredential): NewTypeConnectionCredential?
}
