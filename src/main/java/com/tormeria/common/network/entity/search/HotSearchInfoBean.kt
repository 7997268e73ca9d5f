package com.tormeria.common.network.entity.search

/**
 * One entry of the hot search list: what to search for, its place ("1" to "3" for the top three)
 * and its mark ("boom", "hot", "new").
 */
data class HotSearchInfoBean(
    var title: String = "",
    var rank: String = "",
    var label: String = ""
)
