/*
 * Wraps a list of plan templates, which is empty when none is given.
 */
package com.tormeria.feature.plans.model

data class TemplatesResponse(val templates: List<PlanTemplate> = emptyList())
