package com.tormeria.common.network.entity.device

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class InstallDial(val appTime: Long, val dialId: Int, val equipmentId: Int, val mac: String?, val price: Float, val sourceType: Int, val type: Int)
