/*
 * Wraps a list of task summaries, which is empty when none is given.
 */
package com.tormeria.feature.plans.model

data class TasksResponse(val tasks: List<TaskSummary> = emptyList())
