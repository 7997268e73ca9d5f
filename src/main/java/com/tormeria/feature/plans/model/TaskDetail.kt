/*
 * Holds one plan task's settings, run count and timestamps together with its PlanMessage list.
 */
package com.tormeria.feature.plans.model

/**
 * Every parameter has a default, so TaskDetail() yields empty strings, runCount 0, null timestamps
 * and no messages.
 */
data class TaskDetail(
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
    val updatedAt: String? = null,
    val messages: List<PlanMessage> = emptyList()
)
