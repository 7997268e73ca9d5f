/*
 * Describes a pool of candidate dials with its sort, mode, equipment id and count; every field
 * defaults to null, so any of them may be missing.
 */
package com.tormeria.common.network.entity.device.dial

import com.tormeria.common.network.entity.device.DialModel

data class BlindBoxDialPoolResult(
    val sortBy: String? = null,
    val poolMode: String? = null,
    val equipmentId: Int? = null,
    val candidateCount: Int? = null,
    val dials: List<DialModel>? = null,
)
