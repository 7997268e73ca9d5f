/*
 * Error carried by PureTTSCallbackData; only operationType may be null.
 */
package com.tormeria.module.ai.bean

data class PureTTSError(
    val code: Int,
    val traceId: String,
    val msg: String,
    val operationType: Int?,
)
