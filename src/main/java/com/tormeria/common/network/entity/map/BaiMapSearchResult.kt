package com.tormeria.common.network.entity.map

/**
 * The answer of the map place search: its status (0 ok), message and the places found.
 */
data class BaiMapSearchResult(
    val status: Int = 0,
    val message: String? = null,
    val results: List<BaiMapSearchBean> = emptyList()
)
