/*
 * Describes one task as a summary record; every field has a default, so any value not supplied
 * stays empty, zero or false.
 */
package com.tormeria.feature.plans.model

import com.google.gson.annotations.SerializedName

data class TaskSummary(
    val taskId: String = "",
    val templateId: String = "",
    val title: String = "",
    val icon: String = "",
    val displayEmoji: String = "",
    val frequency: String = "",
    val timeOfDay: String = "",
    val runCount: Int = 0,
    val status: String = "",
    @SerializedName("hasUnread") val hasUnread: Boolean = false,
    val updatedAt: String? = null,
)
