/*
 * Holds four text fields summarizing a session, serializable with kotlinx.serialization.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class SessionContextSummary(
    val now: String,
    val goal: String,
    val focus: String,
    val teacherNote: String
)
