/*
 * Holds a level, session id and DialModel list, and omitted fields default to false, zero or null.
 */
package com.tormeria.common.network.entity.device.dial

import com.tormeria.common.network.entity.device.DialModel

data class LadderRecommendModel(
    val show: Boolean = false,
    val level: Int = 0,
    val sessionId: String? = null,
    val defaultSelectedDialId: Int = 0,
    val dials: List<DialModel>? = null
)
