/*
 * Holds the same task fields as TaskDetail, without the message list.
 */
package com.tormeria.feature.plans.model

/**
 * Every parameter has a default, so TaskMeta() yields empty strings, runCount 0 and null
 * nextRunAt, createdAt and updatedAt.
 */
data class TaskMeta(
    val taskId: String = "",
    val templateId: String = "",
    val title: String = "",
    val icon: String = "",
    val displayEmoji: String = "",
    val frequency: String = "",
    val timeOfDay: String = "",
    val prompt: String = "",
    val city: String = "",
    val category: String = "",
    val status: String = "",
    val nextRunAt: String? = null,
    val runCount: Int = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
