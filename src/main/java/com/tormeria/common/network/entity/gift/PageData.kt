package com.tormeria.common.network.entity.gift

/**
 * 分页数据
 */
data class PageData<T>(
    val list: List<T>? = null,
    val total: Long = 0,
    val page: Int = 1,
    val size: Int = 10
)
