/*
 * Serializable key memories plus optional lastUpdatedAt; defaults let absent fields still decode.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class StagedMemory(
    val keyMemories: List<String> = emptyList(),
    val lastUpdatedAt: String? = null,
)
