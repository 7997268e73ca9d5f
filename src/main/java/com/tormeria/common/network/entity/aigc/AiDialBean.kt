package com.tormeria.common.network.entity.aigc

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class AiDialBean(var id: Int, var style: String, var icon: String?, var name: String, var keyword: String?, var isSelect: Boolean)
