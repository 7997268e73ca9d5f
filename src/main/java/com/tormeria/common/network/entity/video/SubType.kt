package com.tormeria.common.network.entity.video

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class SubType
