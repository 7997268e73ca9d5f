/*
 * Carries a single nullable audio string, so callers must handle null.
 */
package com.tormeria.common.network.entity.ai

data class TtsResults(
    val audio: String?
)
