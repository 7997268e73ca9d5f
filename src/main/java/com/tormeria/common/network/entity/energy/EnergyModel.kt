/*
 * Immutable record of three flags and one integer count; none has a default.
 */
package com.tormeria.common.network.entity.energy

data class EnergyModel(
    val bindFlag: Boolean,
    val canCollectEnergy: Int,
    val forestUser: Boolean,
    val vitalityFlag: Boolean
)
