package com.tormeria.common.network

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class FreeModel(var functionId: Long = 0, var isFree: Int = 0)
