/*
 * Holds an optional ExperimentEntity as this result's data field.
 */
package com.tormeria.common.network.entity.ab

data class ExperimentResult(
    val data: ExperimentEntity?
)
