/*
 * Wraps a response as an integer code, a message, a trace id and a non-null GlassesResultBean
 * payload.
 */
package com.tormeria.common.network.entity.glasses

data class GlassesResult(val code: Int, val msg: String, val traceId: String, val data: GlassesResultBean)
