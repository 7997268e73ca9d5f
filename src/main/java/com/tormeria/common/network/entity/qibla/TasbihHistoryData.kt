package com.tormeria.common.network.entity.qibla

/** A month of the praise history (monthIndex 1 for January) and its days. */
data class TasbihHistoryData(
    var monthIndex: Int = 0,
    var historyList: List<TasbihBean> = emptyList()
)
