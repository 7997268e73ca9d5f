package com.tormeria.common.network.entity.search

/**
 * One entry of the hot search list.
 */
data class HotSearchInfoBean(var title: String = "")
