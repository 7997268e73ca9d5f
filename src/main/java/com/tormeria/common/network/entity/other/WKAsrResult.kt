package com.tormeria.common.network.entity.other

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class WKAsrResult(val result: String)
