/*
 * Immutable data holder for two required string fields, encryptInfo and leftTimes.
 */
package com.tormeria.common.network.entity.other

data class YouJieModel(
    val encryptInfo: String,
    val leftTimes: String
)
