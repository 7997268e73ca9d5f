package com.tormeria.common.network.entity.aigc

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class SubmitResult(val imageUrl: String?)
