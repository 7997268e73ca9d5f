/*
 * Response wrapper: status code, message, trace ID and optional stream payload.
 */
package com.tormeria.module.ai.bean

data class OctStreamResp(
    val code: Int = 0,
    val msg: String? = null,
    val traceId: String? = null,
    val data: OctStreamData? = null,
)
