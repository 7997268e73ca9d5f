/*
 * Request body for createTask and debugRun. Only templateId is required, and the other fields
 * default to empty strings.
 */
package com.tormeria.feature.plans.model

data class CreateTaskRequest(
    val templateId: String,
    val title: String = "",
    val timeOfDay: String = "",
    val frequency: String = "",
    val prompt: String = "",
    val city: String = "",
    val category: String = "",
)
