package com.tormeria.common.network.entity.desktop

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class DesktopEntity(val imgUrl: String = "")
