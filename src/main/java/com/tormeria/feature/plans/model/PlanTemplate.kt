/*
 * Describes a plan template with display fields, a default time, frequency and prompt hint, its
 * supported frequencies, and an integer sortOrder.
 */
package com.tormeria.feature.plans.model

data class PlanTemplate(
    val templateId: String = "",
    val title: String = "",
    val icon: String = "",
    val displayEmoji: String = "",
    val summary: String = "",
    val defaultTime: String = "",
    val defaultFrequency: String = "",
    val defaultPromptHint: String = "",
    val supportedFrequencies: List<String> = emptyList(),
    val sortOrder: Int = 0
)
