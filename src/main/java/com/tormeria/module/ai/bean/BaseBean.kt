/*
 * Wraps one non-null ALTSBean as data, alongside code, msg and traceId.
 */
package com.tormeria.module.ai.bean

data class BaseBean(
    val code: Int,
    val msg: String,
    val traceId: String,
    val data: ALTSBean
)
