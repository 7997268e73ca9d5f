package com.tormeria.commponent.module.ap

import java.io.Serializable

/**
 * One energy-point task: [id] is one of the AP_TASK_ ids, [points] the energy it gives once it is
 * complete and received. The lists are read from JSON with Gson and passed between screens as a
 * Serializable.
 */
data class ApTaskModule(
    val id: Int = 0,
    val title: String = "",
    val points: Int = 0,
    var isComplete: Boolean = false,
    var isReceive: Boolean = false
) : Serializable
