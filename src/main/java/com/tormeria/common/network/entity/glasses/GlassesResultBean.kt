package com.tormeria.common.network.entity.glasses

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class GlassesResultBean(val dataType: Int, val status: Int?, val sessionId: String?, val role: Int?, val problemText: String, val content: String?, val languageId: Int?)
