/*
 * Carries one subscription flag, which is false unless a value is given.
 */
package com.tormeria.feature.newsdaily.model

data class SubscribeResponse(
    val subscribed: Boolean = false,
)
