/*
 * Holds the editable fields of a task for an update, and any field left unset stays an empty
 * string.
 */
package com.tormeria.feature.plans.model

data class UpdateTaskRequest(
    val title: String = "",
    val timeOfDay: String = "",
    val frequency: String = "",
    val prompt: String = "",
    val city: String = "",
    val category: String = "",
)
