/*
 * Holds a verification result; only runInfo is nullable and can be reassigned after construction.
 */
package com.tormeria.common.network.entity.wechat

data class VerifyComplete(
    val ret: Int,
    val data: String,
    val runTime: String,
    var runInfo: String?
)
