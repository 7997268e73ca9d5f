/*
 * Streaming recognition reply; code defaults to 200, other fields to null.
 */
package com.tormeria.module.ai.bean

data class StreamAsrResp(
    val code: Int=200,
    val msg: String? = null,
    val traceId: String? = null,
    val operationType: Int? = null,
    val data: StreamRecognitionResp? = null
)
