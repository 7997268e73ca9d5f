package com.tormeria.common.network.entity.ai

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class BigFileAsrResultBean(val fullText: String?)
