package com.tormeria.common.network.entity.qibla

/** A page of a sura's verses and how many verses it has in all. */
data class ReligionKoranList(
    var total: Int = 0,
    var list: List<ReligionKoranBean> = emptyList()
)
