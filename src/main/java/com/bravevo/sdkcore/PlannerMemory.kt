/*
 * Serializable holder for an optional latest decision and its time string; either field may be
 * absent when decoding, which leaves it null.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class PlannerMemory(
    val latestDecision: String? = null,
    val lastUpdatedAt: String? = null,
)
