package com.tormeria.common.network.entity.aigc

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class SubmitBean(val style: String, val prompt: String)
